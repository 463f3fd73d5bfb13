// Stand-in for the JPush push service, written for this project: no push service can be had, so
// JPushInterface records the alias and tags it is given and reports the result here.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the result of an alias or tag change: code 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
