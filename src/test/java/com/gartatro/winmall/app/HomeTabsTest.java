/*
 * Drives the home activity's tab bar under Robolectric and checks which of the fragments sf, gf,
 * cf and mf is shown after each tap. One test logs in first and also reads the category list that
 * the second tab loads from the server. A second test builds the home with no session and checks
 * that tabs 2 and 3 leave sf showing and raise a dialog whose confirm button starts LoginActivity.
 * A third logs in a store account and waits for the toast that follows.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Switching the home tabs (a user needed for two), and the categories the server holds. */
public class HomeTabsTest extends AppTest {

    /**
     * Clicks the index-th child of the tab layout's first child, which is the container holding
     * one view per tab; index 0 is the first tab and 3 the last.
     */
    static void tapTab(YiHuiMainHomeActivity home, int index) {
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
    }

    @Test
    public void theTabsSwitchAndTheCategoriesTabListsTheServersCategories() {
        YiHuiMainHomeActivity home = AppFlow.logIn("13800138000", "abc123");
        assertFalse(home.sf.isHidden());
        tapTab(home, 1);
        assertFalse(home.gf.isHidden());
        assertTrue(home.sf.isHidden());
        RecyclerView list = home.gf.getView().findViewById(R.id.listView);
        // The adapter is filled only after the server answers, so the count of 4 is waited for
        // rather than read at once.
        waitUntil("the categories", () -> list.getAdapter().getItemCount() == 4);
        // Creates and binds a row by hand, with view type 0 and a throwaway parent, instead of
        // laying out the list; position 1 is the second category.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(app()), 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("粮油调味", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        tapTab(home, 2);
        assertFalse(home.cf.isHidden());
        tapTab(home, 3);
        assertFalse(home.mf.isHidden());
        assertTrue(home.gf.isHidden());
    }

    @Test
    public void withoutAUserTheCartAndMineTabsAskForALogin() {
        // a home whose session is gone: /userInfoForC answers 299 and the app opens LoginActivity itself
        YiHuiMainHomeActivity home = Robolectric.buildActivity(YiHuiMainHomeActivity.class).setup().get();
        AppFlow.follow(LoginActivity.class);
        // Checks tabs 2 and 3 in turn; after each tap sf must still be the fragment showing,
        // because the switch is refused.
        for (int tab = 2; tab <= 3; tab++) {
            tapTab(home, tab);
            assertTrue(home.sf.isVisible() && home.cf.isHidden() && home.mf.isHidden());
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(AppFlow.texts(dialog).contains("请先登录"));
            click(AppFlow.withText(dialog, "确认"));
            // Confirming the dialog starts a new LoginActivity, separate from the one followed
            // above.
            assertEquals(LoginActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        }
    }


    @Test
    public void aStoreAccountIsToldByTheServerItIsAStore() {
        // /userInfoForC says isStore 1; the IM sign-in it leads to can't be had here
        AppFlow.logIn("13900139000", "shop8888");
        waitUntil("the store's IM sign-in", () -> AppFlow.toastShown("未开通语音播报功能，请联系客服开通！"));
    }
}
