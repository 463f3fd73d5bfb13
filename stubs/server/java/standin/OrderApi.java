package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): my orders: lists, detail, cancel, delete, receipt, logistics, evaluation, feedback (jobs 30-38, 44).
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(Router r, State s) {
    }
}
