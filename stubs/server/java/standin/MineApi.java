package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the mine tab: profile, settings, poster, friends and messages (jobs 50, 51, 55-57).
 */
final class MineApi {

    private MineApi() {
    }

    static void register(Router r, State s) {
    }
}
