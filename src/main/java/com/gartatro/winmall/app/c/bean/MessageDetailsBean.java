/*
 * Carries a single message's title, body text and time as Strings. It has getters only, and any
 * field left unset reads as null.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * Answer of the message detail.
 */
public class MessageDetailsBean {

    private String messageTitle;
    private String messageText;
    private String messageTime;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageTime() {
        return messageTime;
    }
}
