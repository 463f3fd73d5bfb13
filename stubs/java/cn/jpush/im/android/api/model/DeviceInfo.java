// Stand-in for the JMessage IM service, written for this project: no IM service can be had. A
// device on the same account; the stand-in's accounts have no other devices, so a login's list
// of them is empty.
package cn.jpush.im.android.api.model;

public class DeviceInfo {
}
