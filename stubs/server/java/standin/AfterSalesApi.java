package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): refunds, returns, exchanges, complaints, mediation and file uploads (jobs 39-48).
 */
final class AfterSalesApi {

    private AfterSalesApi() {
    }

    static void register(Router r, State s) {
    }
}
