package com.gartatro.winmall.app;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the app's tests. Robolectric gives each test a new Application but keeps the classes'
 * statics, so the app's singletons that hold the old Application (or its files) start afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshApp() throws Exception {
        clear("com.gartatro.winmall.app.c.bean.UserInfo", "instance");
        clear("com.eldero.library_v3.net.okhttp.cache.CacheDao", "instance");
        clear("com.eldero.library_v3.db.DBManager", "instance");
        clear("com.gartatro.winmall.app.c.view.dialog.CancelOrderDialog", "instance");
        // screens of earlier tests stay registered with these two
        clear("android.support.v4.content.LocalBroadcastManager", "mInstance");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        Field click = Class.forName("com.gartatro.winmall.app.c.util.ClickUtil").getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, Long.MIN_VALUE / 2);
        Field spMap = Class.forName("com.eldero.library_v3.util.SPUtil").getDeclaredField("SP_MAP");
        spMap.setAccessible(true);
        ((Map<?, ?>) spMap.get(null)).clear();
        AppFlow.grantPermissions();
    }

    private static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
