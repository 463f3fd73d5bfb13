// Stand-in for the JMessage IM service, written for this project: no IM service can be had. What
// a message holds; it has no fields of its own, so Gson writes only those of its kind.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
