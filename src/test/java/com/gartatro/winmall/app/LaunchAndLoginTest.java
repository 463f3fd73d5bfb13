/*
 * Covers how the app starts. The launcher intent opens the splash, which sends a first run through
 * a three-page welcome pager to login and a later run straight to login. The remaining tests cover
 * the crash handler writing to the crash log in the cache directory, where a password login keeps
 * the user, and the loading dialog's spinner when the dialog is shown again just after being
 * dismissed. The last test checks the login screen's refusals for an empty phone and a wrong
 * password.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.latestToast;
import static com.gartatro.winmall.app.AppFlow.type;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.eldero.library_v3.view.ProgressWheel;
import com.flyco.tablayout.CommonTabLayout;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiLoginActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiSplashActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiWelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;

/** The launcher's routing, and logging in with phone and password. */
public class LaunchAndLoginTest extends AppTest {

    /**
     * Takes the launch intent from the package manager and checks that it targets the splash, so
     * the tests below start the app the way the launcher does.
     */
    private static Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(YiHuiSplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aFirstRunGoesFromTheSplashThroughTheWelcomePagesToLogin() {
        Robolectric.buildActivity(YiHuiSplashActivity.class, launcherIntent()).setup();
        YiHuiWelcomActivity welcome = follow(YiHuiWelcomActivity.class);
        ViewPager pager = welcome.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves the pager to the third and last page before the tap.
        pager.setCurrentItem(2);
        // tapping the last guide page leads to login
        click(findPage(pager, 2));
        follow(YiHuiLoginActivity.class);
        // Once login has started, the welcome screen must be finishing itself.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void anUncaughtExceptionIsLoggedBeforeThePreviousHandlerRuns() throws Exception {
        // nanoTime makes the message unique, so a line left in the log by an earlier run cannot
        // satisfy the check below.
        RuntimeException crash = new RuntimeException("crash " + System.nanoTime());
        try {
            // Calls the app's default handler directly. The handler writes the crash to the log
            // and then passes it on to the handler that was set before it.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } catch (RuntimeException previousHandlerMissing) {
            // the test JVM has no handler before the app's
        }
        File log = new File(app().getCacheDir(), "crash/crash.log");
        // Reads the whole log as UTF-8; it must contain this crash's message.
        assertTrue(log.exists() && new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(crash.getMessage()));
    }

    /**
     * ViewPager children need not be in page order, so the first child that has a click listener
     * is returned. The child at index is used only when no child has a listener.
     */
    private static android.view.View findPage(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View child = pager.getChildAt(i);
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return pager.getChildAt(index);
    }

    @Test
    public void aLaterRunWithNoUserGoesStraightToLogin() {
        // Clears the first-run flag in the "user" preferences so the splash takes the
        // returning-user path. commit writes synchronously, so the value is stored before the
        // splash reads it.
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        Robolectric.buildActivity(YiHuiSplashActivity.class, launcherIntent()).setup();
        follow(YiHuiLoginActivity.class);
    }

    @Test
    public void aPasswordLoginOpensTheHomeAndKeepsTheUser() {
        YiHuiMainHomeActivity home = AppFlow.logIn("13800138000", "abc123");
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // The home shows four tabs.
        assertEquals(4, tabs.getTabCount());
        assertEquals("10001", UserInfo.getInstance().getUserId());
        assertFalse(UserInfo.getInstance().getToken().isEmpty());
        // where the app reads the user back
        assertEquals("10001", app().getSharedPreferences("USERINFO_CACHE", Context.MODE_PRIVATE).getString("userid", ""));
        // The login flag in the "user" preferences must also be set.
        assertTrue(app().getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isloginMMD", false));
    }

    @Test
    public void theLoadingSpinnerTurnsWhileTheDialogIsShownAgainAndStopsOnceHidden() {
        YiHuiLoginActivity login = Robolectric.buildActivity(YiHuiLoginActivity.class).setup().get();
        ProgressDialog loading = new ProgressDialog(login);
        ProgressWheel wheel = loading.findViewById(R.id.progress_wheel);
        // closed and opened again at once, as by a second request right after the first
        loading.show();
        loading.dismiss();
        loading.show();
        // Runs the main looper one second ahead, so any posted start or stop of the wheel has
        // taken effect before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(wheel.isSpinning());
        // hide keeps the dialog, unlike dismiss; the wheel must still stop.
        loading.hide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wheel.isSpinning());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyPhoneIsRefused() {
        YiHuiLoginActivity login = Robolectric.buildActivity(YiHuiLoginActivity.class).setup().get();
        // Clicks tv_pwd_see before typing, so both checks below run after that view has been
        // toggled.
        click(login.findViewById(R.id.tv_pwd_see));
        type(login, R.id.edit_account, "");
        type(login, R.id.edit_psw, "abc123");
        click(login.findViewById(R.id.btn_login));
        // The empty phone is refused at once, with no wait on the server.
        assertEquals("请输入手机号", latestToast());

        type(login, R.id.edit_account, "13800138000");
        type(login, R.id.edit_psw, "wrong-password");
        click(login.findViewById(R.id.btn_login));
        // The wrong-password message comes from the server's answer, so the test waits for it.
        waitUntil("the server's answer", () -> "密码错误".equals(latestToast()));
        // A refused login starts no activity and leaves the login screen open.
        assertNull(AppFlow.nextStarted());
        assertFalse(login.isFinishing());
    }
}
