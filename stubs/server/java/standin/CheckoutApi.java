package standin;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the confirm page's activities and coupons, submitting and paying an order.
 * <p>
 * Prices follow the affirmed order ({@link CartApi}): each line's unit price from its spec, the
 * store's coupons whose threshold the goods reach, free delivery. A submitted order is one record
 * of the top-level list "orders" (see {@link #submit}). Payment is billing, which can't be had:
 * no endpoint here takes money or marks an order paid, and the pay page the server names (YeePay)
 * says the payment did not go through. Only an order with nothing to pay (payType 3) is paid at once.
 */
final class CheckoutApi {

    /** The YeePay pay page that map.yeePayUrl and /yeepay/getYeePayParm.do name. */
    static final String YEEPAY_PATH = "/yeepay/cashier.html";
    static final String UNPAID = "1";
    static final String PAID = "0";
    private static final DateTimeFormatter CODE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private CheckoutApi() {
    }

    static void register(Router r, State s) {
        // CouponInfoRequestBean -> OrderActSelectBean {customerOrderActSelect: {totalMoney, discountMoney,
        // operType, activityList, couponBList, platCouponList}}; operType "1": the shop coupon
        // couponIdParams ("-1": none), "0": an activity (there are none), the best coupon then
        r.signedIn("/customerOrder/customerSelectAct", (body, user) -> {
            JsonArray orders = body.has("customerAffirmOrderList") ? body.getAsJsonArray("customerAffirmOrderList") : new JsonArray();
            if (orders.size() == 0) {
                throw Router.refuse("请选择商品");
            }
            JsonObject order = orders.get(0).getAsJsonObject();
            List<JsonObject[]> specs = new ArrayList<>();
            BigDecimal total = goodsTotal(s, order, specs, activity(s, groupOf(s, user, order)));
            JsonArray coupons = coupons(s, State.text(specs.get(0)[0], "storeId"), total);
            BigDecimal discount = choose(coupons, State.text(order, "operType").equals("1") ? State.text(order, "couponIdParams") : best(coupons));
            JsonObject select = new JsonObject();
            select.addProperty("totalMoney", DetailApi.format(total.subtract(discount)));
            select.addProperty("discountMoney", DetailApi.format(discount));
            select.addProperty("operType", State.text(order, "operType"));
            select.add("activityList", new JsonArray());
            select.add("couponBList", coupons);
            select.add("platCouponList", new JsonArray());
            JsonObject out = new JsonObject();
            out.add("customerOrderActSelect", select);
            return out;
        });

        r.signedIn("/customerOrder/submitCustomerOrder", (body, user) -> submit(s, user, body));

        // {orderBatchNo} -> the WeChat PayReq of an unpaid order (the app hands it to WxPayTool)
        r.signedIn("/weixin/getweixinparmC.do", (body, user) -> {
            JsonObject order = unpaid(s, user, body);
            JsonObject out = new JsonObject();
            out.addProperty("appid", "YOUR_WECHAT_APP_ID");
            out.addProperty("partnerid", "1900000109");
            out.addProperty("prepayid", "wx" + State.text(order, "orderBatchNo"));
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("sign", Integer.toHexString(out.toString().hashCode()).toUpperCase(Locale.ROOT));
            return out;
        });
        // {orderBatchNo}: the app asks after WeChat or Alipay said paid; the stand-in has no word
        // of a payment from either, so an unpaid order stays unpaid
        r.signedIn("/weixin/checkWeixinPay.do", (body, user) -> paidOrRefuse(s, user, body, "未查询到微信支付结果，订单未支付"));
        r.signedIn("/alipay/setPayStatus.do", (body, user) -> paidOrRefuse(s, user, body, "未收到支付宝支付结果，订单未支付"));

        // {orderBatchNo} -> YeePayBean {yeePayUrl}
        r.signedIn("/yeepay/getYeePayParm.do", (body, user) -> {
            JsonObject out = new JsonObject();
            out.addProperty("yeePayUrl", yeePayUrl(unpaid(s, user, body)));
            return out;
        });
        r.page(YEEPAY_PATH, () -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>易宝支付</title></head>"
                + "<body><h1>易宝支付</h1><p>支付服务暂不可用，本次未扣款。</p><p>订单仍为待付款，可在订单详情中重新支付。</p></body></html>");

        // {orderId} -> OrderDetailsBean of one of the caller's orders, or of the caller's store; the
        // order detail that an unpaid order is paid from
        r.signedIn("/order/getOrderinfoByOrderId", (body, user) -> {
            JsonObject order = s.find("orders", "orderId", State.text(body, "orderId"));
            boolean storeOwner = order != null && DetailApi.number(user, "isStore") == 1
                    && State.text(user, "storeId").equals(State.text(order, "storeId"));
            return detail(s, storeOwner ? order : own(s, user, "orderId", State.text(body, "orderId")));
        });
    }

    /**
     * The goods total of an order's lines ([{goodsId or priceId: the spec, buyNum}]), priced from
     * the specs; each line's {goods, spec} is added to specs. Refuses an empty order, an unknown
     * spec and a quantity the spec can't give.
     */
    private static BigDecimal goodsTotal(State s, JsonObject order, List<JsonObject[]> specs, JsonObject activity) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : order.has("goodsList") ? order.getAsJsonArray("goodsList") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] spec = DetailApi.spec(s, specId(line));
            if (spec == null) {
                throw Router.refuse("商品不存在");
            }
            int num = DetailApi.number(line, "buyNum");
            DetailApi.checkQuantity(spec[0], spec[1], num);
            total = total.add(unitPrice(spec[1], activity).multiply(BigDecimal.valueOf(num)));
            specs.add(spec);
        }
        if (specs.isEmpty()) {
            throw Router.refuse("请选择商品");
        }
        return total;
    }

    /** An order line's spec: its priceId, else its goodsId (which then names the spec). */
    static String specId(JsonObject line) {
        return State.text(line, "priceId").isEmpty() ? State.text(line, "goodsId") : State.text(line, "priceId");
    }

    /** A line's unit price: the group price for the spec of a group order's activity, else the spec's price. */
    static BigDecimal unitPrice(JsonObject spec, JsonObject activity) {
        return activity != null && State.text(activity, "priceId").equals(State.text(spec, "priceId"))
                ? DetailApi.money(activity, "money") : DetailApi.unitPrice(spec);
    }

    /**
     * The group an order (affirmed, priced or submitted) is for: the one whose member the order's
     * groupMemberId is, when it is the caller (another's: a refusal); else the caller's newest
     * membership with no order of that group yet whose activity's spec is one of the order's lines;
     * else null. The app's affirm and coupon request carry no group: createGroupBuy has just made
     * the caller a member.
     */
    static JsonObject groupOf(State s, JsonObject user, JsonObject order) {
        String memberId = State.text(order, "groupMemberId");
        JsonObject pending = null;
        for (JsonElement g : s.list("groupBuys")) {
            JsonObject group = g.getAsJsonObject();
            for (JsonElement m : group.getAsJsonArray("members")) {
                if (!State.text(m.getAsJsonObject(), "userId").equals(State.text(user, "userId"))) {
                    continue;
                }
                if (!memberId.isEmpty() && State.text(m.getAsJsonObject(), "id").equals(memberId)) {
                    return group;
                }
                if (memberId.isEmpty() && ordersSpec(order, State.text(activity(s, group), "priceId")) && !ordered(s, user, group)) {
                    pending = group;
                }
            }
        }
        if (!memberId.isEmpty()) {
            throw Router.refuse("拼团信息有误");
        }
        return pending;
    }

    /** The group's activity, or null for no group. */
    static JsonObject activity(State s, JsonObject group) {
        return group == null ? null : s.find("groupBuyActivities", "activityId", State.text(group, "activityId"));
    }

    private static boolean ordersSpec(JsonObject order, String priceId) {
        for (JsonElement e : order.has("goodsList") && order.get("goodsList").isJsonArray() ? order.getAsJsonArray("goodsList") : new JsonArray()) {
            if (specId(e.getAsJsonObject()).equals(priceId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean ordered(State s, JsonObject user, JsonObject group) {
        for (JsonElement e : s.list("orders")) {
            if (State.text(e.getAsJsonObject(), "groupId").equals(State.text(group, "id"))
                    && State.text(e.getAsJsonObject(), "userId").equals(State.text(user, "userId"))) {
                return true;
            }
        }
        return false;
    }

    /** Adds isGroup and, for a group's order, the group now (groupBuy) and groupMember {groupId}. */
    static void group(State s, JsonObject order, JsonObject out) {
        JsonObject group = s.find("groupBuys", "id", State.text(order, "groupId"));
        out.addProperty("isGroup", group == null ? 0 : 1);
        if (group != null) {
            out.add("groupBuy", group.deepCopy());
            JsonObject member = new JsonObject();
            member.addProperty("groupId", State.text(group, "id"));
            out.add("groupMember", member);
        }
    }

    /** The store's coupons whose threshold total reaches, as CommonActivity. */
    static JsonArray coupons(State s, String storeId, BigDecimal total) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (State.text(c, "storeId").equals(storeId) && total.compareTo(DetailApi.money(c, "full_money")) >= 0) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("actId", State.text(c, "activity_id"));
                coupon.addProperty("actInfoId", State.text(c, "activity_id"));
                coupon.addProperty("actType", State.text(c, "type"));
                coupon.addProperty("fullMinus", State.text(c, "full_minus"));
                coupon.addProperty("maxFlag", "0");
                coupon.addProperty("actName", State.text(c, "name"));
                out.add(coupon);
            }
        }
        return out;
    }

    /** The actId of the coupon that takes off most, or "-1" for none. */
    static String best(JsonArray coupons) {
        JsonObject best = null;
        for (JsonElement e : coupons) {
            if (best == null || DetailApi.money(e.getAsJsonObject(), "fullMinus").compareTo(DetailApi.money(best, "fullMinus")) > 0) {
                best = e.getAsJsonObject();
            }
        }
        return best == null ? "-1" : State.text(best, "actId");
    }

    /** Marks the coupon actId chosen (maxFlag "1", the others "0"); what it takes off (see discount). */
    static BigDecimal choose(JsonArray coupons, String actId) {
        for (JsonElement e : coupons) {
            e.getAsJsonObject().addProperty("maxFlag", State.text(e.getAsJsonObject(), "actId").equals(actId) ? "1" : "0");
        }
        return discount(coupons, actId);
    }

    /** What the coupon actId takes off ("-1" or empty: none); a coupon the order can't use is refused. */
    private static BigDecimal discount(JsonArray coupons, String actId) {
        if (actId.isEmpty() || actId.equals("-1")) {
            return BigDecimal.ZERO;
        }
        for (JsonElement e : coupons) {
            if (State.text(e.getAsJsonObject(), "actId").equals(actId)) {
                return DetailApi.money(e.getAsJsonObject(), "fullMinus");
            }
        }
        throw Router.refuse("该优惠券不可用");
    }

    /**
     * SubmitOrderRequestBean -> SubmitOrderBean {orderBatchNo, map: {orderId, orderCode, totalMoney
     * (to pay), yeePayUrl (payType 2), ...}}. The order is priced here like the affirmed one, less
     * the points (integralNum × the store's integralPer, taken from the user now); the client's
     * amounts are not taken. orderMethod "1" delivers to the user's address receiptId, "0" is
     * picked up at the store's point receiptId. Cart lines of a cart check-out (isNowBuy "1") go.
     * An order for a group (see {@link #groupOf}) is that group's: its activity's spec at the group price.
     * <p>
     * The record in "orders": orderId, orderCode, orderBatchNo, userId, storeId, groupId, orderType,
     * orderStatus ("1" to pay, "3" to ship), payStatus ("1" unpaid, "0" paid), payType, isQuickEnd,
     * transportType ("1" delivery, "0" pickup), receiptId, consigneeName/Phone/Address,
     * goodsTotal, couponId, couponStoreName, discountMoney, transportExpenses, totalMoney (after
     * the discount), useIntegral, integralToPrice, payMoney (totalMoney less the points), remark,
     * isComment, customerState, customerType, createTime, payTime, goodsList [{orderGoodsId,
     * goodsId, priceId, goodsName, goodsPrice, buyNum, goodsUrl, buyAttr, exchangeIntegral}].
     */
    private static JsonObject submit(State s, JsonObject user, JsonObject body) {
        JsonObject group = groupOf(s, user, body);
        JsonObject activity = activity(s, group);
        List<JsonObject[]> specs = new ArrayList<>();
        BigDecimal total = goodsTotal(s, body, specs, activity);
        String storeId = State.text(specs.get(0)[0], "storeId");
        JsonArray coupons = coupons(s, storeId, total);
        BigDecimal discount = discount(coupons, State.text(body, "couponId"));
        int points = DetailApi.number(body, "integralNum");
        if (points < 0 || points > DetailApi.number(user, "integral")) {
            throw Router.refuse("积分不足");
        }
        JsonObject store = s.find("stores", "storeId", storeId);
        BigDecimal pointsMoney = BigDecimal.valueOf(points).multiply(
                State.text(store, "integralPer").isEmpty() ? BigDecimal.ONE : DetailApi.money(store, "integralPer"));
        BigDecimal afterDiscount = total.subtract(discount);
        BigDecimal toPay = afterDiscount.subtract(pointsMoney);
        if (toPay.signum() < 0) {
            throw Router.refuse("积分抵用金额，大于总金额了！");
        }
        String payType = State.text(body, "payType");
        if (!List.of("0", "1", "2", "3").contains(payType) || payType.equals("3") && toPay.signum() > 0) {
            throw Router.refuse("请选择支付方式");
        }
        JsonObject order = new JsonObject();
        String orderId = s.nextId("orders", "orderId", 900001);
        String now = LocalDateTime.now().format(CODE_TIME);
        order.addProperty("orderId", orderId);
        order.addProperty("orderCode", "D" + now + orderId);
        order.addProperty("orderBatchNo", "B" + now + orderId);
        order.addProperty("userId", State.text(user, "userId"));
        order.addProperty("storeId", storeId);
        order.addProperty("groupId", group == null ? "" : State.text(group, "id"));
        order.addProperty("orderType", State.text(body, "orderType").isEmpty() ? "1" : State.text(body, "orderType"));
        order.addProperty("payType", payType);
        order.addProperty("isQuickEnd", State.text(body, "isFastEnd").isEmpty() ? "1" : State.text(body, "isFastEnd"));
        consignee(s, user, body, order);
        order.addProperty("goodsTotal", DetailApi.format(total));
        order.addProperty("couponId", discount.signum() == 0 ? "-1" : State.text(body, "couponId"));
        order.addProperty("couponStoreName", "");
        for (JsonElement e : coupons) {
            if (State.text(e.getAsJsonObject(), "actId").equals(State.text(order, "couponId"))) {
                order.addProperty("couponStoreName", State.text(e.getAsJsonObject(), "actName"));
            }
        }
        order.addProperty("discountMoney", DetailApi.format(discount));
        order.addProperty("transportExpenses", "0.00");
        order.addProperty("totalMoney", DetailApi.format(afterDiscount));
        order.addProperty("useIntegral", String.valueOf(points));
        order.addProperty("integralToPrice", DetailApi.format(pointsMoney));
        order.addProperty("payMoney", DetailApi.format(toPay));
        order.addProperty("remark", State.text(body, "remark"));
        order.addProperty("isComment", "1");
        order.addProperty("customerState", "");
        order.addProperty("customerType", "");
        order.addProperty("createTime", LocalDateTime.now().format(DetailApi.TIME));
        boolean nothingToPay = toPay.signum() == 0;
        order.addProperty("orderStatus", nothingToPay ? "3" : "1");
        order.addProperty("payStatus", nothingToPay ? PAID : UNPAID);
        order.addProperty("payTime", nothingToPay ? State.text(order, "createTime") : "");
        JsonArray goods = new JsonArray();
        JsonArray lines = body.getAsJsonArray("goodsList");
        for (int i = 0; i < specs.size(); i++) {
            JsonObject[] spec = specs.get(i);
            JsonObject g = new JsonObject();
            g.addProperty("orderGoodsId", orderId + "-" + (i + 1));
            g.addProperty("goodsId", State.text(spec[0], "goodsId"));
            g.addProperty("priceId", State.text(spec[1], "priceId"));
            g.addProperty("goodsName", State.text(spec[0], "name"));
            g.addProperty("goodsPrice", DetailApi.format(unitPrice(spec[1], activity)));
            g.addProperty("buyNum", String.valueOf(DetailApi.number(lines.get(i).getAsJsonObject(), "buyNum")));
            g.addProperty("goodsUrl", State.text(spec[0], "imageUrl"));
            g.addProperty("buyAttr", State.text(spec[1], "specification"));
            g.addProperty("exchangeIntegral", String.valueOf(DetailApi.number(spec[1], "exchangeIntegral")));
            goods.add(g);
        }
        order.add("goodsList", goods);
        user.addProperty("integral", String.valueOf(DetailApi.number(user, "integral") - points));
        if (State.text(body, "isNowBuy").equals("1")) {
            for (JsonElement e : s.list("carts").deepCopy()) {
                JsonObject line = e.getAsJsonObject();
                for (JsonElement g : goods) {
                    if (State.text(line, "userId").equals(State.text(user, "userId"))
                            && State.text(line, "priceId").equals(State.text(g.getAsJsonObject(), "priceId"))) {
                        s.list("carts").remove(line);
                    }
                }
            }
        }
        s.list("orders").add(order);

        JsonObject map = new JsonObject();
        for (String f : List.of("orderId", "orderCode", "orderBatchNo", "userId", "payType", "orderType", "orderStatus",
                "payStatus", "discountMoney", "transportExpenses", "remark", "receiptId", "integralToPrice")) {
            map.add(f, order.get(f));
        }
        map.addProperty("totalMoney", State.text(order, "payMoney"));
        map.addProperty("integralNum", State.text(order, "useIntegral"));
        map.addProperty("integralPri", State.text(order, "integralToPrice"));
        map.addProperty("receiptName", State.text(order, "consigneeName"));
        map.addProperty("telephone", State.text(order, "consigneePhone"));
        map.addProperty("receiptAddress", State.text(order, "consigneeAddress"));
        map.addProperty("sellId", storeId);
        map.addProperty("isNowBuy", State.text(body, "isNowBuy"));
        map.addProperty("langFeiTotalNum", "0");
        map.add("goodsList", lines);
        if (payType.equals("2")) {
            map.addProperty("yeePayUrl", yeePayUrl(order));
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderBatchNo", State.text(order, "orderBatchNo"));
        out.add("map", map);
        return out;
    }

    /**
     * Fills the order's receipt fields: orderMethod "0" (pickup) from the store's pickup point
     * receiptId, else from the user's address receiptId; neither: a refusal.
     */
    private static void consignee(State s, JsonObject user, JsonObject body, JsonObject order) {
        String receiptId = State.text(body, "receiptId");
        boolean pickup = State.text(body, "orderMethod").equals("0");
        order.addProperty("transportType", pickup ? "0" : "1");
        order.addProperty("receiptId", receiptId);
        if (pickup) {
            JsonObject point = s.find("pickupPoints", "id", receiptId);
            if (point == null || !State.text(point, "storeId").equals(State.text(order, "storeId"))) {
                throw Router.refuse("请选择自提点");
            }
            order.addProperty("consigneeName", State.text(point, "addressee"));
            order.addProperty("consigneePhone", State.text(point, "phone"));
            order.addProperty("consigneeAddress", State.text(point, "provinceName") + State.text(point, "cityName")
                    + State.text(point, "areaName") + State.text(point, "userAddress"));
            return;
        }
        for (JsonObject a : AddressApi.addressesOf(s, user)) {
            if (State.text(a, "id").equals(receiptId)) {
                order.addProperty("consigneeName", State.text(a, "addressee"));
                order.addProperty("consigneePhone", State.text(a, "telephone"));
                order.addProperty("consigneeAddress", State.text(a, "provinceName") + State.text(a, "cityName")
                        + State.text(a, "areaName") + State.text(a, "address"));
                return;
            }
        }
        throw Router.refuse("请添加收货地址");
    }

    /** The caller's order whose field is value, else a refusal. */
    private static JsonObject own(State s, JsonObject user, String field, String value) {
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (State.text(o, field).equals(value) && State.text(o, "userId").equals(State.text(user, "userId"))) {
                return o;
            }
        }
        throw Router.refuse("订单不存在");
    }

    /** The caller's order of body.orderBatchNo when it is still to pay, else a refusal. */
    private static JsonObject unpaid(State s, JsonObject user, JsonObject body) {
        JsonObject order = own(s, user, "orderBatchNo", State.text(body, "orderBatchNo"));
        if (!State.text(order, "payStatus").equals(UNPAID)) {
            throw Router.refuse("订单已支付");
        }
        return order;
    }

    private static Object paidOrRefuse(State s, JsonObject user, JsonObject body, String refusal) {
        JsonObject order = own(s, user, "orderBatchNo", State.text(body, "orderBatchNo"));
        if (!State.text(order, "payStatus").equals(PAID)) {
            throw Router.refuse(refusal);
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderBatchNo", State.text(order, "orderBatchNo"));
        out.addProperty("payStatus", PAID);
        return Router.ok("支付成功", out);
    }

    private static String yeePayUrl(JsonObject order) {
        return "https://mall.example/mallservice" + YEEPAY_PATH + "?orderBatchNo=" + State.text(order, "orderBatchNo")
                + "&amount=" + State.text(order, "payMoney");
    }

    /** An order as OrderDetailsBean: the record's fields, the store (or the pickup point) as shipper, its group (see {@link #group}), no draws. */
    static JsonObject detail(State s, JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonObject store = s.find("stores", "storeId", State.text(order, "storeId"));
        out.addProperty("orderCreateTime", State.text(order, "createTime"));
        out.addProperty("orderPayTime", State.text(order, "payTime"));
        // a pickup order's consignee fields are its pickup point's (see consignee)
        boolean pickup = State.text(order, "transportType").equals("0");
        out.addProperty("shipperName", pickup ? State.text(order, "consigneeName") : State.text(store, "storeName"));
        out.addProperty("shipperPhone", pickup ? State.text(order, "consigneePhone") : State.text(store, "contactsNum"));
        out.addProperty("shipperAddress", pickup ? State.text(order, "consigneeAddress") : State.text(store, "storeAddr"));
        out.addProperty("couponStorePrice", State.text(order, "discountMoney"));
        out.addProperty("isB", "0");
        group(s, order, out);
        out.add("presentGoods", new JsonArray());
        out.add("drawList", new JsonArray());
        return out;
    }
}
