/*
 * Holds one message entry as three Strings: id, title and time. There are getters only, so the
 * fields can be set only through reflection or stay null.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * A message of the user's message list.
 */
public class MessageBean {

    private String messageId;
    private String messageTitle;
    private String messageTime;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageTime() {
        return messageTime;
    }
}
