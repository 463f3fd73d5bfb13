/*
 * Integer status codes for the HTTP layer: three coarse outcomes of a request, plus nested
 * ResultCode values for transport failures, success, app-update demands and authentication
 * failures.
 */
package com.eldero.library_v3.net.okhttp;

/**
 * The three REQ_STATE values differ from each other and from every ResultCode value, so the two
 * groups never collide when compared.
 */
public class RequestStates {
    /**
     * 成功
     */
    public static final int REQ_STATE_SUCCESS = 0x3004;
    /**
     * 服务器失败
     */
    public static final int REQ_STATE_FAILED = 0x3017;
    /**
     * 网络错误
     */
    public static final int REQ_STATE_NET_FAILED = 0x3007;

    /**
     * okhttp 结果code
     */
    public static class ResultCode {

        /**
         * 未知地址
         */
        public static final int UNKNOW_URL = 0x5033;

        /**
         * 联网超时
         */
        public static final int CONN_TIMEOUT = 0x4033;
        /**
         * 服务器错误
         */
        public static final int SERVER_ERROR = 0x4043;
        /**
         * 其他异常
         */
        public static final int OTHER_ERROR = 0x4600;
        /**
         * OK
         */
        public static final int SUCCESS = 200;

        /**
         * 需要更新（非强制）
         */
        public static final int NEED_UPDATE = 1001;
        /**
         * 必须更新（强制）
         */
        public static final int MUST_UPDATE = 1002;
        /**
         * AuthError验证失败
         */
        public static final int AUTH_ERROR = 0x76E1;
        /**
         * Token验证失败
         */
        public static final int TOKEN_INVAILD = 299;

    }
}
