/*
 * Wraps a single ResultBean under the result field. ResultBean holds an order's code and id, a
 * type and a status. It also holds details of a taker and of a rob user with name, number and
 * address, plus a telephone and a login name.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable {


    /**
     * This stays null until setResult is called. Callers reading getResult must handle that case.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean is a static nested class, so it can be created and serialized without a
     * FeedBackBean.
     */
    public static class ResultBean implements Serializable {

        private String orderCode;
        private String robUserName;
        /**
         * The int fields take 0 when never set, so an unset value cannot be told apart from a real
         * zero.
         */
        private int takeUserId;
        private int type;
        private String telephone;
        /**
         * The order is kept in two forms: orderCode as text and orderId as an int.
         */
        private int orderId;
        private int robStatus;
        private String robUserNumber;
        private String robUserAddress;
        private String loginName;

        public String getRobUserAddress() {
            return robUserAddress;
        }

        public void setRobUserAddress(String robUserAddress) {
            this.robUserAddress = robUserAddress;
        }

        public String getRobUserNumber() {
            return robUserNumber;
        }

        public void setRobUserNumber(String robUserNumber) {
            this.robUserNumber = robUserNumber;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getRobUserName() {
            return robUserName;
        }

        public void setRobUserName(String robUserName) {
            this.robUserName = robUserName;
        }

        public int getTakeUserId() {
            return takeUserId;
        }

        public void setTakeUserId(int takeUserId) {
            this.takeUserId = takeUserId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getRobStatus() {
            return robStatus;
        }

        public void setRobStatus(int robStatus) {
            this.robStatus = robStatus;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}
