package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the version check and the app's other pages (jobs 10, 66-68, 76).
 */
final class AppApi {

    private AppApi() {
    }

    static void register(Router r, State s) {
    }
}
