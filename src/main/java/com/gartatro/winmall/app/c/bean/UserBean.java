package com.gartatro.winmall.app.c.bean;

/**
 * Answer of the log-ins: the user, written to the preferences by user.commit(), and the store.
 */
public class UserBean {

    private StoreBean store;
    private String integralPer;

    public UserInfo user;

    public StoreBean getStore() {
        return store;
    }

    public String getIntegralPer() {
        return integralPer;
    }

    public UserInfo getUser() {
        return user;
    }
}
