package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the cart and confirming an order.
 * <p>
 * Its list carts holds one line per user and spec: {userId, priceId, goodsId, buyNum, isFastEnd}.
 * Prices, stock and limits are read from the goods (see {@link DetailApi#unitPrice}); the
 * affirmed order (ComfirmOdersBean) is computed from the request's lines, the store's coupons
 * and the user's default address.
 */
final class CartApi {

    private CartApi() {
    }

    static void register(Router r, State s) {
        // {userId, goodsId: the priceId, isFastEnd, goodsNum}: adds to the user's line of that spec
        r.signedIn("/cart/addShopCart", (body, user) -> {
            String priceId = State.text(body, "goodsId");
            JsonObject[] spec = spec(s, priceId);
            String isFastEnd = State.text(body, "isFastEnd").isEmpty() ? "1" : State.text(body, "isFastEnd");
            JsonObject line = line(s, user, priceId, isFastEnd);
            int num = DetailApi.number(body, "goodsNum") + (line == null ? 0 : DetailApi.number(line, "buyNum"));
            DetailApi.checkQuantity(spec[0], spec[1], num);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("userId", State.text(user, "userId"));
                line.addProperty("priceId", priceId);
                line.addProperty("goodsId", State.text(spec[0], "goodsId"));
                line.addProperty("isFastEnd", isFastEnd);
                s.list("carts").add(line);
            }
            line.addProperty("buyNum", num);
            return Router.ok("加入购物车成功", new JsonObject());
        });

        // {userId, isFastEnd, pageIndex, pageSize} -> {goodsList: the user's lines (CartsBean.GoodsList)}
        r.signedIn("/cart/showcartC", (body, user) -> {
            List<JsonObject> lines = lines(s, user, State.text(body, "isFastEnd"));
            int index = Math.max(1, DetailApi.number(body, "pageIndex"));
            int size = Math.max(1, DetailApi.number(body, "pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(lines.size(), index * size); i++) {
                page.add(cartGoods(s, lines.get(i)));
            }
            JsonObject out = new JsonObject();
            out.add("goodsList", page);
            return out;
        });

        // {goodsList: [{goodsIdOld, goodsIdNew ("-1": the same spec), shoppingNumber, isFastEnd}]}
        // (an array, or the same as a JSON string)
        r.signedIn("/cart/updateShopCart", (body, user) -> {
            for (JsonElement e : items(body)) {
                JsonObject item = e.getAsJsonObject();
                String isFastEnd = State.text(item, "isFastEnd").isEmpty() ? "1" : State.text(item, "isFastEnd");
                JsonObject line = line(s, user, State.text(item, "goodsIdOld"), isFastEnd);
                if (line == null) {
                    throw Router.refuse("购物车中没有该商品");
                }
                String newId = State.text(item, "goodsIdNew");
                String priceId = newId.isEmpty() || newId.equals("-1") ? State.text(line, "priceId") : newId;
                JsonObject[] spec = spec(s, priceId);
                if (!State.text(spec[0], "goodsId").equals(State.text(line, "goodsId"))) {
                    throw Router.refuse("只能换成同一商品的规格");
                }
                JsonObject other = line(s, user, priceId, isFastEnd);
                int num = DetailApi.number(item, "shoppingNumber")
                        + (other != null && other != line ? DetailApi.number(other, "buyNum") : 0);
                DetailApi.checkQuantity(spec[0], spec[1], num);
                if (other != null && other != line) {
                    s.list("carts").remove(other);
                }
                line.addProperty("priceId", priceId);
                line.addProperty("buyNum", num);
            }
            return Router.ok("修改成功", new JsonObject());
        });

        // {goodsList: [{goodsId: the priceId}], isFastEnd}
        r.signedIn("/cart/delShopCartGoods", (body, user) -> {
            String isFastEnd = State.text(body, "isFastEnd").isEmpty() ? "1" : State.text(body, "isFastEnd");
            int removed = 0;
            for (JsonElement e : items(body)) {
                JsonObject line = line(s, user, State.text(e.getAsJsonObject(), "goodsId"), isFastEnd);
                if (line != null && s.list("carts").remove(line)) {
                    removed++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", removed);
            return Router.ok("删除成功", out);
        });

        // ConfirmRequestBean -> ComfirmOdersBean (see affirm)
        r.signedIn("/customerOrder/affirmCustomerOrder", (body, user) -> {
            JsonArray orders = new JsonArray();
            if (body.has("customerAffirmOrderList") && body.get("customerAffirmOrderList").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("customerAffirmOrderList")) {
                    orders.add(affirm(s, user, e.getAsJsonObject(), State.text(body, "receiptId")));
                }
            }
            if (orders.size() == 0) {
                throw Router.refuse("请选择商品");
            }
            JsonObject out = new JsonObject();
            out.add("affirmCustomerOrderList", orders);
            out.addProperty("isNowBuy", State.text(body, "isNowBuy"));
            return out;
        });
    }

    /** {goods, spec} of a priceId, else a refusal. */
    private static JsonObject[] spec(State s, String priceId) {
        JsonObject[] spec = DetailApi.spec(s, priceId);
        if (spec == null) {
            throw Router.refuse("商品不存在");
        }
        return spec;
    }

    private static JsonArray items(JsonObject body) {
        JsonElement list = body.get("goodsList");
        if (list != null && list.isJsonPrimitive()) {
            list = JsonParser.parseString(list.getAsString());
        }
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> lines(State s, JsonObject user, String isFastEnd) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : s.list("carts")) {
            JsonObject line = e.getAsJsonObject();
            if (State.text(line, "userId").equals(State.text(user, "userId"))
                    && (isFastEnd.isEmpty() || State.text(line, "isFastEnd").equals(isFastEnd))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static JsonObject line(State s, JsonObject user, String priceId, String isFastEnd) {
        for (JsonObject line : lines(s, user, isFastEnd)) {
            if (State.text(line, "priceId").equals(priceId)) {
                return line;
            }
        }
        return null;
    }

    /** A cart line as the cart screens read it (CartsBean.GoodsList). */
    private static JsonObject cartGoods(State s, JsonObject line) {
        JsonObject[] spec = spec(s, State.text(line, "priceId"));
        JsonObject goods = spec[0];
        JsonObject p = spec[1];
        JsonObject store = s.find("stores", "storeId", State.text(goods, "storeId"));
        JsonObject out = new JsonObject();
        out.addProperty("goodsId", State.text(goods, "goodsId"));
        out.addProperty("priceId", State.text(p, "priceId"));
        out.addProperty("newpriceId", "-1");
        out.addProperty("setId", State.text(goods, "setId"));
        out.addProperty("goodsName", State.text(goods, "name"));
        out.addProperty("imageUrl", State.text(goods, "imageUrl"));
        out.addProperty("specification", State.text(p, "specification"));
        out.addProperty("releaseDate", State.text(goods, "releaseDate"));
        out.addProperty("goodsPrice", State.text(p, "money"));
        out.addProperty("bargainPrice", DetailApi.money(p, "bargainPrice").doubleValue());
        out.addProperty("isBargainPrice", State.text(p, "bargainPrice").isEmpty() ? "1" : "0");
        out.addProperty("buyNum", State.text(line, "buyNum"));
        out.addProperty("stock", String.valueOf(DetailApi.number(p, "stock")));
        out.addProperty("limitBuy", DetailApi.number(p, "limitBuy"));
        out.addProperty("stNum", DetailApi.number(goods, "stNum"));
        out.addProperty("isUp", DetailApi.number(goods, "isUp"));
        out.addProperty("isProdPresell", State.text(p, "isProdPresell"));
        out.addProperty("exchangeIntegral", DetailApi.number(p, "exchangeIntegral"));
        out.addProperty("isFmn", State.text(goods, "isFmn").isEmpty() ? "0" : State.text(goods, "isFmn"));
        out.addProperty("isAdvert", State.text(goods, "isAdvert").isEmpty() ? "0" : State.text(goods, "isAdvert"));
        out.addProperty("isLargessGoods", "0");
        out.addProperty("actType", "");
        out.addProperty("store_id", DetailApi.number(goods, "storeId"));
        out.addProperty("store_name", State.text(store, "storeName"));
        out.addProperty("storeLogo", State.text(store, "logoUrl"));
        return out;
    }

    /**
     * One order of the request, priced here: each line's unit price from its spec, or the group
     * price for a group's (see {@link CheckoutApi#groupOf}; the client's is not trusted), the
     * store's coupons whose threshold the goods reach (the largest one chosen: maxFlag "1", taken
     * off totalMoney as discountMoney), free delivery, and the user's address (the request's
     * receiptId when it is one of the user's, else the default one; none: "").
     */
    private static JsonObject affirm(State s, JsonObject user, JsonObject order, String receiptId) {
        JsonArray goodsList = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        String storeId = "";
        JsonObject activity = CheckoutApi.activity(s, CheckoutApi.groupOf(s, user, order));
        JsonArray lines = order.has("goodsList") && order.get("goodsList").isJsonArray() ? order.getAsJsonArray("goodsList") : new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] spec = spec(s, CheckoutApi.specId(line));
            int num = DetailApi.number(line, "buyNum");
            DetailApi.checkQuantity(spec[0], spec[1], num);
            BigDecimal price = CheckoutApi.unitPrice(spec[1], activity);
            total = total.add(price.multiply(BigDecimal.valueOf(num)));
            storeId = State.text(spec[0], "storeId");
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", State.text(spec[1], "priceId"));
            g.addProperty("priceId", State.text(spec[1], "priceId"));
            g.addProperty("setId", State.text(spec[0], "setId"));
            g.addProperty("goodsName", State.text(spec[0], "name"));
            g.addProperty("goodsPictureUrl", State.text(spec[0], "imageUrl"));
            g.addProperty("buyNum", num);
            g.addProperty("unitPrice", DetailApi.format(price));
            g.addProperty("buySelectPriceInterval", State.text(spec[0], "releaseDate"));
            g.addProperty("buySelectProperties", State.text(spec[1], "specification"));
            g.addProperty("isSaleGift", "0");
            g.addProperty("isSalePrice", price.compareTo(DetailApi.money(spec[1], "money")) < 0 ? "0" : "1");
            g.addProperty("pv", String.valueOf(DetailApi.number(spec[1], "pv")));
            goodsList.add(g);
        }
        if (goodsList.size() == 0) {
            throw Router.refuse("请选择商品");
        }
        JsonArray coupons = CheckoutApi.coupons(s, storeId, total);
        BigDecimal discount = CheckoutApi.choose(coupons, CheckoutApi.best(coupons));
        JsonObject address = null;
        for (JsonElement e : s.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (State.text(a, "userId").equals(State.text(user, "userId"))
                    && (receiptId.isEmpty() ? State.text(a, "isDefault").equals("1") : State.text(a, "id").equals(receiptId))) {
                address = a;
            }
        }
        JsonObject store = s.find("stores", "storeId", storeId);
        JsonObject info = new JsonObject();
        info.addProperty("receiptId", address == null ? "" : State.text(address, "id"));
        info.addProperty("userName", address == null ? State.text(user, "userName") : State.text(address, "addressee"));
        info.addProperty("telephone", address == null ? State.text(user, "telephone") : or(address, "telephone", "phone"));
        info.addProperty("deliveryAddress", address == null ? "" : State.text(address, "provinceName") + State.text(address, "cityName")
                + State.text(address, "areaName") + or(address, "address", "userAddress"));
        info.addProperty("integralPer", State.text(store, "integralPer").isEmpty() ? "1" : State.text(store, "integralPer"));
        info.addProperty("integral", String.valueOf(DetailApi.number(user, "integral")));
        JsonObject out = new JsonObject();
        out.addProperty("orderType", State.text(order, "orderType").isEmpty() ? "1" : State.text(order, "orderType"));
        out.addProperty("orderLogisticType", State.text(order, "orderLogisticType").isEmpty() ? "1" : State.text(order, "orderLogisticType"));
        out.add("goodsList", goodsList);
        out.add("activityList", new JsonArray());
        out.add("couponBList", coupons);
        out.add("couponPlatformList", new JsonArray());
        out.add("quickEndList", new JsonArray());
        out.add("presentGoods", new JsonArray());
        out.add("userInfo", info);
        out.addProperty("totalMoney", DetailApi.format(total.subtract(discount)));
        out.addProperty("discountMoney", DetailApi.format(discount));
        out.addProperty("transportExpenses", "0.00");
        out.addProperty("serviceEexpenses", 0);
        out.addProperty("canUseIntegral", info.get("integral").getAsString());
        return out;
    }

    private static String or(JsonObject o, String field, String other) {
        return State.text(o, field).isEmpty() ? State.text(o, other) : State.text(o, field);
    }
}
