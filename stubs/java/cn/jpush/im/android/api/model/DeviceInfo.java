// Stand-in for the JMessage IM service, written for this project: no IM service can be had and
// no login succeeds, so this list entry (a device on the same account) is never made.
package cn.jpush.im.android.api.model;

public class DeviceInfo {
}
