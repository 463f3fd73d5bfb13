package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): store owners and shops: store orders, shipping, alliance shops, broadcasts, group-buy goods (jobs 58-65).
 */
final class StoreApi {

    private StoreApi() {
    }

    static void register(Router r, State s) {
    }
}
