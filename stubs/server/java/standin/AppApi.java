package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the version check and the app's other pages.
 */
final class AppApi {

    private AppApi() {
    }

    static void register(Router r, State s) {
        // {version: the app's versionCode}, against appUpdate.releases: none newer -> {isUpdated 1};
        // a version below appUpdate.minVersionCode is no longer served -> 1002 {new_Url, introduction};
        // a newer release that forces the update -> 250 with the UpdateBean of the latest release;
        // else -> {isUpdated 0, new_Url} of the latest release.
        r.open("/checkVersion", (body, user) -> {
            JsonObject update = s.object("appUpdate");
            int version = body.has("version") ? body.get("version").getAsInt() : 0;
            JsonObject latest = null;
            boolean forced = false;
            for (JsonElement e : update.getAsJsonArray("releases")) {
                JsonObject release = e.getAsJsonObject();
                int code = release.get("versionCode").getAsInt();
                if (code > version) {
                    forced |= "1".equals(State.text(release, "force_update"));
                    if (latest == null || code > latest.get("versionCode").getAsInt()) {
                        latest = release;
                    }
                }
            }
            JsonObject out = new JsonObject();
            if (latest == null) {
                out.addProperty("isUpdated", 1);
                out.addProperty("new_Url", "");
                return out;
            }
            out.addProperty("new_Url", State.text(latest, "new_Url"));
            if (version < update.get("minVersionCode").getAsInt()) {
                out.addProperty("introduction", State.text(latest, "introduction"));
                throw Router.refuse(1002, "当前版本已停止使用，请更新", out);
            }
            if (forced) {
                JsonObject bean = latest.deepCopy();
                bean.remove("versionCode");
                bean.addProperty("force_update", "1");
                bean.addProperty("isUpdated", "0");
                throw Router.refuse(Router.FAILED, "因为APP升级，需要更新", bean);
            }
            out.addProperty("isUpdated", 0);
            return out;
        });
    }
}
