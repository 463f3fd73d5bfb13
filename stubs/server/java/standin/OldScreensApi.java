/*
 * Registers routes on the router that read and change named JSON lists in the shared state,
 * covering several areas. A daily sign-in is matched against today's ISO date and earns points
 * through addPoints. Coupons can be listed and claimed up to a per-coupon limit, with store
 * coupons copied and marked type "6" ahead of the platform's coupons. The user centre lists a
 * user's favourites, footprints, comments, coupons and complaints. Quick goods are filtered by
 * stock and category subtree, then sorted. goodsBean reshapes each goods so that every spec
 * becomes its own one-price entry under a single set. track drops a user's earlier footprints of a
 * goods before adding the new one.
 */
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the older screens: sign-in, coupons, promotions, the user centre, complaints, points, quick goods.
 * <p>
 * Its lists: signIns {userId, date, point}; pointRecords {userId, point, source "0" earned | "1"
 * spent, scoreType "1" sign-in ..., createTime}; platformCoupons (seed, type "7"; the seed coupons
 * of a store count as type "6"); userCoupons {userId, activity_id, createTime}; complaintTypes
 * (seed {id, dic_code, dic_name}); complaints {code, userId, status "1" open | "0" handled,
 * complaintsContent, complaintsTime, feedbackContent, urlList[{url}]}; marketings (seed {activeId,
 * activityName, activeStatus, picUrl, goodsIds[]}). It reads the lists other areas keep:
 * favorites {userId, goodsId}, userTracks {userId, goodsId, time} (see {@link #track}),
 * goodsComments {userId, productId, commentContent, replyContent}.
 */
final class OldScreensApi {

    /** Points a daily sign-in gives. */
    static final int SIGN_IN_POINTS = 5;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OldScreensApi() {
    }

    static void register(Router r, State s) {
        // daily sign-in: {userId} -> {isHashSignIN, point (today's points, else what a sign-in gives)}
        r.signedIn("/isSign", (body, user) -> {
            JsonObject today = signInToday(s, user);
            JsonObject out = new JsonObject();
            out.addProperty("isHashSignIN", today != null);
            out.addProperty("point", today != null ? State.text(today, "point") : String.valueOf(SIGN_IN_POINTS));
            return out;
        });
        // {userId} -> {inter: the points given}; once a day
        r.signedIn("/deliveryInt", (body, user) -> {
            if (signInToday(s, user) != null) {
                throw Router.refuse("今日已签到");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", State.text(user, "userId"));
            record.addProperty("date", LocalDate.now().toString());
            record.addProperty("point", String.valueOf(SIGN_IN_POINTS));
            s.list("signIns").add(record);
            addPoints(s, user, SIGN_IN_POINTS, "1");
            JsonObject out = new JsonObject();
            out.addProperty("inter", String.valueOf(SIGN_IN_POINTS));
            return Router.ok("签到成功", out);
        });

        // points detail: {userId, pageIndex, pageSize} -> {pointList[{point, source, scoreType, createTime}]}, newest first
        r.signedIn("/getPointList", (body, user) -> {
            List<JsonObject> mine = s.mine("pointRecords", user);
            Collections.reverse(mine);
            JsonObject out = new JsonObject();
            out.add("pointList", State.page(mine, body, 15));
            return out;
        });

        // coupons to claim: {type, storeId, pageIndex, pageSize} -> {list[Coupon]} of that type (and store)
        r.signedIn("/getCoupons", (body, user) -> {
            List<JsonObject> found = new ArrayList<>();
            String storeId = State.text(body, "storeId");
            for (JsonObject c : claimable(s)) {
                if (State.text(c, "type").equals(State.text(body, "type"))
                        && (storeId.isEmpty() || storeId.equals(State.text(c, "storeId")))) {
                    found.add(c);
                }
            }
            return coupons(State.page(found, body, 15));
        });
        // {pageIndex, pageSize} -> {list[Coupon]}: the stores' coupons
        r.signedIn("/getBusinessCoupons", (body, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : claimable(s)) {
                if (State.text(c, "type").equals("6")) {
                    found.add(c);
                }
            }
            return coupons(State.page(found, body, 15));
        });
        // {userId, activeId}: claims one coupon, at most limit_get_num times
        r.signedIn("/updateCouponUser", (body, user) -> {
            String activeId = State.text(body, "activeId");
            JsonObject coupon = null;
            for (JsonObject c : claimable(s)) {
                if (State.text(c, "activity_id").equals(activeId)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw Router.refuse("优惠券不存在");
            }
            int claimed = 0;
            for (JsonObject uc : s.mine("userCoupons", user)) {
                claimed += State.text(uc, "activity_id").equals(activeId) ? 1 : 0;
            }
            String limit = State.text(coupon, "limit_get_num");
            if (!limit.isEmpty() && claimed >= Integer.parseInt(limit)) {
                throw Router.refuse("已达到领取上限");
            }
            JsonObject uc = new JsonObject();
            uc.addProperty("userId", State.text(user, "userId"));
            uc.addProperty("activity_id", activeId);
            uc.addProperty("createTime", now());
            s.list("userCoupons").add(uc);
            return Router.ok("领取成功", new JsonObject());
        });

        // the promotion's banner: {activeId} -> {picUrl}
        r.open("/getActiveLuoBoByActiveId", (body, user) -> {
            JsonObject m = s.find("marketings", "activeId", State.text(body, "activeId"));
            if (m == null) {
                throw Router.silent("活动不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("picUrl", State.text(m, "picUrl"));
            return out;
        });

        // the user centre lists
        // {userId, pageIndex, pageSize} -> [GoodsBean] the user's favourites
        r.signedIn("/myProductCollection", (body, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement f : State.page(s.mine("favorites", user), body, 15)) {
                JsonObject g = s.find("goods", "goodsId", State.text(f.getAsJsonObject(), "goodsId"));
                if (g != null) {
                    out.add(goodsBean(g));
                }
            }
            return out;
        });
        // {pageIndex, pageSize} -> [{goodsid, name, imgUrl, isUp}] the goods the user looked at, latest first
        r.signedIn("/myUserTrack", (body, user) -> {
            List<JsonObject> tracks = s.mine("userTracks", user);
            Collections.reverse(tracks);
            JsonArray out = new JsonArray();
            for (JsonElement t : State.page(tracks, body, 15)) {
                JsonObject g = s.find("goods", "goodsId", State.text(t.getAsJsonObject(), "goodsId"));
                if (g != null) {
                    JsonObject b = new JsonObject();
                    b.addProperty("goodsid", State.text(g, "goodsId"));
                    b.addProperty("name", State.text(g, "name"));
                    b.addProperty("imgUrl", State.text(g, "imageUrl"));
                    b.addProperty("isUp", State.text(g, "isUp"));
                    out.add(b);
                }
            }
            return out;
        });
        // {userId, pageIndex, pageSize} -> {commentList[{productName, productUrl, commentContent, replyContent}]}
        r.signedIn("/myCommentList", (body, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : State.page(s.mine("goodsComments", user), body, 15)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = s.find("goods", "goodsId", State.text(c, "productId"));
                JsonObject b = new JsonObject();
                b.addProperty("productName", State.text(g, "name"));
                b.addProperty("productUrl", State.text(g, "imageUrl"));
                b.addProperty("commentContent", State.text(c, "commentContent"));
                b.addProperty("replyContent", State.text(c, "replyContent"));
                list.add(b);
            }
            JsonObject out = new JsonObject();
            out.add("commentList", list);
            return out;
        });
        // {userId, pageIndex, pageSize} -> {list[Coupon]} the coupons the user claimed
        r.signedIn("/getMyCoupons", (body, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject uc : s.mine("userCoupons", user)) {
                for (JsonObject c : claimable(s)) {
                    if (State.text(c, "activity_id").equals(State.text(uc, "activity_id"))) {
                        found.add(c);
                    }
                }
            }
            return coupons(State.page(found, body, 15));
        });
        // {pageIndex, pageSize} -> {complaintsList[{code, status, complaintsContent, complaintsTime}]}, latest first
        r.signedIn("/getAllComplaints", (body, user) -> {
            List<JsonObject> mine = s.mine("complaints", user);
            Collections.reverse(mine);
            JsonArray list = new JsonArray();
            for (JsonElement e : State.page(mine, body, 15)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                for (String f : List.of("code", "status", "complaintsContent", "complaintsTime")) {
                    b.addProperty(f, State.text(c, f));
                }
                list.add(b);
            }
            JsonObject out = new JsonObject();
            out.add("complaintsList", list);
            return out;
        });
        // {code} -> {code, complaintsTime, complaintsContent, feedbackContent, urlList[{url}]}
        r.signedIn("/getComplaintsByCode", (body, user) -> {
            JsonObject c = s.find("complaints", "code", State.text(body, "code"));
            if (c == null || !State.text(c, "userId").equals(State.text(user, "userId"))) {
                throw Router.refuse("投诉不存在");
            }
            JsonObject out = new JsonObject();
            for (String f : List.of("code", "complaintsTime", "complaintsContent", "feedbackContent")) {
                out.addProperty(f, State.text(c, f));
            }
            out.add("urlList", c.has("urlList") ? c.get("urlList").deepCopy() : new JsonArray());
            return out;
        });

        // platform complaint: {user_id} -> [{id, dic_code, dic_name}]
        r.open("/getComplaintsList", (body, user) -> s.list("complaintTypes"));
        // {userId, id: dic_code, complaintsContent}
        r.signedIn("/addComplaints", (body, user) -> {
            String content = State.text(body, "complaintsContent").trim();
            if (s.find("complaintTypes", "dic_code", State.text(body, "id")) == null) {
                throw Router.refuse("请选择投诉类型");
            }
            if (content.isEmpty()) {
                throw Router.refuse("请输入投诉内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("type", State.text(body, "id"));
            return Router.ok("投诉提交成功", AfterSalesApi.complaint(s, user, c, content, new JsonArray()));
        });

        // quick-delivery goods: {classifyId (0 all), pageIndex, pageSize, areaId, orderNum (1 default, 3 price, 4 newest,
        // 20+ sales: default order), storeId} -> [GoodsBean]
        // A goods of a category is quick when it is on sale and in stock (its isQuickEnd, when set, decides).
        r.open("/getQuickEndProductList", (body, user) -> {
            String classifyId = State.text(body, "classifyId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                boolean quick = g.has("isQuickEnd") ? State.text(g, "isQuickEnd").equals("1")
                        : State.text(g, "isUp").equals("1") && stock(g) > 0;
                if (quick && !State.text(g, "classifyId").isEmpty() && (classifyId.isEmpty() || classifyId.equals("0") || inCategory(s, g, classifyId))) {
                    found.add(g);
                }
            }
            String order = State.text(body, "orderNum");
            if (order.equals("3")) {
                found.sort(Comparator.comparingDouble(OldScreensApi::price));
            } else if (order.equals("4")) {
                found.sort(Comparator.comparing((JsonObject g) -> State.text(g, "releaseDate")).reversed());
            }
            JsonArray out = new JsonArray();
            for (JsonElement g : State.page(found, body, 15)) {
                out.add(goodsBean(g.getAsJsonObject()));
            }
            return out;
        });
    }

    /**
     * The sales page of a promotion (SaleActivityBean): {activityName, productList[GoodsBean]}, for
     * /getProductList when its body has appMarketingId (that endpoint is the catalogue's).
     */
    static JsonObject salePage(State s, JsonObject body) {
        JsonObject m = s.find("marketings", "activeId", State.text(body, "appMarketingId"));
        if (m == null || State.text(m, "activeStatus").equals("1")) {
            throw Router.refuse("活动信息有误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : m.getAsJsonArray("goodsIds")) {
            JsonObject g = s.find("goods", "goodsId", id.getAsString());
            if (g != null) {
                found.add(g);
            }
        }
        JsonArray products = new JsonArray();
        for (JsonElement g : State.page(found, body, 15)) {
            products.add(goodsBean(g.getAsJsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("activityName", State.text(m, "activityName"));
        out.add("productList", products);
        return out;
    }

    /** A goods as the older lists read it (GoodsBean): the first spec's prices, every spec under one set. */
    static JsonObject goodsBean(JsonObject g) {
        JsonArray specs = g.has("productSetList") ? g.getAsJsonArray("productSetList") : new JsonArray();
        JsonObject first = specs.size() > 0 ? specs.get(0).getAsJsonObject() : new JsonObject();
        JsonObject b = new JsonObject();
        for (String f : List.of("goodsId", "setId", "storeId", "name", "imageUrl", "isFmn", "isFastEnd", "releaseDate")) {
            b.addProperty(f, State.text(g, f));
        }
        b.addProperty("isUp", State.text(g, "isUp").equals("0") ? 0 : 1);
        b.addProperty("stNum", g.has("stNum") ? g.get("stNum").getAsInt() : 1);
        b.addProperty("isAdvert", "0");
        for (String f : List.of("priceId", "money", "bargainPrice", "stock", "limitBuy", "specification", "isProdPresell")) {
            b.addProperty(f, State.text(first, f));
        }
        b.addProperty("exchangeIntegral", State.text(first, "exchangeIntegral").isEmpty() ? "0" : State.text(first, "exchangeIntegral"));
        JsonArray specList = new JsonArray();
        for (JsonElement e : specs) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("id", State.text(p, "priceId"));
            for (String f : List.of("money", "bargainPrice", "exchangeIntegral", "limitBuy", "isProdPresell")) {
                price.addProperty(f, State.text(p, f));
            }
            price.addProperty("pv", p.has("pv") ? p.get("pv").getAsInt() : 0);
            price.addProperty("stock", p.has("stock") ? p.get("stock").getAsInt() : 0);
            price.addProperty("releaseDate", State.text(g, "releaseDate"));
            JsonArray prices = new JsonArray();
            prices.add(price);
            JsonObject spec = new JsonObject();
            spec.addProperty("specification", State.text(p, "specification"));
            spec.add("productPriceList", prices);
            specList.add(spec);
        }
        JsonObject set = new JsonObject();
        set.addProperty("goodsId", State.text(g, "goodsId"));
        set.addProperty("goodsName", State.text(g, "goodsName"));
        set.addProperty("name", State.text(g, "name"));
        set.addProperty("imageUrl", State.text(g, "imageUrl"));
        set.add("productSpecList", specList);
        JsonArray sets = new JsonArray();
        sets.add(set);
        b.add("productSetList", sets);
        b.add("activityList", new JsonArray());
        return b;
    }

    /** Records that a signed-in user looked at a goods (the footprints); the goods detail is where it happens. */
    static void track(State s, JsonObject user, String goodsId) {
        if (user == null || s.find("goods", "goodsId", goodsId) == null) {
            return;
        }
        for (JsonObject t : s.mine("userTracks", user)) {
            if (State.text(t, "goodsId").equals(goodsId)) {
                s.list("userTracks").remove(t);
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("userId", State.text(user, "userId"));
        t.addProperty("goodsId", goodsId);
        t.addProperty("time", now());
        s.list("userTracks").add(t);
    }

    /** Adds points to a user and records them (source "0": earned). */
    static void addPoints(State s, JsonObject user, int points, String scoreType) {
        String had = State.text(user, "integral");
        user.addProperty("integral", String.valueOf((had.isEmpty() ? 0 : Integer.parseInt(had)) + points));
        JsonObject p = new JsonObject();
        p.addProperty("userId", State.text(user, "userId"));
        p.addProperty("point", String.valueOf(points));
        p.addProperty("source", "0");
        p.addProperty("scoreType", scoreType);
        p.addProperty("createTime", now());
        s.list("pointRecords").add(p);
    }

    private static JsonObject signInToday(State s, JsonObject user) {
        for (JsonObject r : s.mine("signIns", user)) {
            if (State.text(r, "date").equals(LocalDate.now().toString())) {
                return r;
            }
        }
        return null;
    }

    /** The coupons one may claim: the stores' (type "6") and the platform's (type "7"). */
    private static List<JsonObject> claimable(State s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("type", "6");
            all.add(c);
        }
        for (JsonElement e : s.list("platformCoupons")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    private static JsonObject coupons(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }




    private static int stock(JsonObject g) {
        int stock = 0;
        if (g.has("productSetList")) {
            for (JsonElement p : g.getAsJsonArray("productSetList")) {
                stock += p.getAsJsonObject().has("stock") ? p.getAsJsonObject().get("stock").getAsInt() : 0;
            }
        }
        return stock;
    }

    private static double price(JsonObject g) {
        JsonArray specs = g.has("productSetList") ? g.getAsJsonArray("productSetList") : new JsonArray();
        JsonObject first = specs.size() > 0 ? specs.get(0).getAsJsonObject() : new JsonObject();
        String price = State.text(first, "bargainPrice").isEmpty() ? State.text(first, "money") : State.text(first, "bargainPrice");
        return price.isEmpty() ? 0 : Double.parseDouble(price);
    }

    /** Whether the goods' category is the given one or lies under it. */
    private static boolean inCategory(State s, JsonObject g, String classifyId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.list("categories")) {
            subtree(e.getAsJsonObject(), classifyId, false, ids);
        }
        return ids.contains(State.text(g, "classifyId"));
    }

    /** Collects the ids of the category classifyId and of every category under it. */
    private static void subtree(JsonObject node, String classifyId, boolean inside, List<String> ids) {
        inside |= State.text(node, "classifyId").equals(classifyId);
        if (inside) {
            ids.add(State.text(node, "classifyId"));
        }
        if (node.has("children")) {
            for (JsonElement c : node.getAsJsonArray("children")) {
                subtree(c.getAsJsonObject(), classifyId, inside, ids);
            }
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
