package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the older screens: sign-in, coupons, promotions, the user centre, complaints, points, quick goods (jobs 69-75).
 */
final class OldScreensApi {

    private OldScreensApi() {
    }

    static void register(Router r, State s) {
    }
}
