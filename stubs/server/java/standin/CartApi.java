package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the cart and the order confirmation (jobs 21-26).
 */
final class CartApi {

    private CartApi() {
    }

    static void register(Router r, State s) {
    }
}
