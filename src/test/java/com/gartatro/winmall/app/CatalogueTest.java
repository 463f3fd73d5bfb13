/*
 * Covers the home tab, a category's goods list and goods search, driven through a signed-in new
 * user. The helpers read lists without waiting for layout: RecyclerView rows are bound into
 * detached holders, and ListView rows are bound one adapter position at a time, keeping only
 * GoodsBean items. started drains AppFlow's queue of started intents until it finds the wanted
 * activity, so whatever it passes over is gone for later calls. Tests wait with waitUntil for each
 * asynchronous load before asserting on counts, order and texts.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.GoodsSearchActivity;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.view.ShareWayDialog;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiTypeGoodListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab, a category's goods (sorted, paged) and search. */
public class CatalogueTest extends AppTest {

    /**
     * A finger on a touch screen: no view takes the focus by itself (a search box would open
     * search); and the rest of what the home asks for granted, so that it asks for nothing.
     */
    @Before
    public void aTouchScreenAndPermissions() {
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        // These are granted on top of AppTest's grants so the home screen finds nothing left to
        // request and starts no permission screen.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
    }

    /** The row the list shows for a position, bound by its adapter. */
    static View row(RecyclerView list, int position) {
        // View type 0 is always asked for, and the holder is bound into a detached FrameLayout, so
        // a position can be read even if the list has not laid it out on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(app()), 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The goods names a list shows, in order (headers left out). */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Every adapter position is visited, but only GoodsBean items count, so header or
        // separator rows do not shift the indices the tests assert on.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof GoodsBean) {
                names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_name));
            }
        }
        return names;
    }

    /** The next activity of this class the app started (others, such as permission requests, passed over), or null. */
    static Intent started(Class<?> activity) {
        // Each polled intent is removed from AppFlow's queue, including those that do not match
        // and those without a component. The loop ends when the queue is empty, so a second call
        // only sees intents started after the first one.
        for (Intent next = AppFlow.nextStarted(); next != null; next = AppFlow.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The list closes its header and footer 100 ms after an answer. */
    static void afterTheFooterCloses() {
        // Idling 200 ms covers the 100 ms delay, so a following load-more finds the footer closed
        // and is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static YiHuiMainHomeActivity categoriesTab() throws Exception {
        YiHuiMainHomeActivity home = AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // Tab index 1 is the categories tab, whose fragment the tests reach through home.gf.
        HomeTabsTest.tapTab(home, 1);
        return home;
    }

    @Test
    public void theHomeTabShowsTheStoresBannersGoodsSectionsAndJdGoods() throws Exception {
        YiHuiMainHomeActivity home = AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        View page = home.sf.getView();
        ConvenientBanner<?> banner = page.findViewById(R.id.convenientBanner);
        RecyclerView seckill = page.findViewById(R.id.rv_seckill);
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        RecyclerView jd = page.findViewById(R.id.rv_jd);
        LinearLayout sections = page.findViewById(R.id.ll_home_sections);
        // Each section loads from its own request, so the test waits for every expected count
        // before it asserts anything.
        waitUntil("the banners", () -> banner.getViewPager().getAdapter() != null);
        waitUntil("the seckill", () -> seckill.getAdapter().getItemCount() == 2);
        waitUntil("the goods", () -> goods.getAdapter().getItemCount() == 28);
        waitUntil("the sections", () -> sections.getChildCount() == 4);
        waitUntil("the jd goods", () -> jd.getAdapter().getItemCount() == 3);
        // the banners of every store (a goods and a promotion) and of the user's store 501, not those of store 502
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_home_seckill).getVisibility());
        View cherries = row(seckill, 0);
        assertEquals("智利车厘子", text(cherries, R.id.tv_goodsName));
        assertEquals(View.VISIBLE, cherries.findViewById(R.id.ll_seckill).getVisibility());
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_goodsName));
        // Position 2 of this list is the item whose click opens a ShareWayDialog instead of a
        // goods page.
        View pinGou = row(jd, 2);
        assertEquals("到手价约：34.31", text(pinGou, R.id.tv_newPrice));
        click(pinGou.findViewById(R.id.ll_father));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareWayDialog);
        click(cherries.findViewById(R.id.ll_father));
        Intent detail = started(YiHuiGoodDetailActivity.class);
        // The seckill tile opens the goods detail with its goods id, and isAdvert is read with a
        // default of -1 so that a missing extra fails the 0 check.
        assertEquals("1023", detail.getStringExtra("goodsId"));
        assertEquals(0, detail.getIntExtra("isAdvert", -1));
    }

    @Test
    public void aCategorysGoodsAreSortedPagedAndRefreshed() throws Exception {
        YiHuiMainHomeActivity home = categoriesTab();
        RecyclerView tiles = home.gf.getView().findViewById(R.id.listView);
        waitUntil("the categories", () -> tiles.getAdapter().getItemCount() == 4);
        // Row 0 is the first category tile; clicking its ll_father opens
        // YiHuiTypeGoodListActivity, which AppFlow.follow builds from the started intent.
        click(row(tiles, 0).findViewById(R.id.ll_father));
        YiHuiTypeGoodListActivity list = AppFlow.follow(YiHuiTypeGoodListActivity.class);
        ListView rows = list.findViewById(R.id.main_list);
        // A page holds 20 goods. The second page adds only 2 (22 in all), and the next load-more
        // brings nothing, which the footer reports.
        waitUntil("the first page of 生鲜水果", () -> names(rows).size() == 20);
        assertEquals("红富士苹果", names(rows).get(0));
        list.findViewById(R.id.radio_btn03).performClick();
        // Each sort button reloads from page 1, so the wait checks for a 20-item page and its new
        // first name, not just a changed first name.
        waitUntil("the cheapest first", () -> names(rows).size() == 20 && names(rows).get(0).equals("山东大葱"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitUntil("the second page", () -> names(rows).size() == 22);
        assertEquals("智利车厘子", names(rows).get(21));
        afterTheFooterCloses();
        refresh.autoLoadMore();
        // The footer is taken to be the refresh layout's last child, and its text switches between
        // the no-more-data and load-more states.
        TextView footer = (TextView) refresh.getChildAt(refresh.getChildCount() - 1);
        waitUntil("the end of the list", () -> footer.getText().toString().equals("没有更多数据了"));
        click(list.findViewById(R.id.radio_btn02));
        waitUntil("the best seller first", () -> names(rows).size() == 20 && names(rows).get(0).equals("广西砂糖橘"));
        list.findViewById(R.id.radio_btn04).performClick();
        waitUntil("the newest first", () -> names(rows).size() == 20 && names(rows).get(0).equals("智利车厘子"));
        refresh.autoRefresh();
        afterTheFooterCloses();
        // A refresh after reaching the end must reset to page 1 and show the load-more footer
        // again.
        waitUntil("page one again, more to load", () -> names(rows).size() == 20 && footer.getText().toString().equals("上拉加载更多"));
        // an order placed elsewhere reloads the list from page 1
        refresh.autoLoadMore();
        waitUntil("the second page again", () -> names(rows).size() == 22);
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.huashang.yimi.app.c.refreshGoods"));
        // Both 20 and 24 end the wait: a reload from page 1 gives 20, while appending another page
        // would give 24. The assertion then fails in that case instead of timing out.
        waitUntil("the reload", () -> names(rows).size() == 20 || names(rows).size() == 24);
        assertEquals(20, names(rows).size());
        // This call drains every earlier started intent, so the next started call sees only what
        // the focus change below starts.
        assertNull(started(GoodsSearchActivity.class));
        // In touch mode nothing gets focus by itself, so focusing the search box here is what
        // opens the search screen.
        list.findViewById(R.id.searchView_s).findViewById(R.id.et_key).requestFocus();
        assertNotNull(started(GoodsSearchActivity.class));
    }

    @Test
    public void theCategoriesTabSearchesGoodsAndAsksForAKeyword() throws Exception {
        YiHuiMainHomeActivity home = categoriesTab();
        // A positive height shows that the category list was laid out with room on the tab.
        assertTrue(home.gf.getView().findViewById(R.id.listView).getHeight() > 0);
        home.gf.getView().findViewById(R.id.searchView_s).findViewById(R.id.et_key).requestFocus();
        GoodsSearchActivity search = AppFlow.follow(GoodsSearchActivity.class);
        EditText key = search.findViewById(R.id.searchView).findViewById(R.id.et_key);
        // With the box empty, the search action only shows a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字搜索", AppFlow.latestToast());
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.main_list)).getRefreshableView();
        key.setText("苹果");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the apples", () -> names(rows).size() == 4);
        // The search for 苹果 returns four goods, in the server's default order.
        assertEquals(List.of("红富士苹果", "阿克苏冰糖心苹果", "烟台栖霞苹果", "嘎啦苹果"), names(rows));
        search.findViewById(R.id.radio_btn03).performClick();
        waitUntil("the cheapest apple first", () -> names(rows).size() == 4 && names(rows).get(0).equals("嘎啦苹果"));
        // The position equal to the header count is the first data row, here the cheapest apple
        // after the price sort, whose goods id is 1013.
        rows.performItemClick(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), rows.getHeaderViewsCount(), 0);
        Intent detail = started(YiHuiGoodDetailActivity.class);
        assertEquals("1013", detail.getStringExtra("goodsId"));
        View clear = search.findViewById(R.id.searchView).findViewById(R.id.key_delete);
        assertTrue(clear.isShown() && clear.getWidth() > 0);
        // These layout checks need the search field to be at least one line tall and to start at
        // or right of the back button's right edge.
        int[] field = new int[2], back = new int[2];
        key.getLocationOnScreen(field);
        View backButton = search.findViewById(R.id.titlebar_back_mybtn);
        backButton.getLocationOnScreen(back);
        assertTrue(key.getHeight() >= key.getLineHeight() && field[0] >= back[0] + backButton.getWidth());
        click(clear);
        assertEquals("", key.getText().toString());
    }
}
