package com.gartatro.winmall.app.yihui.bean;

/**
 * One entry of the earlier balance details.
 */
public class BfMoneyListBean {

    private String source;
    private String name;
    private String order_batch_no;
    private double bonus_money;
    private double pay_total_money;
    private CreateTimeBean create_time;

    public String getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public String getOrder_batch_no() {
        return order_batch_no;
    }

    public double getBonus_money() {
        return bonus_money;
    }

    public double getPay_total_money() {
        return pay_total_money;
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
