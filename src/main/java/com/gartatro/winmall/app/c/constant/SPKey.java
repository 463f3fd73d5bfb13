/*
 * String constants used as SharedPreferences file names and keys for cached user info, saved
 * address state, the push switch, the first-launch flag and the member level.
 */
package com.gartatro.winmall.app.c.constant;

/**
 *
 * SharedPreferences key 集合
 */
public class SPKey {
    public static class XmlName{
        public static final String USERINFO_CACHE = "USERINFO_CACHE";
        public static final String USERADDRESS_CACHE = "USERADDRESS_CACHE";
        public static final String USERADDRESS_CACHE_KEY = "IS_ADDED";
    }

    /**
     * 当前用户信息
     */
    public static final String KEY_USER_INFO = "KEY_USER_INFO";

    public static final String JPUSH_SWITCH = "JPUSH_SWITCH";

    /**
     * 是否第一次启动
     **/
    public static final String KEY_FIRST_LAUNCH="KEY_FIRST_LAUNCH";

    /**
     *会员等级
     */
    public static final String KEY_MEMBER_LEVEL="KEY_MEMBER_LEVEL";
}
