package standin;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): my orders: lists, detail, cancel, delete, receipt, logistics, evaluation, feedback.
 * <p>
 * It works on the users' orders ("orders": see CheckoutApi). orderStatus: "1" to pay, "3" paid and
 * to ship, "4" shipped (StoreApi: transportCom, transportId, compname, deliveryTime), "6" received
 * (isComment "1" to evaluate, "0" evaluated), "12" cancelled unpaid, "11" closed (cancelled after
 * paying). This file adds cancelReason, orderCloseTime, closingTime (received), the grades
 * descGrade, logisticsGrade, serviceGrade, and for a paid quick order (isQuickEnd "0") the grab:
 * grabStart (the wait runs from it, or from payTime, for {@link #WAIT_MINUTES}), robStatus ("1"
 * taken) and the rider's robUserName, robTelephone, robUserAddress, robUserNumber, takeUserId.
 * Riders ("quickRiders": riderId, storeId, areaName, name, telephone, address, number) take the
 * waiting quick orders of their store whose consignee address lies in their area. An evaluation
 * adds the goods' reviews ("goodsComments", read by DetailApi).
 */
final class OrderApi {

    /** How long a paid quick order waits for a rider. */
    static final int WAIT_MINUTES = 2;

    private OrderApi() {
    }

    static void register(Router r, State s) {
        // {orderFilterType: "0" all | "1" to pay | "2" to ship | "3" to receive | "4" to evaluate | "5" closed,
        // searchKewords (order code or goods name), pageIndex, pageSize} -> {body: {countMap: {count0..count5},
        // orderListMap: a page of the caller's orders of that tab, newest first}}
        r.signedIn("/customerOrder/myCustomerOrderList", (body, user) -> {
            String filter = State.text(body, "orderFilterType");
            String words = State.text(body, "searchKewords");
            int[] counts = new int[6];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : mine(s, user)) {
                String tab = tab(o);
                counts[0]++;
                if (!tab.isEmpty()) {
                    counts[Integer.parseInt(tab)]++;
                }
                if ((filter.equals("0") || filter.equals(tab)) && (words.isEmpty() || State.text(o, "orderCode").contains(words)
                        || o.getAsJsonArray("goodsList").toString().contains(words))) {
                    rows.add(row(s, o));
                }
            }
            rows.sort((a, b) -> (State.text(b, "createTime") + State.text(b, "orderId")).compareTo(State.text(a, "createTime") + State.text(a, "orderId")));
            int index = Math.max(1, DetailApi.number(body, "pageIndex"));
            int size = Math.max(1, DetailApi.number(body, "pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
                page.add(rows.get(i));
            }
            JsonObject countMap = new JsonObject();
            for (int i = 0; i < counts.length; i++) {
                countMap.addProperty("count" + i, String.valueOf(counts[i]));
            }
            JsonObject inner = new JsonObject();
            inner.add("countMap", countMap);
            inner.add("orderListMap", page);
            JsonObject out = new JsonObject();
            out.add("body", inner);
            return out;
        });

        // {orderId, cancelReason: "1".."4"}: an unpaid order is cancelled ("12"), its points go back
        r.signedIn("/order/cancelOrder", (body, user) -> {
            JsonObject o = order(s, user, "orderId", State.text(body, "orderId"));
            if (!tab(o).equals("1")) {
                throw Router.refuse("订单已支付或已关闭，不能取消");
            }
            close(user, o, "12", body);
            return Router.ok("订单已取消", new JsonObject());
        });

        // {orderId, cancelReason}: a paid quick order that no rider took is cancelled and refunded ("11");
        // 203 when a rider took it or it no longer waits (the app then leaves the page)
        r.signedIn("/order/cancelOrderQ", (body, user) -> {
            JsonObject o = order(s, user, "orderId", State.text(body, "orderId"));
            if (!untaken(o)) {
                String why = State.text(o, "robStatus").equals("1") ? "该订单已被商家抢单，不能取消" : "订单状态已变更，不能取消";
                throw Router.refuse(203, why, why);
            }
            close(user, o, "11", body);
            return Router.ok("订单已取消，款项将原路退回", new JsonObject());
        });

        // {orderCode}: an unpaid or cancelled order is deleted
        r.signedIn("/order/deleteOrderByOrderCode", (body, user) -> {
            JsonObject o = order(s, user, "orderCode", State.text(body, "orderCode"));
            if (!tab(o).equals("1") && !State.text(o, "orderStatus").equals("12")) {
                throw Router.refuse("该订单不能删除");
            }
            s.list("orders").remove(o);
            return Router.ok("订单删除成功", new JsonObject());
        });

        // {orderCode}: a shipped order is received ("6", to evaluate)
        r.signedIn("/customerOrder/affirmOrderReceiving", (body, user) -> {
            JsonObject o = order(s, user, "orderCode", State.text(body, "orderCode"));
            if (!tab(o).equals("3")) {
                throw Router.refuse("该订单不是待收货订单");
            }
            o.addProperty("orderStatus", "6");
            o.addProperty("isComment", "1");
            o.addProperty("closingTime", now());
            return Router.ok("确认收货成功", new JsonObject());
        });

        // {orderGoodsId} -> {body: [{compname, transportId, transportCom}]} of the order that holds the goods
        // line; an empty list before it ships
        r.signedIn("/customerOrder/orderLogisticsInfo", (body, user) -> {
            String lineId = State.text(body, "orderGoodsId");
            for (JsonObject o : mine(s, user)) {
                if (!holds(o, "orderGoodsId", lineId)) {
                    continue;
                }
                JsonArray list = new JsonArray();
                if (!State.text(o, "transportId").isEmpty()) {
                    JsonObject l = new JsonObject();
                    for (String f : List.of("compname", "transportId", "transportCom")) {
                        l.addProperty(f, State.text(o, f));
                    }
                    list.add(l);
                }
                JsonObject out = new JsonObject();
                out.add("body", list);
                return out;
            }
            throw Router.refuse("订单商品不存在");
        });

        // The courier-tracking service (KdniaoTrackQueryAPI posts its form: RequestData {ShipperCode,
        // LogisticCode}, RequestType 1002): its own {Success, State ("2" on the way, "3" signed), Traces:
        // [{AcceptTime, AcceptStation}]}, oldest first, from the shipment of the orders
        r.open("/Ebusiness/EbusinessOrderHandle.aspx", (body, user) -> {
            JsonObject ask = JsonParser.parseString(State.text(body, "RequestData")).getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("ShipperCode", State.text(ask, "ShipperCode"));
            out.addProperty("LogisticCode", State.text(ask, "LogisticCode"));
            JsonArray traces = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (State.text(ask, "LogisticCode").isEmpty() || !State.text(o, "transportId").equals(State.text(ask, "LogisticCode"))
                        || !State.text(o, "transportCom").equals(State.text(ask, "ShipperCode"))) {
                    continue;
                }
                JsonObject store = s.find("stores", "storeId", State.text(o, "storeId"));
                trace(traces, State.text(o, "deliveryTime"), State.text(store, "storeName") + "已发货，" + State.text(o, "compname") + "已揽件");
                if (!State.text(o, "closingTime").isEmpty()) {
                    trace(traces, State.text(o, "closingTime"), "已签收，签收人：" + State.text(o, "consigneeName"));
                }
            }
            out.addProperty("Success", traces.size() > 0);
            out.addProperty("State", traces.size() > 1 ? "3" : traces.size() > 0 ? "2" : "0");
            if (traces.size() == 0) {
                out.addProperty("Reason", "暂无轨迹信息");
            }
            out.add("Traces", traces);
            return Router.whole(out);
        });

        // {userid, orderId, descGrade, logisticsGrade, serviceGrade, productList: [{productId, productLatitudeId,
        // content, productGrade}]} -> {flag: the message}; each goods gets the review
        r.signedIn("/productComment", (body, user) -> {
            JsonObject o = order(s, user, "orderId", State.text(body, "orderId"));
            if (!tab(o).equals("4")) {
                throw Router.refuse(State.text(o, "isComment").equals("0") ? "该订单已评价" : "该订单还不能评价");
            }
            JsonArray products = body.has("productList") ? body.getAsJsonArray("productList") : new JsonArray();
            for (String g : List.of("descGrade", "logisticsGrade", "serviceGrade")) {
                grade(body, g);
            }
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                grade(p, "productGrade");
                if (State.text(p, "content").trim().isEmpty() || !holds(o, "goodsId", State.text(p, "productId"))) {
                    throw Router.refuse("请填写订单中商品的评价");
                }
            }
            if (products.size() == 0) {
                throw Router.refuse("请填写订单中商品的评价");
            }
            String time = now();
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("productId", State.text(p, "productId"));
                c.addProperty("productGrade", State.text(p, "productGrade"));
                c.addProperty("userId", State.text(user, "userId"));
                c.addProperty("commentName", State.text(user, "userName"));
                c.addProperty("commentContent", State.text(p, "content").trim());
                c.addProperty("commentUrl", "");
                c.addProperty("commentTime", time);
                c.addProperty("replyContent", "");
                s.list("goodsComments").add(c);
            }
            for (String g : List.of("descGrade", "logisticsGrade", "serviceGrade")) {
                o.addProperty(g, State.text(body, g));
            }
            o.addProperty("isComment", "0");
            JsonObject out = new JsonObject();
            out.addProperty("flag", "评价成功");
            return out;
        });

        // {orderId} -> OrderDetails of the caller's paid quick order: consignee, goods, waitTime (minutes) and
        // pastTime (ms of the wait gone)
        r.signedIn("/order/getOrderInfoAsQuickThrow", (body, user) -> {
            JsonObject o = order(s, user, "orderId", State.text(body, "orderId"));
            if (!State.text(o, "isQuickEnd").equals("0") || !State.text(o, "payStatus").equals(CheckoutApi.PAID)) {
                throw Router.refuse("该订单不是已支付的极速达订单");
            }
            JsonObject out = new JsonObject();
            for (String f : List.of("orderCode", "consigneeName", "consigneePhone", "consigneeAddress", "totalMoney")) {
                out.addProperty(f, State.text(o, f));
            }
            out.addProperty("quickTransportExpenses", State.text(o, "transportExpenses"));
            out.addProperty("arrivedTime", "");
            out.addProperty("waitTime", WAIT_MINUTES);
            out.addProperty("pastTime", Math.max(0, Duration.between(waitStart(o), LocalDateTime.now()).toMillis()));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("buyPrice", State.text(g, "goodsPrice"));
                goods.add(g);
            }
            out.add("goodsList", goods);
            out.add("presentGoods", new JsonArray());
            return out;
        });

        // {orderCode}: a new wait for a rider starts; 203 when the order no longer waits
        r.signedIn("/customerOrder/waitForGrabOrder", (body, user) -> {
            JsonObject o = order(s, user, "orderCode", State.text(body, "orderCode"));
            if (!untaken(o)) {
                throw Router.refuse(203, "订单状态已变更", "订单状态已变更");
            }
            o.addProperty("grabStart", now());
            o.addProperty("robStatus", "0");
            return Router.ok("等待商家抢单", new JsonObject());
        });

        // {orderCode} -> FeedBackBean {result: the rider who took the order}; while none has: 250. A rider of the
        // order's store whose area the consignee address lies in takes a waiting order.
        r.signedIn("/customerOrder/waitForGrabOrderSecond", (body, user) -> {
            JsonObject o = order(s, user, "orderCode", State.text(body, "orderCode"));
            if (waiting(o)) {
                for (JsonElement e : s.list("quickRiders")) {
                    JsonObject rider = e.getAsJsonObject();
                    if (State.text(rider, "storeId").equals(State.text(o, "storeId"))
                            && State.text(o, "consigneeAddress").contains(State.text(rider, "areaName"))) {
                        o.addProperty("robStatus", "1");
                        o.addProperty("robUserName", State.text(rider, "name"));
                        o.addProperty("robTelephone", State.text(rider, "telephone"));
                        o.addProperty("robUserAddress", State.text(rider, "address"));
                        o.addProperty("robUserNumber", State.text(rider, "number"));
                        o.addProperty("takeUserId", State.text(rider, "riderId"));
                        break;
                    }
                }
            }
            if (!State.text(o, "robStatus").equals("1")) {
                throw Router.silent("暂无商家抢单");
            }
            JsonObject result = new JsonObject();
            result.addProperty("orderCode", State.text(o, "orderCode"));
            result.addProperty("orderId", DetailApi.number(o, "orderId"));
            result.addProperty("robStatus", 1);
            result.addProperty("robUserName", State.text(o, "robUserName"));
            result.addProperty("loginName", State.text(o, "robUserName"));
            result.addProperty("telephone", State.text(o, "robTelephone"));
            result.addProperty("robUserAddress", State.text(o, "robUserAddress"));
            result.addProperty("robUserNumber", State.text(o, "robUserNumber"));
            result.addProperty("takeUserId", DetailApi.number(o, "takeUserId"));
            JsonObject out = new JsonObject();
            out.add("result", result);
            return out;
        });
    }

    /** The caller's orders. */
    private static List<JsonObject> mine(State s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            if (State.text(e.getAsJsonObject(), "userId").equals(State.text(user, "userId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The caller's order whose field is value, else a refusal. */
    private static JsonObject order(State s, JsonObject user, String field, String value) {
        for (JsonObject o : mine(s, user)) {
            if (!value.isEmpty() && State.text(o, field).equals(value)) {
                return o;
            }
        }
        throw Router.refuse("订单不存在");
    }

    /** The tab of an order ("1".."5", see myCustomerOrderList), or "" for none but all; the store's list has the same tabs. */
    static String tab(JsonObject order) {
        switch (State.text(order, "orderStatus")) {
            case "0": case "1": case "2": case "21":
                return "1";
            case "3": case "31":
                return "2";
            case "4": case "5":
                return "3";
            case "6": case "51":
                return State.text(order, "isComment").equals("0") ? "" : "4";
            case "11": case "12": case "13":
                return "5";
            default:
                return "";
        }
    }

    /** An order as a row of the user's or the store's list (MyOrderListBean's MyOrderList); totalMoney is before the discount. */
    static JsonObject row(State s, JsonObject o) {
        JsonObject row = new JsonObject();
        for (String f : List.of("orderId", "orderCode", "orderStatus", "payStatus", "discountMoney", "transportType",
                "customerState", "customerType", "isComment", "isQuickEnd")) {
            row.addProperty(f, State.text(o, f));
        }
        row.addProperty("totalMoney", DetailApi.format(DetailApi.money(o, "totalMoney").add(DetailApi.money(o, "discountMoney"))));
        row.addProperty("transportPri", State.text(o, "transportExpenses"));
        row.addProperty("receiveTime", "");
        CheckoutApi.group(s, o, row);
        row.addProperty("isB", "0");
        row.addProperty("isNewOrder", "1");
        row.addProperty("robStatus", State.text(o, "isQuickEnd").equals("0") && State.text(o, "robStatus").isEmpty() ? "0" : State.text(o, "robStatus"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            for (String[] f : new String[][] {{"goodsId", "goodsId"}, {"orderGoodsId", "orderGoodsId"}, {"product_price_id", "priceId"},
                    {"goodsName", "goodsName"}, {"goodsPictureUrl", "goodsUrl"}, {"buyNum", "buyNum"}, {"unitPrice", "goodsPrice"},
                    {"buySelectProperties", "buyAttr"}}) {
                line.addProperty(f[0], State.text(g, f[1]));
            }
            line.addProperty("exchangeIntegral", DetailApi.number(g, "exchangeIntegral"));
            goods.add(line);
        }
        row.add("goodsList", goods);
        row.add("presentGoods", new JsonArray());
        return row;
    }

    /** A paid quick order, not shipped, that no rider took. */
    private static boolean untaken(JsonObject o) {
        return State.text(o, "isQuickEnd").equals("0") && State.text(o, "orderStatus").equals("3") && !State.text(o, "robStatus").equals("1");
    }

    /** An untaken quick order whose wait has not run out. */
    private static boolean waiting(JsonObject o) {
        return untaken(o) && waitStart(o).plusMinutes(WAIT_MINUTES).isAfter(LocalDateTime.now());
    }

    /** Whether a goods line of the order has this field value. */
    private static boolean holds(JsonObject o, String field, String value) {
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            if (!value.isEmpty() && State.text(e.getAsJsonObject(), field).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static LocalDateTime waitStart(JsonObject o) {
        String start = State.text(o, "grabStart").isEmpty() ? State.text(o, "payTime") : State.text(o, "grabStart");
        return start.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(start, DetailApi.TIME);
    }

    /** Cancels an order into state: the reason and time are kept and the points used go back to the user. */
    private static void close(JsonObject user, JsonObject o, String state, JsonObject body) {
        o.addProperty("orderStatus", state);
        o.addProperty("cancelReason", State.text(body, "cancelReason"));
        o.addProperty("orderCloseTime", now());
        user.addProperty("integral", String.valueOf(DetailApi.number(user, "integral") + DetailApi.number(o, "useIntegral")));
    }

    /** A grade "1" good, "2" medium or "3" bad, else a refusal. */
    private static void grade(JsonObject o, String field) {
        if (!List.of("1", "2", "3").contains(State.text(o, field))) {
            throw Router.refuse("请选择评分");
        }
    }

    private static void trace(JsonArray traces, String time, String station) {
        JsonObject t = new JsonObject();
        t.addProperty("AcceptTime", time);
        t.addProperty("AcceptStation", station);
        traces.add(t);
    }

    private static String now() {
        return LocalDateTime.now().format(DetailApi.TIME);
    }
}
