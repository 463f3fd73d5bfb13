// Stand-in for the JMessage IM service, written for this project: no IM service can be had, so
// a message is made by whoever plays the sender: who sent it and what it holds.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {

    private final String fromID;
    private final MessageContent content;

    public Message(String fromID, MessageContent content) {
        this.fromID = fromID;
        this.content = content;
    }

    public String getFromID() {
        return fromID;
    }

    public MessageContent getContent() {
        return content;
    }
}
