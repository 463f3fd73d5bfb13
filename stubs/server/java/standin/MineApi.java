package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the mine tab: profile, settings, poster, friends and messages.
 * The profile itself is read through AccountApi's /userInfoForC. A phone change is two steps:
 * /unbindTele with a code sent to the old phone, then /bindTele with a code sent to the new one
 * (/returnBindTele gives the first step up). System messages are the list sysMessages of the
 * data: those with an empty userId go to every user.
 */
final class MineApi {

    /** Marks, on a user record, that the old phone has been confirmed for a change. */
    private static final String UNBOUND = "phoneUnbound";

    private MineApi() {
    }

    static void register(Router r, State s) {
        // Empty fields are left as they are (each screen sends only its own field).
        r.signedIn("/editUserInfoC", (body, user) -> {
            String name = State.text(body, "userName");
            if (!name.isEmpty() && name.trim().isEmpty()) {
                throw Router.refuse("昵称不能为空");
            }
            String email = State.text(body, "email");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw Router.refuse("邮箱格式不正确");
            }
            if (!name.isEmpty()) {
                user.addProperty("userName", name.trim());
            }
            if (!email.isEmpty()) {
                user.addProperty("email", email);
            }
            String logo = State.text(body, "logoUrl");
            if (!logo.isEmpty()) {
                user.addProperty("logoUrl", logo);
                user.addProperty("logoUrl1", logo);
            }
            return Router.ok("修改成功", new JsonObject());
        });

        r.signedIn("/unbindTele", (body, user) -> {
            String phone = State.text(body, "telephone");
            if (!phone.equals(State.text(user, "telephone"))) {
                throw Router.refuse("该手机号不是当前绑定的手机号");
            }
            if (!s.useCode(phone, State.text(body, "validCode"))) {
                throw Router.refuse("验证码错误或已失效");
            }
            user.addProperty(UNBOUND, true);
            return Router.ok("解绑成功", new JsonObject());
        });

        r.signedIn("/bindTele", (body, user) -> {
            String phone = State.text(body, "telephone");
            if (!State.text(user, UNBOUND).equals("true")) {
                throw Router.refuse("请先解绑原手机号");
            }
            if (!phone.matches("1\\d{10}")) {
                throw Router.refuse("请输入正确的11位手机号");
            }
            if (s.userByPhone(phone) != null) {
                throw Router.refuse("该手机号已注册");
            }
            if (!s.useCode(phone, State.text(body, "validCode"))) {
                throw Router.refuse("验证码错误或已失效");
            }
            String old = State.text(user, "telephone");
            // The users this one recommended keep their referrer.
            for (JsonElement e : s.list("users")) {
                if (State.text(e.getAsJsonObject(), "recommendTel").equals(old)) {
                    e.getAsJsonObject().addProperty("recommendTel", phone);
                }
            }
            user.addProperty("telephone", phone);
            user.remove(UNBOUND);
            s.closeSessions(State.text(user, "userId"));
            return Router.ok("绑定成功，请重新登录", new JsonObject());
        });

        r.signedIn("/returnBindTele", (body, user) -> {
            user.remove(UNBOUND);
            return Router.ok("已恢复原手机号", new JsonObject());
        });

        r.signedIn("/updatePwd", (body, user) -> {
            if (!State.text(user, "password").equalsIgnoreCase(State.text(body, "oldPassword"))) {
                throw Router.refuse("原密码错误");
            }
            String password = State.text(body, "newPassword");
            if (password.isEmpty()) {
                throw Router.refuse("请输入新密码");
            }
            user.addProperty("password", password.toLowerCase());
            s.closeSessions(State.text(user, "userId"));
            return Router.ok("密码修改成功，请重新登录", new JsonObject());
        });

        // The poster is kept; its path is an image on the mall host (the router draws it).
        r.signedIn("/draw", (body, user) -> {
            if (!State.text(body, "telphone").equals(State.text(user, "telephone"))) {
                throw Router.refuse("只能生成自己的推广海报");
            }
            JsonObject poster = new JsonObject();
            poster.addProperty("posterId", s.nextId("posters", "posterId", 1));
            poster.addProperty("userId", State.text(user, "userId"));
            for (String f : List.of("type", "source", "name", "logo", "content")) {
                poster.addProperty(f, State.text(body, f));
            }
            s.list("posters").add(poster);
            JsonObject out = new JsonObject();
            out.addProperty("path", "https://mall.shop.example/upload/poster/" + State.text(user, "userId") + "-"
                    + State.text(poster, "posterId") + ".png");
            return out;
        });

        r.signedIn("/getUserRecommends", (body, user) -> {
            List<JsonObject> friends = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (State.text(u, "recommendTel").equals(State.text(user, "telephone"))) {
                    JsonObject f = new JsonObject();
                    f.addProperty("name", State.text(u, "userName"));
                    f.addProperty("telephone", State.text(u, "telephone"));
                    f.addProperty("logo_url", State.text(u, "logoUrl1"));
                    f.addProperty("member_name", State.text(u, "member_name"));
                    f.addProperty("member_level", State.text(u, "member_level"));
                    friends.add(f);
                }
            }
            return page(friends, body);
        });

        r.signedIn("/mySysMessage", (body, user) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("sysMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (visible(m, user)) {
                    JsonObject row = new JsonObject();
                    for (String f : List.of("messageId", "messageTitle", "messageTime")) {
                        row.addProperty(f, State.text(m, f));
                    }
                    mine.add(row);
                }
            }
            mine.sort(Comparator.comparing((JsonObject m) -> State.text(m, "messageTime")).reversed());
            return page(mine, body);
        });

        r.signedIn("/mySysMessageDetailed", (body, user) -> {
            JsonObject m = s.find("sysMessages", "messageId", State.text(body, "messageId"));
            if (m == null || !visible(m, user)) {
                throw Router.refuse("消息不存在");
            }
            JsonObject out = new JsonObject();
            for (String f : List.of("messageTitle", "messageText", "messageTime")) {
                out.addProperty(f, State.text(m, f));
            }
            return out;
        });
    }

    private static boolean visible(JsonObject message, JsonObject user) {
        String to = State.text(message, "userId");
        return to.isEmpty() || to.equals(State.text(user, "userId"));
    }

    /** One page (pageIndex from 1, pageSize) of the rows; past the end, an empty list. */
    private static JsonArray page(List<JsonObject> rows, JsonObject body) {
        int index = number(State.text(body, "pageIndex"), 1);
        int size = number(State.text(body, "pageSize"), 10);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < rows.size() && i < index * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static int number(String text, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
