package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): goods detail, reviews, favourites and group buys.
 * <p>
 * It reads the goods records (goods with a flat productSetList of specs, one priceId each) and
 * keeps its own lists: goodsComments (reviews: productId, userId, commentName, commentContent,
 * commentUrl, commentTime, replyContent, productGrade "1" good | "2" medium | "3" bad),
 * favorites (userId, goodsId), groupBuyActivities (activityId, goodsId, priceId, activityName,
 * amount, money: the group price, start_date, end_date) and groupBuys (the groups opened, with
 * their members).
 */
final class DetailApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DetailApi() {
    }

    static void register(Router r, State s) {
        // {goodsId, areaId} -> GoodsDetailBean; isFav "0" when the caller keeps it as a favourite, else "1";
        // groupBuy: the caller's open group of the goods' group activity (activityList type "8")
        r.open("/getProductInfoById", (body, user) -> {
            OldScreensApi.track(s, user, State.text(body, "goodsId"));
            return detail(s, goods(s, State.text(body, "goodsId")), user);
        });

        // {goodsId, areaId} -> the goods' set (ProductSetListBean) with its specs and prices
        r.open("/getProductSpecInfoById", (body, user) -> productSet(goods(s, State.text(body, "goodsId"))));

        // {productId, grade: "" all | "1" | "2" | "3", pageIndex, pageSize} -> {countList, complainsList}
        r.open("/historyComplaints", (body, user) -> comments(s, body));

        r.signedIn("/productCollection", (body, user) -> favourite(s, user, body, true));
        r.signedIn("/cancelProductCollection", (body, user) -> favourite(s, user, body, false));

        // {groupId} -> {groupBuy: the group and all its members, goods: the goods of its activity}
        r.open("/groupBuy/getGroupBuy", (body, user) -> {
            JsonObject group = s.find("groupBuys", "id", State.text(body, "groupId"));
            if (group == null) {
                throw Router.refuse("该团不存在");
            }
            JsonObject activity = s.find("groupBuyActivities", "activityId", State.text(group, "activityId"));
            JsonObject out = new JsonObject();
            out.add("groupBuy", group.deepCopy());
            out.add("goods", groupGoods(s, activity));
            return out;
        });

        // {acitiveId, goodsId, priceId} -> joins the activity's newest group that has room, else opens
        // a new one; {groupBuy} lists the caller's membership only (the app orders with it)
        r.signedIn("/groupBuy/createGroupBuy", (body, user) -> {
            JsonObject activity = s.find("groupBuyActivities", "activityId", State.text(body, "acitiveId"));
            if (activity == null || !running(activity)) {
                throw Router.refuse("该拼团活动已结束");
            }
            String userId = State.text(user, "userId");
            if (openGroup(s, activity, userId, true) != null) {
                throw Router.refuse("您已在该团中");
            }
            JsonObject group = openGroup(s, activity, userId, false);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("id", Integer.parseInt(s.nextId("groupBuys", "id", 1)));
                group.addProperty("activityId", Integer.parseInt(State.text(activity, "activityId")));
                group.addProperty("goodsId", Integer.parseInt(State.text(activity, "goodsId")));
                group.addProperty("openGroup", Integer.parseInt(userId));
                group.addProperty("openGroupName", State.text(user, "userName"));
                group.addProperty("plannedNumber", Integer.parseInt(State.text(activity, "amount")));
                group.addProperty("actualNumber", 0);
                group.addProperty("status", 0);
                group.addProperty("retailPrice", Double.parseDouble(State.text(activity, "money")));
                group.addProperty("openTime", LocalDateTime.now().format(TIME));
                group.addProperty("end_Time", State.text(activity, "end_date"));
                group.add("members", new JsonArray());
                s.list("groupBuys").add(group);
            }
            int memberId = 1;
            for (JsonElement g : s.list("groupBuys")) {
                memberId += g.getAsJsonObject().getAsJsonArray("members").size();
            }
            JsonObject member = new JsonObject();
            member.addProperty("id", memberId);
            member.addProperty("userId", userId);
            member.addProperty("loginName", State.text(user, "loginName"));
            group.getAsJsonArray("members").add(member);
            int members = group.getAsJsonArray("members").size();
            group.addProperty("actualNumber", members);
            group.addProperty("status", members >= group.get("plannedNumber").getAsInt() ? 1 : 0);
            JsonObject mine = group.deepCopy();
            JsonArray only = new JsonArray();
            only.add(member.deepCopy());
            mine.add("members", only);
            JsonObject out = new JsonObject();
            out.add("groupBuy", mine);
            return Router.ok(members == 1 ? "开团成功" : "参团成功", out);
        });

        for (JsonElement g : s.list("goods")) {
            String goodsId = State.text(g.getAsJsonObject(), "goodsId");
            r.page(htmlPath(goodsId), () -> {
                JsonObject goods = s.find("goods", "goodsId", goodsId);
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + State.text(goods, "name")
                        + "</title></head><body>" + State.text(goods, "productHtml") + "</body></html>";
            });
        }
    }

    private static String htmlPath(String goodsId) {
        return "/goodsDetail/" + goodsId + ".html";
    }

    /** A goods on sale, else a refusal. */
    static JsonObject goods(State s, String goodsId) {
        JsonObject goods = s.find("goods", "goodsId", goodsId);
        if (goods == null) {
            throw Router.refuse("商品不存在");
        }
        return goods;
    }

    /** {goods, spec} of a priceId, or null. */
    static JsonObject[] spec(State s, String priceId) {
        for (JsonElement g : s.list("goods")) {
            for (JsonElement p : specs(g.getAsJsonObject())) {
                if (State.text(p.getAsJsonObject(), "priceId").equals(priceId) && !priceId.isEmpty()) {
                    return new JsonObject[] {g.getAsJsonObject(), p.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    static JsonArray specs(JsonObject goods) {
        return goods.has("productSetList") ? goods.getAsJsonArray("productSetList") : new JsonArray();
    }

    static int number(JsonObject o, String field) {
        String text = State.text(o, field);
        return text.isEmpty() ? 0 : new BigDecimal(text).intValue();
    }

    /** The app's price rule: the bargain price when there is one and the spec's limitBuy is not 0, else money. */
    static BigDecimal unitPrice(JsonObject spec) {
        String bargain = State.text(spec, "bargainPrice");
        return !bargain.isEmpty() && number(spec, "limitBuy") != 0 ? new BigDecimal(bargain) : money(spec, "money");
    }

    static BigDecimal money(JsonObject o, String field) {
        String text = State.text(o, field);
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    static String format(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Refuses a quantity the spec can't give: the goods off sale, more than the stock or the limit. */
    static void checkQuantity(JsonObject goods, JsonObject spec, int num) {
        if (number(goods, "isUp") != 1) {
            throw Router.refuse("商品已下架");
        }
        if (num < 1) {
            throw Router.refuse("购买数量不能小于1");
        }
        if (num > number(spec, "stock") && !"0".equals(State.text(spec, "isProdPresell"))) {
            throw Router.refuse("库存不足");
        }
        int limit = number(spec, "limitBuy");
        if (limit > 0 && num > limit) {
            throw Router.refuse("每人限购" + limit + "件");
        }
    }

    private static JsonObject detail(State s, JsonObject goods, JsonObject user) {
        String goodsId = State.text(goods, "goodsId");
        JsonArray specs = specs(goods);
        JsonObject first = specs.size() > 0 ? specs.get(0).getAsJsonObject() : new JsonObject();
        JsonObject store = s.find("stores", "storeId", State.text(goods, "storeId"));
        JsonObject out = new JsonObject();
        for (String f : List.of("goodsId", "setId", "storeId", "name", "goodsName", "imageUrl", "introduction",
                "releaseDate", "video", "platformProp", "customerServiceHtml")) {
            out.addProperty(f, State.text(goods, f));
        }
        out.addProperty("stNum", number(goods, "stNum"));
        out.addProperty("isUp", State.text(goods, "isUp"));
        out.addProperty("sendDate", State.text(goods, "releaseDate"));
        out.addProperty("setName", State.text(goods, "name"));
        out.addProperty("storeName", State.text(store, "storeName"));
        out.addProperty("productHtml", "https://mall.example/mallservice" + htmlPath(goodsId));
        out.addProperty("shareUrl", State.text(goods, "imageUrl"));
        out.addProperty("integral", number(goods, "integral"));
        for (String f : List.of("priceId", "money", "bargainPrice", "specification", "limitBuy")) {
            out.addProperty(f, State.text(first, f));
        }
        int stock = 0;
        for (JsonElement p : specs) {
            stock += number(p.getAsJsonObject(), "stock");
        }
        out.addProperty("stock", String.valueOf(stock));
        JsonArray pictures = new JsonArray();
        JsonArray banners = new JsonArray();
        if (goods.has("pictureUrlList")) {
            for (JsonElement url : goods.getAsJsonArray("pictureUrlList")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", pictures.size() + 1);
                picture.addProperty("imageUrl", url.getAsString());
                pictures.add(picture);
                JsonObject banner = new JsonObject();
                banner.addProperty("picUrl", url.getAsString());
                banner.addProperty("goodsId", goodsId);
                banners.add(banner);
            }
        }
        out.add("webGoodsPictureList", pictures);
        out.add("pictureUrlList", banners);
        JsonArray sets = new JsonArray();
        sets.add(productSet(goods));
        out.add("productSetList", sets);
        JsonArray activities = new JsonArray();
        for (JsonElement a : s.list("groupBuyActivities")) {
            JsonObject activity = a.getAsJsonObject();
            if (State.text(activity, "goodsId").equals(goodsId) && running(activity)) {
                JsonObject act = new JsonObject();
                for (String f : List.of("activityId", "activityName", "amount", "start_date", "end_date")) {
                    act.addProperty(f, State.text(activity, f));
                }
                act.addProperty("type", "8");
                activities.add(act);
                JsonObject group = user == null ? null : openGroup(s, activity, State.text(user, "userId"), true);
                if (group != null) {
                    out.add("groupBuy", group.deepCopy());
                }
            }
        }
        out.add("activityList", activities);
        boolean fav = user != null && favouriteOf(s, State.text(user, "userId"), goodsId) != null;
        out.addProperty("isFav", fav ? "0" : "1");
        return out;
    }

    /** The goods as its one set: {goodsId, goodsName, name, imageUrl, productSpecList[{specification, productPriceList[...]}]}. */
    static JsonObject productSet(JsonObject goods) {
        JsonObject set = new JsonObject();
        set.addProperty("goodsId", State.text(goods, "goodsId"));
        set.addProperty("goodsName", State.text(goods, "goodsName"));
        set.addProperty("name", State.text(goods, "name"));
        set.addProperty("imageUrl", State.text(goods, "imageUrl"));
        JsonArray specList = new JsonArray();
        for (JsonElement e : specs(goods)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("id", State.text(p, "priceId"));
            for (String f : List.of("money", "bargainPrice", "exchangeIntegral", "limitBuy", "isProdPresell")) {
                price.addProperty(f, State.text(p, f).isEmpty() && !f.equals("bargainPrice") ? "0" : State.text(p, f));
            }
            price.addProperty("pv", number(p, "pv"));
            price.addProperty("stock", number(p, "stock"));
            price.addProperty("releaseDate", State.text(goods, "releaseDate"));
            JsonArray prices = new JsonArray();
            prices.add(price);
            JsonObject spec = new JsonObject();
            spec.addProperty("specification", State.text(p, "specification"));
            spec.add("productPriceList", prices);
            specList.add(spec);
        }
        set.add("productSpecList", specList);
        return set;
    }

    private static JsonObject comments(State s, JsonObject body) {
        String productId = State.text(body, "productId");
        String grade = State.text(body, "grade");
        int[] counts = new int[4];
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : s.list("goodsComments")) {
            JsonObject c = e.getAsJsonObject();
            if (!State.text(c, "productId").equals(productId)) {
                continue;
            }
            String g = State.text(c, "productGrade");
            counts[0]++;
            counts[g.equals("1") ? 1 : g.equals("2") ? 2 : 3]++;
            if (grade.isEmpty() || grade.equals(g)) {
                matching.add(c);
            }
        }
        matching.sort((a, b) -> State.text(b, "commentTime").compareTo(State.text(a, "commentTime")));
        int index = Math.max(1, number(body, "pageIndex"));
        int size = Math.max(1, number(body, "pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(matching.size(), index * size); i++) {
            JsonObject c = new JsonObject();
            for (String f : List.of("commentContent", "userId", "commentUrl", "commentName", "commentTime", "replyContent")) {
                c.addProperty(f, State.text(matching.get(i), f));
            }
            page.add(c);
        }
        JsonObject count = new JsonObject();
        count.addProperty("total", counts[0]);
        count.addProperty("highTotal", counts[1]);
        count.addProperty("mediumTotal", counts[2]);
        count.addProperty("lowTotal", counts[3]);
        JsonObject out = new JsonObject();
        out.add("countList", count);
        out.add("complainsList", page);
        return out;
    }

    private static JsonObject favouriteOf(State s, String userId, String goodsId) {
        for (JsonElement e : s.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (State.text(f, "userId").equals(userId) && State.text(f, "goodsId").equals(goodsId)) {
                return f;
            }
        }
        return null;
    }

    /** {userId, productId}: isFirstCollection "0" when the goods now is a favourite, "1" when not (the app's reading). */
    private static Router.Answer favourite(State s, JsonObject user, JsonObject body, boolean add) {
        String goodsId = State.text(goods(s, State.text(body, "productId")), "goodsId");
        String userId = State.text(user, "userId");
        JsonObject kept = favouriteOf(s, userId, goodsId);
        if (add && kept == null) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("goodsId", goodsId);
            f.addProperty("time", LocalDateTime.now().format(TIME));
            s.list("favorites").add(f);
        } else if (!add && kept != null) {
            s.list("favorites").remove(kept);
        }
        JsonObject out = new JsonObject();
        out.addProperty("isFirstCollection", add ? "0" : "1");
        return Router.ok(add ? "收藏成功" : "已取消收藏", out);
    }

    private static boolean running(JsonObject activity) {
        String now = LocalDateTime.now().format(TIME);
        return State.text(activity, "start_date").compareTo(now) <= 0 && State.text(activity, "end_date").compareTo(now) > 0;
    }

    /** The newest group of the activity that still has room and that has (mine) or has not the user among its members, or null. */
    private static JsonObject openGroup(State s, JsonObject activity, String userId, boolean mine) {
        JsonObject open = null;
        for (JsonElement e : s.list("groupBuys")) {
            JsonObject g = e.getAsJsonObject();
            boolean member = false;
            for (JsonElement m : g.getAsJsonArray("members")) {
                member |= State.text(m.getAsJsonObject(), "userId").equals(userId);
            }
            if (State.text(g, "activityId").equals(State.text(activity, "activityId")) && g.get("status").getAsInt() == 0
                    && member == mine) {
                open = g;
            }
        }
        return open;
    }

    /** TuanGoodBean: the activity's goods, its group price (retail_price) and its list price (money). */
    private static JsonObject groupGoods(State s, JsonObject activity) {
        JsonObject goods = s.find("goods", "goodsId", State.text(activity, "goodsId"));
        JsonObject[] spec = spec(s, State.text(activity, "priceId"));
        JsonObject out = new JsonObject();
        out.addProperty("activity_id", State.text(activity, "activityId"));
        out.addProperty("goods_id", State.text(activity, "goodsId"));
        out.addProperty("goods_name", State.text(goods, "name"));
        out.addProperty("imageUrl", State.text(goods, "imageUrl"));
        out.addProperty("money", spec == null ? "" : State.text(spec[1], "money"));
        out.addProperty("retail_price", State.text(activity, "money"));
        out.addProperty("amount", number(activity, "amount"));
        out.addProperty("end_date", State.text(activity, "end_date"));
        return out;
    }
}
