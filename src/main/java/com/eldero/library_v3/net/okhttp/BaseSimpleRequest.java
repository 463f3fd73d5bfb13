/*
 * Gson envelope for a request, serialized as {"head":{...},"body":"..."}; body is a String, so
 * structured data appears as a quoted string rather than a nested JSON object.
 */
package com.eldero.library_v3.net.okhttp;

import com.google.gson.annotations.SerializedName;

public class BaseSimpleRequest {

    @SerializedName("head")
    private HeadRequest head;
    @SerializedName("body")
    private String body;

    //构造方法，获取json字符串
    public BaseSimpleRequest(String body, HeadRequest head) {
        this.body = body;
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public HeadRequest getHead() {
        return head;
    }

    public void setHead(HeadRequest head) {
        this.head = head;
    }
}
