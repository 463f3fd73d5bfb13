/*
 * Wraps the express tracking answer; its nested TracesBean holds one trace step as the AcceptTime
 * and AcceptStation strings.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * Tracking answer of the express query.
 */
public class ExpressageInfo {

    public static class TracesBean {

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }
    }
}
