package com.gartatro.winmall.app.c.bean;

/**
 * One entry of the balance details.
 */
public class WithdrawDetailBean {

    private String source;
    private int type;
    private String pv;
    private String bonus_money;
    private String after_balance;
    private CreateTimeBean create_time;

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getPv() {
        return pv;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public String getAfter_balance() {
        return after_balance;
    }

    public CreateTimeBean getCreate_time() {
        return create_time;
    }

    /**
     * The creation time as the server sends it: an object whose time is in milliseconds.
     */
    public static class CreateTimeBean {

        private long time;

        public long getTime() {
            return time;
        }
    }
}
