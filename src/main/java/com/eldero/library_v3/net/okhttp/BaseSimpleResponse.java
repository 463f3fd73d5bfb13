/*
 * Gson envelope for a response: the JSON key "header" maps to the field exposed as
 * getHead/setHead, and body is a JsonElement, so it accepts an object, array, primitive or null.
 */
package com.eldero.library_v3.net.okhttp;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class BaseSimpleResponse {

    @SerializedName("body")
    private JsonElement body;
    @SerializedName("header")
    private HeadResponse header;

    //构造方法，获取json字符串
    public BaseSimpleResponse(JsonElement body, HeadResponse head) {
        this.body = body;
        this.header = head;
    }

    public JsonElement getBody() {
        return body;
    }

    public void setBody(JsonElement body) {
        this.body = body;
    }

    public HeadResponse getHead() {
        return header;
    }

    public void setHead(HeadResponse head) {
        this.header = head;
    }
}
