package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the catalogue: categories, the home
 * page's lists, a category's goods and search.
 * <p>
 * Lists hold the goods that are on sale (isUp 1) and belong to a category (the store's "pay at
 * the store" goods has none). orderNum sorts them: 1 by goods id, 3 by price (the bargain price
 * when there is one, low to high), 4 newest first, 20-23 by sales (all time, last week, month,
 * three months); pageIndex and pageSize cut the page.
 */
final class GoodsApi {

    /** The goods type of the app's own goods: a banner's goods must have it to open. */
    private static final String APP_GOODS_TYPE = "6";
    private static final String JD_ANSWER = "jd_kpl_open_xunpin_queryGoodsList_response";

    private GoodsApi() {
    }

    static void register(Router r, State s) {
        // {} -> the category tree [{classifyId, classifyName, children[...]}]
        r.open("/getClassifyList", (body, user) -> s.list("categories"));

        // {classifyId, pageIndex, pageSize, orderNum, storeId, isFmn, ...} -> a page of GoodsBean;
        // with appMarketingId: a promotion's page (OldScreensApi.salePage)
        r.open("/getProductList", (body, user) -> {
            if (body.has("appMarketingId")) {
                return OldScreensApi.salePage(s, body);
            }
            Set<String> classes = classes(s, State.text(body, "classifyId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : listed(s, State.text(body, "storeId"))) {
                String fmn = State.text(body, "isFmn");
                if ((classes == null || classes.contains(State.text(g, "classifyId")))
                        && (fmn.isEmpty() || fmn.equals(State.text(g, "isFmn")))) {
                    found.add(g);
                }
            }
            return listItems(s, page(sorted(found, body), body));
        });

        // {searchStr, pageIndex, pageSize, orderNum, storeId, isQuickEnd} -> a page of GoodsBean
        r.open("/searchProducts", (body, user) -> {
            String key = State.text(body, "searchStr").trim();
            String quick = State.text(body, "isQuickEnd");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : listed(s, State.text(body, "storeId"))) {
                if (!key.isEmpty() && (State.text(g, "name").contains(key) || State.text(g, "introduction").contains(key))
                        && (quick.isEmpty() || quick.equals(State.text(g, "isFastEnd")))) {
                    found.add(g);
                }
            }
            return listItems(s, page(sorted(found, body), body));
        });

        // {storeId, classifyId, orderNum, pageIndex, pageSize} -> a page of the store's HomeGoodBean
        r.open("/getStoreGoodsList", (body, user) -> {
            Set<String> classes = classes(s, State.text(body, "classifyId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : listed(s, State.text(body, "storeId"))) {
                if (classes == null || classes.contains(State.text(g, "classifyId"))) {
                    found.add(g);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : page(sorted(found, body), body)) {
                out.add(homeItem(g));
            }
            return out;
        });

        // {type, storeId} -> the banners of all stores and of this one, with the state of their goods
        // (type "1") or of their promotion (type "2", pageId)
        r.open("/getIndexAppLunBoList", (body, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                String store = State.text(b, "storeId");
                if (!store.equals("-1") && !store.equals(State.text(body, "storeId"))) {
                    continue;
                }
                JsonObject g = s.find("goods", "goodsId", State.text(b, "goodsId"));
                b.addProperty("goodsType", APP_GOODS_TYPE);
                b.addProperty("goodsIsDel", g == null ? "0" : "1");
                b.addProperty("goodsIsUp", g == null ? "0" : State.text(g, "isUp"));
                if (b.has("pageId")) {
                    b.addProperty("activeStatus", State.text(s.find("marketings", "activeId", State.text(b, "pageId")), "activeStatus"));
                }
                out.add(b);
            }
            return out;
        });

        // {} -> one section a top category: [{classiflyId, imgurl, list[{goodsId, name, imageUrl, money, checkPrice}]}]
        r.open("/getHomeAppList", (body, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("categories")) {
                String id = State.text(e.getAsJsonObject(), "classifyId");
                Set<String> classes = classes(s, id);
                JsonArray items = new JsonArray();
                for (JsonObject g : listed(s, "-1")) {
                    if (classes != null && classes.contains(State.text(g, "classifyId")) && items.size() < 6) {
                        JsonObject item = new JsonObject();
                        for (String f : List.of("goodsId", "name", "imageUrl")) {
                            item.add(f, g.get(f));
                        }
                        item.addProperty("money", State.text(firstPrice(g), "money"));
                        item.addProperty("checkPrice", String.format("%.2f", price(g)));
                        items.add(item);
                    }
                }
                if (items.size() > 0) {
                    JsonObject section = new JsonObject();
                    section.addProperty("classiflyId", Integer.parseInt(id));
                    section.addProperty("imgurl", "https://mall.example/upload/classify/" + id + ".png");
                    section.add("list", items);
                    out.add(section);
                }
            }
            return out;
        });

        // {pageIndex, pageSize} -> the JD goods the shop offers, in the JD goods-list answer
        r.open("/getJdGoodsList", (body, user) -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("jdGoods")) {
                all.add(e.getAsJsonObject());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", all.size());
            answer.addProperty("code", "0");
            answer.addProperty("resultCode", 200);
            answer.addProperty("message", "success");
            answer.add("data", Router.GSON.toJsonTree(page(all, body)));
            JsonObject result = new JsonObject();
            result.add(JD_ANSWER, answer);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("code", 200);
            out.add("result", result);
            out.addProperty("timestamp", System.currentTimeMillis());
            return out;
        });
    }

    /** The goods on sale in a category (of a store, or of all for "-1" or ""). */
    private static List<JsonObject> listed(State s, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (State.text(g, "isUp").equals("1") && !State.text(g, "classifyId").isEmpty()
                    && (storeId.isEmpty() || storeId.equals("-1") || storeId.equals(State.text(g, "storeId")))) {
                out.add(g);
            }
        }
        return out;
    }

    /** A category's id and its sub-categories' ids; null (every category) for "", "0" and "-1". */
    private static Set<String> classes(State s, String classifyId) {
        if (classifyId.isEmpty() || classifyId.equals("0") || classifyId.equals("-1")) {
            return null;
        }
        Set<String> out = new HashSet<>();
        collect(s.list("categories"), classifyId, false, out);
        return out;
    }

    private static void collect(JsonArray nodes, String id, boolean inside, Set<String> out) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            boolean in = inside || id.equals(State.text(node, "classifyId"));
            if (in) {
                out.add(State.text(node, "classifyId"));
            }
            if (node.has("children")) {
                collect(node.getAsJsonArray("children"), id, in, out);
            }
        }
    }

    private static List<JsonObject> sorted(List<JsonObject> goods, JsonObject body) {
        Comparator<JsonObject> order;
        switch (State.text(body, "orderNum")) {
            case "3":
                order = Comparator.comparingDouble(GoodsApi::price);
                break;
            case "4":
                order = Comparator.comparing((JsonObject g) -> State.text(g, "releaseDate")).reversed();
                break;
            case "20":
                order = bySales("saleNum");
                break;
            case "21":
                order = bySales("saleNumWeek");
                break;
            case "22":
                order = bySales("saleNumMonth");
                break;
            case "23":
                order = bySales("saleNumQuarter");
                break;
            default:
                order = Comparator.comparingLong(g -> number(State.text(g, "goodsId"), 0));
        }
        List<JsonObject> out = new ArrayList<>(goods);
        out.sort(order);
        return out;
    }

    private static Comparator<JsonObject> bySales(String field) {
        return Comparator.comparingLong((JsonObject g) -> number(State.text(g, field), 0)).reversed();
    }

    /** The page pageIndex (from 1) of pageSize items; past the end, an empty page. */
    private static <T> List<T> page(List<T> all, JsonObject body) {
        long size = number(State.text(body, "pageSize"), 20);
        long from = (number(State.text(body, "pageIndex"), 1) - 1) * size;
        if (from < 0 || size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject firstPrice(JsonObject g) {
        JsonArray specs = g.has("productSetList") ? g.getAsJsonArray("productSetList") : new JsonArray();
        return specs.size() > 0 ? specs.get(0).getAsJsonObject() : new JsonObject();
    }

    /** The price a buyer pays for the first spec: the bargain price when there is one, else money. */
    private static double price(JsonObject g) {
        JsonObject p = firstPrice(g);
        String bargain = State.text(p, "bargainPrice");
        double value = bargain.isEmpty() ? 0 : Double.parseDouble(bargain);
        return value > 0 ? value : Double.parseDouble(State.text(p, "money").isEmpty() ? "0" : State.text(p, "money"));
    }

    /**
     * A list's GoodsBean: the goods with its first spec's price fields, and its set (the goods
     * of its setId) as productSetList [{goodsId, goodsName, imageUrl, productSpecList
     * [{specification, productPriceList [{id, money, ...}]}]}].
     */
    private static JsonArray listItems(State s, List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject item = new JsonObject();
            for (String f : List.of("goodsId", "setId", "storeId", "name", "imageUrl", "stNum", "isUp", "isFmn",
                    "isFastEnd", "releaseDate", "activityList")) {
                if (g.has(f)) {
                    item.add(f, g.get(f).deepCopy());
                }
            }
            item.add("is_fmn", g.get("isFmn"));
            JsonObject p = firstPrice(g);
            for (String f : List.of("priceId", "money", "bargainPrice", "exchangeIntegral", "specification", "isProdPresell")) {
                item.addProperty(f, State.text(p, f));
            }
            item.addProperty("stock", State.text(p, "stock"));
            item.addProperty("limitBuy", State.text(p, "limitBuy"));
            JsonArray sets = new JsonArray();
            for (JsonElement e : s.list("goods")) {
                JsonObject member = e.getAsJsonObject();
                if (State.text(member, "setId").equals(State.text(g, "setId"))) {
                    sets.add(setOf(member));
                }
            }
            item.add("productSetList", sets);
            out.add(item);
        }
        return out;
    }

    private static JsonObject setOf(JsonObject g) {
        JsonArray specs = new JsonArray();
        for (JsonElement e : g.has("productSetList") ? g.getAsJsonArray("productSetList") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("id", State.text(p, "priceId"));
            for (String f : List.of("money", "bargainPrice", "exchangeIntegral", "limitBuy", "pv", "stock", "isProdPresell")) {
                price.addProperty(f, State.text(p, f));
            }
            price.addProperty("releaseDate", State.text(g, "releaseDate"));
            JsonArray prices = new JsonArray();
            prices.add(price);
            JsonObject spec = new JsonObject();
            spec.addProperty("specification", State.text(p, "specification"));
            spec.add("productPriceList", prices);
            specs.add(spec);
        }
        JsonObject set = new JsonObject();
        set.addProperty("goodsId", State.text(g, "goodsId"));
        set.addProperty("goodsName", State.text(g, "goodsName"));
        set.addProperty("imageUrl", State.text(g, "imageUrl"));
        set.add("productSpecList", specs);
        return set;
    }

    /** A home page HomeGoodBean: prices of the first spec, sold, locked and left in stock. */
    private static JsonObject homeItem(JsonObject g) {
        JsonObject item = new JsonObject();
        for (String f : List.of("goodsId", "name", "imageUrl", "isFmn", "activityList")) {
            if (g.has(f)) {
                item.add(f, g.get(f).deepCopy());
            }
        }
        JsonObject p = firstPrice(g);
        long stock = 0;
        for (JsonElement e : g.getAsJsonArray("productSetList")) {
            stock += number(State.text(e.getAsJsonObject(), "stock"), 0);
        }
        item.addProperty("money", Double.parseDouble(State.text(p, "money")));
        item.addProperty("bargainPrice", State.text(p, "bargainPrice"));
        item.addProperty("checkPrice", price(g));
        item.addProperty("saleNum", String.valueOf(number(State.text(g, "saleNum"), 0)));
        item.addProperty("lockNum", String.valueOf(number(State.text(g, "lockNum"), 0)));
        item.addProperty("pstock", String.valueOf(stock));
        item.addProperty("stock", String.valueOf(stock));
        if (!item.has("activityList")) {
            item.add("activityList", new JsonArray());
        }
        return item;
    }
}
