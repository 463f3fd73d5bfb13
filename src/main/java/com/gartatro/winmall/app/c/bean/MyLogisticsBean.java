/*
 * Response model listing logistics entries, each with a carrier name, a tracking number and a
 * carrier code.
 */
package com.gartatro.winmall.app.c.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的物流实体类
 */

public class MyLogisticsBean {
    /**
     * Starts as an empty list, so a new bean yields an empty body rather than null until setBody
     * replaces it.
     */
    private List<BodyBean> body = new ArrayList<>();

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * Each field starts as an empty string, so the getters return "" instead of null unless a
     * setter or deserializer stores null. The class is static nested, so entries need no outer
     * MyLogisticsBean.
     */
    public static class BodyBean {
        /**
         * 物流公司名称
         */
        private String compname = "";
        /**
         * 物流单号
         */
        private String transportId = "";
        /**
         * 物流公司编码
         */
        private String transportCom = "";

        public String getCompname() {
            return compname;
        }

        public void setCompname(String compname) {
            this.compname = compname;
        }

        public String getTransportId() {
            return transportId;
        }

        public void setTransportId(String transportId) {
            this.transportId = transportId;
        }

        public String getTransportCom() {
            return transportCom;
        }

        public void setTransportCom(String transportCom) {
            this.transportCom = transportCom;
        }
    }
}
