// Stand-in for the JMessage IM service, written for this project: no IM service can be had, so
// this event is made by whoever plays the sender and handed to receivers by JMessageClient.postEvent.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
