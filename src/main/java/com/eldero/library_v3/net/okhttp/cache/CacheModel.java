/*
 * Plain bean for one row of the cache table: setters fill it and getters read it, and each field
 * is kept as text to match the TEXT columns of cache_table.
 */
package com.eldero.library_v3.net.okhttp.cache;

/**
 * 接口缓存：请求地址（的MD5）、返回的json与缓存时间
 */
public class CacheModel {

    private String url;
    private String json;
    /** 缓存时间，毫秒数的字符串 */
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
