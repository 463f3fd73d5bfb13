// Stand-in for the JMessage IM service, written for this project: no IM service can be had. A
// text message made by whoever plays the sender; Gson writes it as {"text": ...}.
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {

    private final String text;

    public TextContent(String text) {
        this.text = text;
    }
}
