package standin;

/**
 * Goods endpoints of the stand-in shop server: categories, goods lists, detail, search.
 */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(Router r, State s) {
        // {} -> the category tree [{classifyId, classifyName, children[...]}]
        r.open("/getClassifyList", (body, user) -> s.list("categories"));
    }
}
