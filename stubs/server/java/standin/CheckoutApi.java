package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the confirm page's activities and coupons, submitting and paying an order (jobs 27-29).
 */
final class CheckoutApi {

    private CheckoutApi() {
    }

    static void register(Router r, State s) {
    }
}
