/*
 * Mutable value object that carries one finished HTTP call to an IOnHttpResponseLisenter: the JSON
 * body, the response header, a status code and message, the request url and token, an optional
 * File, and whether the data came from cache. Each field has a plain getter and setter, and
 * toString prints all of them.
 */
package com.eldero.library_v3.net.okhttp;

import com.google.gson.JsonElement;

import java.io.File;

/**
 * 结果对象
 */
public class Result {
    /**
     * 返回头
     */
    private HeadResponse head;
    /**
     * 是否来自缓存
     */
    private boolean isFromCache;
    /**
     * 返回结果
     */
    private JsonElement jsonResult;

    /**
     * 返回码
     */
    private int rCode;
    /**
     * 返回消息
     */
    private String rMessage;

    /**
     * 请求的连接
     */
    private String url;
    /**
     * 调用接口token
     */
    private String token;

    /**
     * 文件
     */
    private File file;

    /**
     * Parameter order differs from field order: file comes first, and the JsonElement named body
     * is stored in jsonResult.
     */
    public Result(File file,
                  HeadResponse head, boolean isFromCache, int rCode, JsonElement body,
                  String rMessage, String token, String url) {
        this.head = head;
        this.isFromCache = isFromCache;
        this.rCode = rCode;
        this.jsonResult = body;
        this.rMessage = rMessage;
        this.token = token;
        this.url = url;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public HeadResponse getHead() {
        return head;
    }

    public void setHead(HeadResponse head) {
        this.head = head;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    /**
     * Returns the jsonResult field, which can hold any JSON shape or be null.
     */
    public JsonElement getResult() {
        return jsonResult;
    }

    public void setResult(JsonElement result) {
        this.jsonResult = result;
    }

    public int getrCode() {
        return rCode;
    }

    public void setrCode(int rCode) {
        this.rCode = rCode;
    }

    public String getrMessage() {
        return rMessage;
    }

    public void setrMessage(String rMessage) {
        this.rMessage = rMessage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "Result{" +
                "jsonResult='" + jsonResult + '\'' +
                ", rCode=" + rCode +
                ", rMessage='" + rMessage + '\'' +
                ", url='" + url + '\'' +
                ", token='" + token + '\'' +
                ", head=" + head +
                ", file=" + file +
                ", isFromCache=" + isFromCache +
                '}';
    }
}
