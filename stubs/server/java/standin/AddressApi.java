package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): delivery addresses, pickup points and regions (job 49).
 */
final class AddressApi {

    private AddressApi() {
    }

    static void register(Router r, State s) {
    }
}
