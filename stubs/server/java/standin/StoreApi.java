package standin;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): store owners and shops: store orders, shipping, alliance shops, broadcasts, group-buy goods (jobs 58-65).
 * <p>
 * It reads the stores (a store's hot1Url..hot3Url are the pictures of its first goods on sale,
 * unless the store has its own), the goods, and the group-buy records of the goods detail
 * (groupBuyActivities, groupBuys: see DetailApi), and keeps broadcasts (id, storeId, title,
 * introduction, content, image, createTime).
 */
final class StoreApi {

    private StoreApi() {
    }

    static void register(Router r, State s) {
        // {pageIndex, pageSize} -> {storeList: a page of the stores}
        r.open("/store/shoreList", (body, user) -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : s.list("stores")) {
                stores.add(storeInfo(s, e.getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("storeList", page(stores, body));
            return out;
        });

        // {storeId} -> {storeInfo: the store, integral: the caller's points ("0" when not signed in)}
        r.open("/store/showBigBShoreInfo", (body, user) -> {
            JsonObject store = s.find("stores", "storeId", State.text(body, "storeId"));
            if (store == null) {
                throw Router.refuse("店铺不存在");
            }
            JsonObject out = new JsonObject();
            out.add("storeInfo", storeInfo(s, store));
            out.addProperty("integral", user == null ? "0" : State.text(user, "integral"));
            return out;
        });

        // {storeId, pageIndex, pageSize} -> {list: a page of the store's broadcasts, newest first}
        r.open("/tBroadcast/list", (body, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("broadcasts")) {
                JsonObject b = e.getAsJsonObject();
                if (State.text(b, "storeId").equals(State.text(body, "storeId"))) {
                    JsonObject row = new JsonObject();
                    for (String f : List.of("id", "title", "createTime")) {
                        row.addProperty(f, State.text(b, f));
                    }
                    found.add(row);
                }
            }
            found.sort((a, b) -> State.text(b, "createTime").compareTo(State.text(a, "createTime")));
            JsonObject out = new JsonObject();
            out.add("list", page(found, body));
            return out;
        });

        // {id} -> the broadcast
        r.open("/tBroadcast/getTBroadcast", (body, user) -> {
            JsonObject b = s.find("broadcasts", "id", State.text(body, "id"));
            if (b == null) {
                throw Router.refuse("该播报不存在");
            }
            return b.deepCopy();
        });

        // {actype: 8 (group buys), time} -> the goods of the group-buy activities running at time
        // (TuanGoodBean), each with groupBuy: the caller's newest group of the activity, if any
        r.open("/groupBuy/getGroupBuyGoods", (body, user) -> {
            String time = State.text(body, "time").isEmpty() ? LocalDateTime.now().format(DetailApi.TIME) : State.text(body, "time");
            JsonArray out = new JsonArray();
            if (!State.text(body, "actype").equals("8")) {
                return out;
            }
            for (JsonElement e : s.list("groupBuyActivities")) {
                JsonObject activity = e.getAsJsonObject();
                if (State.text(activity, "start_date").compareTo(time) > 0 || State.text(activity, "end_date").compareTo(time) <= 0) {
                    continue;
                }
                JsonObject goods = s.find("goods", "goodsId", State.text(activity, "goodsId"));
                JsonObject[] spec = DetailApi.spec(s, State.text(activity, "priceId"));
                JsonObject row = new JsonObject();
                row.addProperty("activity_id", State.text(activity, "activityId"));
                row.addProperty("goods_id", State.text(activity, "goodsId"));
                row.addProperty("goods_name", State.text(goods, "name"));
                row.addProperty("imageUrl", State.text(goods, "imageUrl"));
                row.addProperty("money", spec == null ? "" : State.text(spec[1], "money"));
                row.addProperty("retail_price", State.text(activity, "money"));
                row.addProperty("amount", DetailApi.number(activity, "amount"));
                row.addProperty("end_date", State.text(activity, "end_date"));
                JsonObject group = null;
                for (JsonElement g : s.list("groupBuys")) {
                    JsonObject candidate = g.getAsJsonObject();
                    for (JsonElement m : candidate.getAsJsonArray("members")) {
                        if (user != null && State.text(candidate, "activityId").equals(State.text(activity, "activityId"))
                                && State.text(m.getAsJsonObject(), "userId").equals(State.text(user, "userId"))) {
                            group = candidate;
                        }
                    }
                }
                if (group != null) {
                    row.add("groupBuy", group.deepCopy());
                }
                out.add(row);
            }
            return out;
        });
    }

    /** A store as AllianceShopBean: hot1Url..hot3Url default to the pictures of its first goods on sale. */
    private static JsonObject storeInfo(State s, JsonObject store) {
        JsonObject out = store.deepCopy();
        int n = 0;
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (n < 3 && State.text(g, "storeId").equals(State.text(store, "storeId")) && DetailApi.number(g, "isUp") == 1
                    && !State.text(g, "goodsId").equals(State.text(store, "payGoods"))) {
                n++;
                if (!out.has("hot" + n + "Url")) {
                    out.addProperty("hot" + n + "Url", State.text(g, "imageUrl"));
                }
            }
        }
        return out;
    }

    /** The page {pageIndex, pageSize} (from 1) of the rows. */
    private static JsonArray page(List<JsonObject> rows, JsonObject body) {
        int index = Math.max(1, DetailApi.number(body, "pageIndex"));
        int size = Math.max(1, DetailApi.number(body, "pageSize"));
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
