package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the catalogue: categories, the home
 * page's lists, a category's goods and search (jobs 12-15).
 */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(Router r, State s) {
        // {} -> the category tree [{classifyId, classifyName, children[...]}]
        r.open("/getClassifyList", (body, user) -> s.list("categories"));
    }
}
