/*
 * Sets up app-wide services when the process starts (image loader with a disk cache, crash logs,
 * Bugly) and keeps a registry of open activities through weak references. Screens register with
 * addActivity. The exit and finish methods each close a group of screens by looping over the
 * snapshot that alive() returns.
 */
package com.gartatro.winmall.app.c;

import android.app.Activity;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.ExceptionHandler;
import com.gartatro.winmall.app.c.activity.yeepay.ChoseRegisterYeePayTypeActivity;
import com.gartatro.winmall.app.c.activity.yeepay.YeePayCompanyResigerActivity;
import com.gartatro.winmall.app.c.activity.yeepay.YeePayPersonResigerActivity;
import com.gartatro.winmall.app.c.activity.yeepay.YeePaySelfEmployedResigerActivity;
import com.tencent.bugly.Bugly;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局单例、图片加载配置、崩溃日志、Bugly，以及打开中的页面栈
 */
public class Application extends android.app.Application {

    private static Application instance;
    /**
     * Weak references let a closed activity be collected even if it is never removed here; stale
     * entries are pruned in alive().
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Images are cached in an images folder under the app cache directory.
        File cache = new File(getCacheDir(), "images");
        LoadImageFactory.getInstance().init(LoadImageFactory.getInstance()
                .getImageLoaderConfiguration(this, cache.getAbsolutePath()).build());
        // The crash log path is passed with a trailing slash, for example <cache>/crash/.
        new ExceptionHandler(this).init(new File(getCacheDir(), "crash").getAbsolutePath() + "/", true);
        // Bugly: crash reports and the upgrade check (Beta.checkUpgrade); its installer shares through BuglyFileProvider
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Synchronized on the class, the same lock alive() takes, so adding and pruning never overlap.
     */
    public static synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** 关闭所有页面并退出 */
    public static void exit() {
        // A null keep class finishes every live activity before the process is ended.
        finishWhere(null);
        System.exit(0);
    }

    /** 关闭首页之上的页面（商品详情等），回到首页的购物车 */
    public static void finishGoodsDetailToCart() {
        finishWhere(YiHuiMainHomeActivity.class);
    }

    /** 易宝商户注册完成后关闭注册流程的页面 */
    public static void finishYeePayResiger() {
        // Finishing works on a snapshot, so the registry is not changed mid-loop; finished entries
        // drop out on the next alive() call.
        for (Activity a : alive()) {
            if (a instanceof YeePayPersonResigerActivity || a instanceof YeePaySelfEmployedResigerActivity
                    || a instanceof YeePayCompanyResigerActivity
                    || a instanceof ChoseRegisterYeePayTypeActivity) {
                a.finish();
            }
        }
    }

    private static void finishWhere(Class<?> keep) {
        for (Activity a : alive()) {
            if (keep == null || !keep.isInstance(a)) {
                a.finish();
            }
        }
    }

    /**
     * Walks from the end so remove(i) never shifts an index still to be visited, and returns live
     * activities newest first. Example: [A, B cleared, C] keeps C at i=2, removes B at i=1 and
     * keeps A at i=0, giving [C, A].
     */
    private static synchronized List<Activity> alive() {
        List<Activity> list = new ArrayList<>();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                activities.remove(i);
            } else {
                list.add(a);
            }
        }
        return list;
    }
}
