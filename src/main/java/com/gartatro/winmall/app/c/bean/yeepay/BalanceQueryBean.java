/*
 * Wraps the balance query answer, whose merchant balance string sits inside a nested Result;
 * getResult returns null while that field is unset.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * Answer of /yeepay/balanceQuery.
 */
public class BalanceQueryBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String merBalance;

        public String getMerBalance() {
            return merBalance;
        }
    }
}
