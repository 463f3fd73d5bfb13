package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): goods detail, reviews, favourites and group buys (jobs 16-20).
 */
final class DetailApi {

    private DetailApi() {
    }

    static void register(Router r, State s) {
    }
}
