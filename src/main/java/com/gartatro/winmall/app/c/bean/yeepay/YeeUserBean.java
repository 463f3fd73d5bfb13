/*
 * Wraps the user answer. The nested Yee object carries the legalName, legalIdCard, cardNo and
 * headBankCode strings, which can be read only through its getters, and getYee returns null while
 * that object is unset.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * Answer of /yeepay/getYeeUser.
 */
public class YeeUserBean {

    private Yee yee;

    public Yee getYee() {
        return yee;
    }

    public static class Yee {

        private String legalName;
        private String legalIdCard;
        private String cardNo;
        private String headBankCode;

        public String getLegalName() {
            return legalName;
        }

        public String getLegalIdCard() {
            return legalIdCard;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getHeadBankCode() {
            return headBankCode;
        }
    }
}
