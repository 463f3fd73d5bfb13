/*
 * Carries identity and bank details together with the user name, telephone and a logo URL, all as
 * Strings with getters only. Field names mix styles, such as IDnumber, bank_deposit and logoUrl1,
 * and each getter follows its name as written, e.g. getIDnumber and getBank_deposit.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * The user's real-name and bank data, from /userInfoForC.
 */
public class RealNameInfo {

    private String realname;
    private String IDnumber;
    private String bank_deposit;
    private String bankcard_number;
    private String userName;
    private String telephone;
    private String logoUrl1;

    public String getRealname() {
        return realname;
    }

    public String getIDnumber() {
        return IDnumber;
    }

    public String getBank_deposit() {
        return bank_deposit;
    }

    public String getBankcard_number() {
        return bankcard_number;
    }

    public String getUserName() {
        return userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLogoUrl1() {
        return logoUrl1;
    }
}
