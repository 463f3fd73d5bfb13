/*
 * Splits the upload answer into a header holding an integer response code and a body holding the
 * URL of the stored qualification file; each part is null until it is filled.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * Answer of the YeePay qualification upload.
 */
public class UpLoadBean {

    private Header header;
    private Body body;

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public static class Header {

        private int respCode;

        public int getRespCode() {
            return respCode;
        }
    }

    public static class Body {

        private String merQualUrl;

        public String getMerQualUrl() {
            return merQualUrl;
        }
    }
}
