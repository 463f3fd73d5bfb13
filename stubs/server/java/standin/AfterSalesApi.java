package standin;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): refunds, returns, exchanges, complaints, mediation and file uploads.
 * <p>
 * Its lists: serviceOrders, the returns (serviceType "1") and exchanges ("2") {customerServiceId,
 * userId, serviceType, orderId, orderCode, orderGoodsId, orderStatus, goodsId, goodsName,
 * specification, money (unit price), buyNum, goodsPictureUrl, reason, pictureList[{pictureUrl}],
 * applyTime, state "1" under review | "2" agreed | "3" refused | "4" withdrawn | "5" return
 * confirmed | "6" refunded | "7" exchange sent, auditRemark, minDate, maxDate (days), trackingInfo,
 * receiptName, receiptTelephone, receiptAddress (where the goods go back: the order's store),
 * isEffective, isMediateOrder ("1" while a refused one may go to mediation), and once mediated
 * mediateState "1" waiting | "2" agreed | "3" rejected, mediateReason, mediatePictureList,
 * mediateTime, theResult}; refunds {drawbackApplicationId, userId, orderId, orderCode, state (as
 * above), reason, auditRemark, applyTime, drawbackTime, drawbackMoney, goodList[{goodsName,
 * goodsPrice, goodsUrl, buyAttr, buyNum}]}; uploads {fileId, userId, picpath, filePath, size}.
 * The supplier's and the platform's decisions have no screen in the app: the seed holds
 * applications of customer 10001 in those states.
 * <p>
 * It changes the orders CheckoutApi keeps: a refund sets the order's orderStatus "10" (to refund),
 * customerType "3" and customerState "1"; a return or exchange sets its goods line's mediateType
 * (the serviceType), mediateStatus (the state) and mediateCode (the customerServiceId). An order
 * complaint joins OldScreensApi's complaints (with orderCode and serviceId).
 */
final class AfterSalesApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Where kept uploads are served: "https://mall.example" + filePath, as the profile shows it. */
    static final String FILE_HOST = "https://mall.example";

    private AfterSalesApi() {
    }

    static void register(Router r, State s) {
        // Pictures of the after-sales forms (picpath applyreturn | applychange | applymediate) and
        // the avatar (updateUserInfo), file in part uploadFileName -> {filePath, smallpath}. The
        // bytes are kept and served back at smallpath (= FILE_HOST + filePath).
        r.upload("/file/upload.do", true, (body, user, files) -> {
            ShopStandIn.Part part = null;
            for (ShopStandIn.Part p : files) {
                part = p.name.equals("uploadFileName") && p.content.length > 0 ? p : part;
            }
            if (part == null) {
                throw Router.refuse("未收到图片");
            }
            String folder = State.text(body, "picpath").replaceAll("[^A-Za-z0-9_-]", "");
            String name = part.fileName == null ? "" : part.fileName.toLowerCase(Locale.ROOT);
            String ext = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : "jpg";
            String id = s.nextId("uploads", "fileId", 1);
            String path = "/upload/" + (folder.isEmpty() ? "files" : folder) + "/" + id + "." + ext;
            r.keep(path, ext.equals("jpg") ? "image/jpeg" : "image/" + ext, part.content);
            JsonObject kept = new JsonObject();
            kept.addProperty("fileId", id);
            kept.addProperty("userId", State.text(user, "userId"));
            kept.addProperty("picpath", folder);
            kept.addProperty("filePath", path);
            kept.addProperty("size", part.content.length);
            s.list("uploads").add(kept);
            JsonObject out = new JsonObject();
            out.addProperty("filePath", path);
            out.addProperty("smallpath", FILE_HOST + path);
            return Router.ok("上传成功", out);
        });

        // {orderId, orderCode, subOrderId, reason, serviceType "3" refund | "1" return |
        // "2" exchange, exchangeNum, flag, pictureList[{pictureUrl}]} -> {flag: true}
        r.signedIn("/tOrder/generateNewOrders", (body, user) -> {
            String type = State.text(body, "serviceType");
            String reason = State.text(body, "reason").trim();
            if (reason.isEmpty()) {
                throw Router.refuse("请填写理由");
            }
            JsonObject order = s.find("orders", "orderId", State.text(body, "orderId"));
            if (order == null) {
                order = s.find("orders", "orderCode", State.text(body, "orderCode"));
            }
            if (order != null && !State.text(order, "userId").equals(State.text(user, "userId"))) {
                order = null;
            }
            JsonObject out = new JsonObject();
            out.addProperty("flag", true);
            if (type.equals("3")) {
                refund(s, user, order, reason);
                return Router.ok("退款申请已提交", out);
            }
            if (!type.equals("1") && !type.equals("2")) {
                throw Router.refuse("请选择售后类型");
            }
            apply(s, user, order, body, type, reason);
            return Router.ok(type.equals("1") ? "退货申请已提交" : "换货申请已提交", out);
        });

        // {orderCode (the order's, or the goods line's mediateCode), orderGoodsId} -> {result "0"
        // withdrawn | "1" not (with the reason as the message)}; only one under review can go
        r.signedIn("/removeApplyProduct", (body, user) -> {
            String code = State.text(body, "orderCode");
            JsonObject out = new JsonObject();
            for (JsonObject a : s.mine("serviceOrders", user)) {
                if (State.text(a, "orderGoodsId").equals(State.text(body, "orderGoodsId")) && State.text(a, "state").equals("1")
                        && (code.equals(State.text(a, "orderCode")) || code.equals(State.text(a, "customerServiceId")))) {
                    setState(s, a, "4");
                    out.addProperty("result", "0");
                    return Router.ok(State.text(a, "serviceType").equals("1") ? "已取消退货" : "已取消换货", out);
                }
            }
            out.addProperty("result", "1");
            return Router.ok("没有可取消的售后申请", out);
        });

        // {serviceId ("" for a whole order), orderId: the orderCode, complainContent, urlList[{url}]}
        r.signedIn("/addOrderComplaints", (body, user) -> {
            String orderCode = State.text(body, "orderId");
            String serviceId = State.text(body, "serviceId");
            String content = State.text(body, "complainContent").trim();
            if (content.isEmpty()) {
                throw Router.refuse("请填写投诉理由");
            }
            JsonObject order = s.find("orders", "orderCode", orderCode);
            boolean known = order != null && State.text(order, "userId").equals(State.text(user, "userId"));
            for (JsonObject a : s.mine("serviceOrders", user)) {
                known |= State.text(a, "orderCode").equals(orderCode)
                        && (serviceId.isEmpty() || serviceId.equals(State.text(a, "customerServiceId")));
            }
            if (!known) {
                throw Router.refuse("订单不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("orderCode", orderCode);
            c.addProperty("serviceId", serviceId);
            return Router.ok("投诉已提交", complaint(s, user, c, content,
                    body.has("urlList") && body.get("urlList").isJsonArray() ? body.getAsJsonArray("urlList").deepCopy() : new JsonArray()));
        });

        // {type "1" returns | "2" exchanges, pageIndex, pageSize} -> [ReturnChangeBean], latest first
        r.signedIn("/getMediateResultList", (body, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : latestFirst(s, "serviceOrders", user)) {
                if (State.text(a, "serviceType").equals(State.text(body, "type"))) {
                    found.add(listed(s, a));
                }
            }
            return State.page(found, body, 30);
        });
        // {pageIndex, pageSize} -> [MediateBean]: the applications that went to mediation
        r.signedIn("/getTiaoJieList", (body, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : latestFirst(s, "serviceOrders", user)) {
                if (!State.text(a, "mediateState").isEmpty()) {
                    JsonObject m = copy(a, "orderCode", "orderId", "customerServiceId", "goodsName", "buyNum", "mediateReason",
                            "theResult", "mediateState");
                    m.addProperty("amount", money(a).multiply(new BigDecimal(number(State.text(a, "buyNum"), 1))).toPlainString());
                    m.addProperty("applyTime", State.text(a, "mediateTime"));
                    found.add(m);
                }
            }
            return State.page(found, body, 30);
        });
        // {pageIndex, pageSize} -> [RefundBean]
        r.signedIn("/getTuiKuanList", (body, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : latestFirst(s, "refunds", user)) {
                JsonObject b = copy(f, "drawbackApplicationId", "orderCode", "drawbackMoney", "state");
                JsonArray goods = f.getAsJsonArray("goodList");
                int count = 0;
                for (JsonElement g : goods) {
                    count += number(State.text(g.getAsJsonObject(), "buyNum"), 0);
                }
                String first = goods.size() == 0 ? "" : State.text(goods.get(0).getAsJsonObject(), "goodsName");
                b.addProperty("goodsName", goods.size() > 1 ? first + "等" + goods.size() + "种商品" : first);
                b.addProperty("buyNum", String.valueOf(count));
                found.add(b);
            }
            return State.page(found, body, 30);
        });

        // {customerServiceId} -> [the return or exchange]
        r.signedIn("/getMediateResultListById", (body, user) -> {
            JsonObject a = own(s, "serviceOrders", "customerServiceId", State.text(body, "customerServiceId"), user);
            JsonObject d = copy(a, "state", "orderCode", "applyTime", "reason", "auditRemark", "goodsName", "specification",
                    "money", "buyNum", "minDate", "maxDate", "trackingInfo", "receiptName", "receiptTelephone", "receiptAddress",
                    "goodsPictureUrl");
            d.add("giftList", new JsonArray());
            d.add("pictureList", a.get("pictureList").deepCopy());
            return one(d);
        });
        // {drawbackApplicationId} -> the refund
        r.signedIn("/getTuiKuanInfoById", (body, user) -> {
            JsonObject f = own(s, "refunds", "drawbackApplicationId", State.text(body, "drawbackApplicationId"), user);
            JsonObject d = copy(f, "state", "drawbackTime", "auditRemark", "orderCode", "drawbackMoney", "applyTime", "reason");
            d.add("goodList", f.get("goodList").deepCopy());
            return d;
        });
        // {customerServiceId} -> [the mediation]
        r.signedIn("/getTiaoJieInfoById", (body, user) -> {
            JsonObject a = own(s, "serviceOrders", "customerServiceId", State.text(body, "customerServiceId"), user);
            if (State.text(a, "mediateState").isEmpty()) {
                throw Router.refuse("该售后单没有调解");
            }
            JsonObject d = copy(a, "goodsPictureUrl", "theResult", "goodsName", "specification", "money", "buyNum", "mediateReason");
            d.add("pictureList", a.get("mediatePictureList").deepCopy());
            return one(d);
        });

        // {orderCode, trackingInfo}: the waybill of an agreed return or exchange of that order
        r.signedIn("/updateConsigneeCode", (body, user) -> {
            String tracking = State.text(body, "trackingInfo").trim();
            if (tracking.isEmpty()) {
                throw Router.refuse("请填写物流信息");
            }
            for (JsonObject a : s.mine("serviceOrders", user)) {
                if (State.text(a, "orderCode").equals(State.text(body, "orderCode")) && List.of("2", "5", "6").contains(State.text(a, "state"))
                        && State.text(a, "trackingInfo").isEmpty()) {
                    a.addProperty("trackingInfo", tracking);
                    return Router.ok("运单已提交", new JsonObject());
                }
            }
            throw Router.refuse("没有待填写运单的售后申请");
        });

        // {customerServiceId, mediateReason, pictureList[{pictureUrl}]}: a refused application goes to the platform
        r.signedIn("/applyMediate", (body, user) -> {
            JsonObject a = own(s, "serviceOrders", "customerServiceId", State.text(body, "customerServiceId"), user);
            String reason = State.text(body, "mediateReason").trim();
            if (!State.text(a, "state").equals("3") || State.text(a, "isMediateOrder").equals("0")) {
                throw Router.refuse("该售后申请不能申请调解");
            }
            if (reason.isEmpty()) {
                throw Router.refuse("请填写调解原由");
            }
            a.addProperty("mediateState", "1");
            a.addProperty("mediateReason", reason);
            a.add("mediatePictureList", pictures(body));
            a.addProperty("mediateTime", now());
            a.addProperty("theResult", "等待平台调解");
            a.addProperty("isMediateOrder", "0");
            return Router.ok("调解申请已提交", new JsonObject());
        });
    }

    /** A refund of a whole paid order that is not sent yet. */
    private static void refund(State s, JsonObject user, JsonObject order, String reason) {
        if (order == null) {
            throw Router.refuse("订单不存在");
        }
        if (!State.text(order, "orderStatus").equals("3") || !State.text(order, "payStatus").equals("0")) {
            throw Router.refuse("该订单当前不能退款");
        }
        JsonObject f = new JsonObject();
        f.addProperty("drawbackApplicationId", s.nextId("refunds", "drawbackApplicationId", 70001));
        f.addProperty("userId", State.text(user, "userId"));
        f.addProperty("orderId", State.text(order, "orderId"));
        f.addProperty("orderCode", State.text(order, "orderCode"));
        f.addProperty("state", "1");
        f.addProperty("reason", reason);
        f.addProperty("auditRemark", "");
        f.addProperty("applyTime", now());
        f.addProperty("drawbackTime", "");
        f.addProperty("drawbackMoney", State.text(order, "payMoney"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goodsList")) {
            JsonObject g = copy(e.getAsJsonObject(), "goodsName", "goodsPrice", "goodsUrl", "buyAttr");
            g.addProperty("buyNum", number(State.text(e.getAsJsonObject(), "buyNum"), 1));
            goods.add(g);
        }
        f.add("goodList", goods);
        s.list("refunds").add(f);
        order.addProperty("orderStatus", "10");
        order.addProperty("customerType", "3");
        order.addProperty("customerState", "1");
    }

    /**
     * A return or exchange of one goods line (subOrderId) of a sent order (status "4" or "5"); the
     * goods of an order no longer kept are known from an earlier application of the user.
     */
    private static void apply(State s, JsonObject user, JsonObject order, JsonObject body, String type, String reason) {
        String lineId = State.text(body, "subOrderId");
        JsonObject earlier = null;
        for (JsonObject a : s.mine("serviceOrders", user)) {
            if (State.text(a, "orderGoodsId").equals(lineId)) {
                if (!State.text(a, "state").equals("4")) {
                    throw Router.refuse("该商品已申请售后");
                }
                earlier = a;
            }
        }
        JsonObject a = new JsonObject();
        if (order != null) {
            JsonObject line = null;
            for (JsonElement e : order.getAsJsonArray("goodsList")) {
                line = State.text(e.getAsJsonObject(), "orderGoodsId").equals(lineId) ? e.getAsJsonObject() : line;
            }
            if (line == null) {
                throw Router.refuse("订单中没有该商品");
            }
            if (!List.of("4", "5").contains(State.text(order, "orderStatus"))) {
                throw Router.refuse("该订单当前不能退换货");
            }
            JsonObject store = s.find("stores", "storeId", State.text(order, "storeId"));
            a = copy(order, "orderId", "orderCode", "orderStatus");
            a.addProperty("orderGoodsId", lineId);
            a.addProperty("goodsId", State.text(line, "goodsId"));
            a.addProperty("goodsName", State.text(line, "goodsName"));
            a.addProperty("specification", State.text(line, "buyAttr"));
            a.addProperty("money", State.text(line, "goodsPrice"));
            a.addProperty("buyNum", State.text(line, "buyNum"));
            a.addProperty("goodsPictureUrl", State.text(line, "goodsUrl"));
            a.addProperty("receiptName", State.text(store, "storeName"));
            a.addProperty("receiptTelephone", State.text(store, "contactsNum"));
            a.addProperty("receiptAddress", State.text(store, "storeAddr"));
        } else if (earlier != null) {
            a = copy(earlier, "orderId", "orderCode", "orderStatus", "orderGoodsId", "goodsId", "goodsName", "specification",
                    "money", "buyNum", "goodsPictureUrl", "receiptName", "receiptTelephone", "receiptAddress");
        } else {
            throw Router.refuse("订单不存在");
        }
        int bought = number(State.text(a, "buyNum"), 1);
        int count = number(State.text(body, "exchangeNum"), bought);
        if (count < 1 || count > bought) {
            throw Router.refuse("数量有误");
        }
        a.addProperty("buyNum", String.valueOf(count));
        a.addProperty("customerServiceId", "S" + s.nextId("serviceOrders", "seq", 90101));
        a.addProperty("seq", State.text(a, "customerServiceId").substring(1));
        a.addProperty("userId", State.text(user, "userId"));
        a.addProperty("serviceType", type);
        a.addProperty("reason", reason);
        a.add("pictureList", pictures(body));
        a.addProperty("applyTime", now());
        a.addProperty("auditRemark", "");
        a.addProperty("minDate", "3");
        a.addProperty("maxDate", "7");
        a.addProperty("trackingInfo", "");
        a.addProperty("isEffective", "1");
        a.addProperty("isMediateOrder", "1");
        s.list("serviceOrders").add(a);
        setState(s, a, "1");
    }

    /** Sets an application's state and shows it on its order's goods line. */
    private static void setState(State s, JsonObject a, String state) {
        a.addProperty("state", state);
        JsonObject order = s.find("orders", "orderId", State.text(a, "orderId"));
        for (JsonElement e : order == null ? new JsonArray() : order.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject();
            if (State.text(line, "orderGoodsId").equals(State.text(a, "orderGoodsId"))) {
                line.addProperty("mediateType", State.text(a, "serviceType"));
                line.addProperty("mediateStatus", state);
                line.addProperty("mediateCode", State.text(a, "customerServiceId"));
            }
        }
    }

    /** A return or exchange as the after-sales lists read it (ReturnChangeBean). */
    private static JsonObject listed(State s, JsonObject a) {
        JsonObject b = copy(a, "customerServiceId", "orderId", "orderCode", "orderGoodsId", "state", "isEffective",
                "isMediateOrder", "applyTime", "goodsName", "buyNum", "trackingInfo", "receiptName", "receiptTelephone",
                "receiptAddress");
        JsonObject order = s.find("orders", "orderId", State.text(a, "orderId"));
        b.addProperty("orderStatus", State.text(order != null ? order : a, "orderStatus"));
        JsonObject good = copy(a, "goodsId", "orderGoodsId", "goodsName", "buyNum");
        good.addProperty("goodsPrice", State.text(a, "money"));
        good.addProperty("goodsUrl", State.text(a, "goodsPictureUrl"));
        good.addProperty("buyAttr", State.text(a, "specification"));
        JsonArray goods = new JsonArray();
        goods.add(good);
        b.add("goodList", goods);
        b.add("giftList", new JsonArray());
        return b;
    }

    private static JsonArray pictures(JsonObject body) {
        JsonArray out = new JsonArray();
        if (body.has("pictureList") && body.get("pictureList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("pictureList")) {
                if (e.isJsonObject() && !State.text(e.getAsJsonObject(), "pictureUrl").isEmpty()) {
                    out.add(copy(e.getAsJsonObject(), "pictureUrl"));
                }
            }
        }
        return out;
    }

    /** The caller's record of a list whose field is value; refused when there is none. */
    private static JsonObject own(State s, String list, String field, String value, JsonObject user) {
        JsonObject found = s.find(list, field, value);
        if (found == null || !State.text(found, "userId").equals(State.text(user, "userId"))) {
            throw Router.refuse("售后单不存在");
        }
        return found;
    }


    private static List<JsonObject> latestFirst(State s, String list, JsonObject user) {
        List<JsonObject> found = s.mine(list, user);
        Collections.reverse(found);
        return found;
    }


    private static JsonArray one(JsonObject item) {
        JsonArray out = new JsonArray();
        out.add(item);
        return out;
    }

    /** The fields as text ("" for a missing one). */
    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.addProperty(f, State.text(from, f));
        }
        return out;
    }

    private static BigDecimal money(JsonObject a) {
        try {
            return new BigDecimal(State.text(a, "money"));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Files the user's complaint c (its own fields set): code TS + seq, status 1, the content and pictures; the answer {code}. */
    static JsonObject complaint(State s, JsonObject user, JsonObject c, String content, JsonArray urls) {
        String seq = s.nextId("complaints", "seq", 1);
        c.addProperty("code", "TS" + seq);
        c.addProperty("seq", seq);
        c.addProperty("userId", State.text(user, "userId"));
        c.addProperty("status", "1");
        c.addProperty("complaintsContent", content);
        c.addProperty("complaintsTime", now());
        c.addProperty("feedbackContent", "");
        c.add("urlList", urls);
        s.list("complaints").add(c);
        JsonObject out = new JsonObject();
        out.addProperty("code", "TS" + seq);
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
