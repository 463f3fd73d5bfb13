// Stand-in for the JPush push service, written for this project: no push service can be had, so
// the alias and tags the app sets are only recorded in this process (readable back through the
// getters below), and a TagAliasCallback is told success (code 0) on the main thread. No
// notification or message ever arrives from outside: JpushReceiver gets only what a test sends.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    private JPushInterface() {
    }

    /** The older form: sets the alias and reports the result to the callback. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            final Set<String> current = getTags();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, current);
                }
            });
        }
    }

    /** The newer form: the result would go to a receiver the app has not got, so it is only recorded. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Replaces the tags, as the service does. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        synchronized (JPushInterface.tags) {
            JPushInterface.tags.clear();
            if (tags != null) {
                JPushInterface.tags.addAll(tags);
            }
        }
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        synchronized (JPushInterface.tags) {
            if (tags != null) {
                JPushInterface.tags.removeAll(tags);
            }
        }
    }

    /** The alias last set, or null when none is set. */
    public static String getAlias() {
        return alias;
    }

    /** A copy of the tags now set. */
    public static Set<String> getTags() {
        synchronized (tags) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
    }
}
