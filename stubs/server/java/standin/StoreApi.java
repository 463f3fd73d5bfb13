package standin;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): store owners and shops: store orders, shipping, alliance shops, broadcasts, group-buy goods.
 * <p>
 * It reads the stores (a store's hot1Url..hot3Url are the pictures of its first goods on sale,
 * unless the store has its own), the goods, the group-buy records of the goods detail
 * (groupBuyActivities, groupBuys: see DetailApi) and the users' orders ("orders": see
 * CheckoutApi; shipping adds transportCom, transportId, compname, shopRemark and deliveryTime),
 * and keeps broadcasts (id, storeId, title, introduction, content, image, createTime).
 */
final class StoreApi {

    private StoreApi() {
    }

    static void register(Router r, State s) {
        // {orderFilterType: "0" all | "1" to pay | "2" to ship | "3" to receive | "4" to review | "5" closed,
        // searchKewords, pageIndex, pageSize, storeId} -> {body: {countMap: {count0..count5}, orderListMap: a page
        // of the store's orders of that tab, newest first}}; only the store's owner may ask
        r.signedIn("/customerOrder/myStoreCustomerOrderList", (body, user) -> {
            String storeId = ownStore(user, State.text(body, "storeId"));
            String filter = State.text(body, "orderFilterType");
            String words = State.text(body, "searchKewords");
            int[] counts = new int[6];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!State.text(o, "storeId").equals(storeId)) {
                    continue;
                }
                String tab = OrderApi.tab(o);
                counts[0]++;
                if (!tab.isEmpty()) {
                    counts[Integer.parseInt(tab)]++;
                }
                if ((filter.equals("0") || filter.equals(tab)) && (words.isEmpty() || State.text(o, "orderCode").contains(words)
                        || State.text(o, "goodsList").contains(words))) {
                    rows.add(OrderApi.row(s, o));
                }
            }
            rows.sort((a, b) -> (State.text(b, "createTime") + State.text(b, "orderId")).compareTo(State.text(a, "createTime") + State.text(a, "orderId")));
            JsonObject countMap = new JsonObject();
            for (int i = 0; i < counts.length; i++) {
                countMap.addProperty("count" + i, String.valueOf(counts[i]));
            }
            JsonObject inner = new JsonObject();
            inner.add("countMap", countMap);
            inner.add("orderListMap", page(rows, body));
            JsonObject out = new JsonObject();
            out.add("body", inner);
            return out;
        });

        // {orderId, transportNo, transportCom: the courier's code, comName, shopremark}: the store's owner ships
        // an order that is to ship; it becomes "4" (to receive) with the logistics the user's tracking reads
        // (transportCom, transportId: the tracking number, compname) and its deliveryTime
        r.signedIn("/tOrder/onekeySendGoods", (body, user) -> {
            JsonObject order = s.find("orders", "orderId", State.text(body, "orderId"));
            if (order == null) {
                throw Router.refuse("订单不存在");
            }
            ownStore(user, State.text(order, "storeId"));
            if (!State.text(order, "orderStatus").equals("3")) {
                throw Router.refuse("该订单不是待发货订单");
            }
            if (State.text(body, "transportCom").isEmpty()) {
                throw Router.refuse("请选择快递公司");
            }
            if (State.text(body, "transportNo").trim().isEmpty()) {
                throw Router.refuse("快递单号不能为空");
            }
            order.addProperty("orderStatus", "4");
            order.addProperty("transportCom", State.text(body, "transportCom"));
            order.addProperty("transportId", State.text(body, "transportNo").trim());
            order.addProperty("compname", State.text(body, "comName"));
            order.addProperty("shopRemark", State.text(body, "shopremark"));
            order.addProperty("deliveryTime", LocalDateTime.now().format(DetailApi.TIME));
            JsonObject out = new JsonObject();
            out.addProperty("orderId", State.text(order, "orderId"));
            return Router.ok("发货成功", out);
        });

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

    /** The store id when the caller owns that store (a store account of it), else a refusal. */
    private static String ownStore(JsonObject user, String storeId) {
        if (DetailApi.number(user, "isStore") != 1 || !State.text(user, "storeId").equals(storeId)) {
            throw Router.refuse("您不是该店铺的店主");
        }
        return storeId;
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
