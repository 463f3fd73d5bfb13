/*
 * Wraps the tracking steps of an express answer. Each TracesBean keeps the time and station of one
 * step as strings, and the message list adapter shows the steps in list order with the first one
 * highlighted.
 */
package com.gartatro.winmall.app.yihui.bean;

/**
 * Tracking answer of the express query.
 */
public class MessContent {

    public static class TracesBean {

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }
    }
}
