package standin;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the wallet, real-name info and YeePay merchant registration (jobs 52-54).
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(Router r, State s) {
    }
}
