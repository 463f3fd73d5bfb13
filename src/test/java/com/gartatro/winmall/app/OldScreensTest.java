/*
 * Tests the older screens (older home, sign-in, coupons, user centre, complaints, points, quick
 * goods, cached requests and the alternative screens), and holds the helpers that
 * OldScreensListsTest imports. Screens are built with Robolectric and set up through their
 * lifecycle, then reached by tapping entries and following the activity each tap starts. rows, row
 * and goods read list adapters with any header wrapper removed, so counts and positions refer to
 * data rows only. field reads private members by reflection, letting tests wait on internal state
 * or read list items' fields. Every test waits with waitUntil for asynchronous answers before
 * asserting.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.flyco.tablayout.CommonTabLayout;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.TopSpeedActivity;
import com.gartatro.winmall.app.c.activity.more.GetCouponActivity;
import com.gartatro.winmall.app.c.activity.more.PlatformComplaintsActivity;
import com.gartatro.winmall.app.c.activity.more.PointDetailActivity;
import com.gartatro.winmall.app.c.activity.more.SignInActivity;
import com.gartatro.winmall.app.c.activity.uc.CouponActivity;
import com.gartatro.winmall.app.c.activity.uc.MyComplaintActivity;
import com.gartatro.winmall.app.c.activity.uc.MyComplaintDetailActivity;
import com.gartatro.winmall.app.c.activity.uc.UCActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.TopSpeedFragment;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.five.shop.ui.MainHomeActivity;
import com.gartatro.winmall.app.five.shop.ui.MoreShopGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The older screens: the older home, sign-in, coupons, the user centre, complaints, points, quick goods. */
public class OldScreensTest extends AppTest {

    /** The older home as AddDeliveryAddressActivity opens it after a first address. */
    static MainHomeActivity oldHome() {
        // the other permissions it asks for, granted as a user would
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // setup drives the activity through create, start and resume, so its fragments and first
        // requests are under way when it returns.
        return Robolectric.buildActivity(MainHomeActivity.class, new Intent(app(), MainHomeActivity.class)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Builds any screen with a bare intent and no extras, so only screens that need none open
        // correctly this way.
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    /** Taps an entry of the mine tab and follows the screen it starts. */
    static <T extends Activity> T entry(View mine, int id, Class<T> screen) {
        // entry relies on the tap starting exactly the given screen, which follow is told to
        // expect.
        click(mine.findViewById(id));
        return follow(screen);
    }

    static void tapTab(MainHomeActivity home, int index) {
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // The tab layout's first child is the strip holding one view per tab, so index is the
        // tab's position from 0; 2 opens the cart and 3 the messages in these tests.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
    }

    /** Taps an item of the home's "more" menu (sign-in, discounts, coupons, scan). */
    private static void menu(MainHomeActivity home, int item) {
        // Tapping the more button shows a popup window, and the item is looked up in the latest
        // popup's content.
        click(home.sf.getView().findViewById(R.id.more_mybtn));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    static ListAdapter rows(Activity a) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.main_list)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // Unwrapping drops header and footer rows, so a list with one header and one row counts 1,
        // not 2, and row(i) is the i-th data row.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View row(Activity a, int i) {
        // A null convertView makes the adapter inflate a fresh row, and the throwaway FrameLayout
        // only serves as the parent for its layout params.
        return rows(a).getView(i, null, new android.widget.FrameLayout(a));
    }

    private static String dialogTexts() {
        // Gives "" when no dialog was ever shown, so contains checks fail plainly instead of
        // throwing.
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void theOlderHomeOpensWithTheAppsIntentAndSwitchesItsFiveTabs() throws Exception {
        // Opened before any login, so it runs as a guest.
        MainHomeActivity guest = oldHome();
        tapTab(guest, 2);
        // For a guest the cart tab asks for login in a dialog, and the store tab stays visible.
        assertTrue(dialogTexts().contains("请先登录"));
        assertFalse(guest.sf.isHidden());
        // the profile request of a guest gets 299, which leads to the login screen
        follow(com.gartatro.winmall.app.c.activity.LoginActivity.class);
        // each of the guest's requests gets 299, so the login screen may be asked for again
        for (int i = 0; i < 25; i++) {
            waitUntil("a moment", () -> true);
            // Gives the guest's pending answers time to arrive between drains.
            Thread.sleep(20);
            // Drains every started activity, so later follow calls only see screens started after
            // login.
            while (AppFlow.nextStarted() != null) {
            }
        }

        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        MainHomeActivity home = oldHome();
        // The logged-in home has five tabs, reached from the last to the first below.
        assertEquals(5, ((CommonTabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(texts(home.sf.getView()).contains("惠民便利店"));
        // Each tap shows its tab's fragment and hides the one shown before it, which the pairs of
        // assertions check one step at a time.
        tapTab(home, 4);
        assertFalse(home.mf.isHidden());
        tapTab(home, 3);
        assertFalse(home.msgF.isHidden());
        assertTrue(home.mf.isHidden());
        tapTab(home, 2);
        assertFalse(home.cf.isHidden());
        assertTrue(home.msgF.isHidden());
        tapTab(home, 1);
        assertFalse(home.gf.isHidden());
        assertTrue(home.cf.isHidden());
        waitUntil("the categories", () -> texts(home.gf.getView()).contains("生鲜水果 | 粮油调味"));

        click(home.sf.getView().findViewById(R.id.home_type));
        MoreShopGoodsActivity all = follow(MoreShopGoodsActivity.class);
        waitUntil("all categories", () -> texts(all.getWindow().getDecorView()).contains("生鲜水果 | 粮油调味"));
    }

    @Test
    public void aDailySignInFromTheOlderHomeGivesPointsThatThePointsDetailLists() throws Exception {
        View mine = MineTabTest.mineTab(StandIn.newUser(), StandIn.PASSWORD);
        // Opens sign-in from the home's more menu while the mine tab's login stays in effect.
        menu(oldHome(), R.id.view_checkin);
        SignInActivity signIn = follow(SignInActivity.class);
        TextView button = signIn.findViewById(R.id.signinBtn);
        // The button shows the sign-now label only once today's state has loaded, so tapping
        // earlier could act on stale state.
        waitUntil("today's state", () -> "立即签到".equals(button.getText().toString()));
        click(button);
        waitUntil("the sign-in", () -> toastShown("签到成功"));
        // One sign-in gives 5 points, and the button is then disabled.
        assertEquals("签到成功，获得5积分", ((TextView) signIn.findViewById(R.id.signTipTv)).getText().toString());
        assertFalse(button.isEnabled());

        // once a day: a later visit finds today's sign-in
        SignInActivity again = open(SignInActivity.class);
        TextView later = again.findViewById(R.id.signinBtn);
        waitUntil("today's sign-in", () -> "今日已签到".equals(later.getText().toString()));
        assertFalse(later.isEnabled());

        PointDetailActivity points = entry(mine, R.id.tv_mine_point_detail, PointDetailActivity.class);
        waitUntil("the points", () -> rows(points).getCount() == 1);
        // Compares only the leading part of the row, the +5 and its source, since the row goes on
        // with further text.
        assertEquals("+5 | 签到", texts(row(points, 0)).substring(0, "+5 | 签到".length()));
    }

    @Test
    public void aCouponClaimedFromTheOlderHomeIsListedInMyCouponsOnceItsLimitIsReached() throws Exception {
        View mine = MineTabTest.mineTab(StandIn.newUser(), StandIn.PASSWORD);
        MainHomeActivity home = oldHome();
        // The store coupons menu item, which lists two stores' coupons; the platform's come from
        // another item below.
        menu(home, R.id.view_huashang_discount);
        GetCouponActivity stores = follow(GetCouponActivity.class);
        waitUntil("the stores' coupons", () -> rows(stores).getCount() == 2);
        assertTrue(texts(row(stores, 0)).startsWith("满50减5 | 5 | 满50元可用"));

        menu(home, R.id.view_discount);
        GetCouponActivity platform = follow(GetCouponActivity.class);
        waitUntil("the platform's coupons", () -> rows(platform).getCount() == 2);
        View first = row(platform, 0);
        assertTrue(texts(first).contains("平台满30减3"));
        // The first claim succeeds and the second on the same coupon is refused at its limit, so
        // exactly one claimed coupon is listed after.
        click(first.findViewById(R.id.getBtn));
        waitUntil("the claim", () -> toastShown("领取成功"));
        click(first.findViewById(R.id.getBtn));
        waitUntil("the limit", () -> toastShown("已达到领取上限"));

        click(entry(mine, R.id.tv_mine_uc, UCActivity.class).findViewById(R.id.uc_uponLayout));
        CouponActivity coupons = follow(CouponActivity.class);
        waitUntil("my coupons", () -> rows(coupons).getCount() == 1);
        // The whole row in order: source, amount, validity, title, condition, ending with the
        // joiner.
        assertEquals("平台优惠券 | 3 | 有效期：2024-01-01 至 2030-12-31 | 平台满30减3 | 满30元可以抵用3元 |", texts(row(coupons, 0)));
    }

    @Test
    public void aPlatformComplaintNeedsATypeAndTextAndIsListedWithItsDetailInMyComplaints() throws Exception {
        View mine = MineTabTest.mineTab(StandIn.newUser(), StandIn.PASSWORD);
        PlatformComplaintsActivity complain = entry(mine, R.id.tv_mine_complaints, PlatformComplaintsActivity.class);
        // Submitting with nothing chosen is refused for the type first, before the types have even
        // loaded.
        click(complain.findViewById(R.id.submitBtn));
        assertEquals("请选择投诉类型", AppFlow.latestToast());
        // The type dialog is built from the private complaintTypeList, so the test waits for it
        // before tapping the type field.
        waitUntil("the complaint types", () -> {
            try {
                return field(complain, "complaintTypeList") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(complain.findViewById(R.id.typeTv));
        assertTrue(dialogTexts().contains("商品质量 | 配送服务 | 售后服务"));
        ViewGroup types = ShadowDialog.getLatestDialog().findViewById(R.id.dialogLayout);
        // Child 1 of the dialog's layout is the second type, which the type field then shows.
        click(types.getChildAt(1));
        assertEquals("配送服务", ((TextView) complain.findViewById(R.id.typeTv)).getText().toString());
        click(complain.findViewById(R.id.submitBtn));
        assertEquals("请输入投诉内容", AppFlow.latestToast());
        // The complaint text goes into edit_newb_phone, and only with both type and text is the
        // complaint submitted.
        AppFlow.type(complain, R.id.edit_newb_phone, "送货晚了两个小时");
        click(complain.findViewById(R.id.submitBtn));
        waitUntil("the complaint", () -> toastShown("投诉提交成功"));
        // A successful submit closes the complaint screen.
        assertTrue(complain.isFinishing());

        click(entry(mine, R.id.tv_mine_uc, UCActivity.class).findViewById(R.id.uc_compalintLayout));
        MyComplaintActivity list = follow(MyComplaintActivity.class);
        waitUntil("my complaints", () -> rows(list).getCount() == 1);
        View complaint = row(list, 0);
        assertTrue(texts(complaint).contains("未处理 | 送货晚了两个小时"));
        click(complaint);
        MyComplaintDetailActivity detail = follow(MyComplaintDetailActivity.class);
        TextView reason = detail.findViewById(R.id.tv_reason);
        waitUntil("the complaint's detail", () -> "送货晚了两个小时".equals(reason.getText().toString()));
        // The detail loads its reason asynchronously, and its order code is checked only for its
        // leading letters.
        assertTrue(((TextView) detail.findViewById(R.id.tv_orderCode)).getText().toString().startsWith("TS"));
    }

    @Test
    public void theQuickDeliveryGoodsListByCategoryAndSortOrder() throws Exception {
        TopSpeedFragment quick = quickGoods(MineTabTest.mineTab(StandIn.newUser(), StandIn.PASSWORD));
        ListView list = ((PullToRefreshListView) quick.getView().findViewById(R.id.main_list)).getRefreshableView();
        waitUntil("the quick goods", () -> goods(list, "name").contains("红富士苹果"));
        // a radio button of the sort group: its group reports the check
        quick.getView().findViewById(R.id.radio_btn04).performClick();
        // Waits until the release dates read in descending order, compared as strings, which holds
        // for dates of one fixed format.
        waitUntil("the newest first", () -> !list.getAdapter().isEmpty() && goods(list, "releaseDate").equals(sortedNewestFirst(goods(list, "releaseDate"))));
        ExpandableListView tree = quick.treeListView;
        waitUntil("the categories", () -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() == 5);
        // With all groups collapsed, flat position 2 is group 2, the grain and oil category.
        tree.performItemClick(tree.getExpandableListAdapter().getGroupView(2, false, null, tree), 2, 2);
        // 粮油调味: its rice and oil, none of the fruit, still newest first
        waitUntil("the grain and oil goods", () -> goods(list, "name").containsAll(List.of("东北大米", "压榨花生油"))
                && !goods(list, "name").contains("红富士苹果"));
        // Choosing a category keeps the sort order picked before.
        assertEquals(sortedNewestFirst(goods(list, "releaseDate")), goods(list, "releaseDate"));
    }

    @Test
    public void aCachedRequestFirstGivesTheAnswerToItsOwnParametersUnderItsUrl() throws Exception {
        AppFlow.logIn("13800138000", "abc123");
        String url = "https://mall.example/mallservice/getProductInfoById";
        // The apples are fetched first, so a wrong cache key would surface as the apples' answer
        // on the oranges' request.
        List<Result> apples = cachedPost(url, "1001", 1);
        assertTrue(apples.get(0).getResult().toString().contains("红富士苹果"));
        // the same service for other goods: only its own answer, none cached for the apples
        List<Result> oranges = cachedPost(url, "1002", 1);
        assertTrue(oranges.get(0).getResult().toString().contains("赣南脐橙"));
        // asked again: the stored answer first, under the request's URL, then the network's
        Result stored = cachedPost(url, "1002", 2).get(0);
        assertTrue(stored.isFromCache() && stored.getResult().toString().contains("赣南脐橙"));
        assertEquals(url, stored.getUrl());
    }

    /** Posts the detail of goodsId through the cached path, as TopSpeedFragment does; the first answers. */
    private static List<Result> cachedPost(String url, String goodsId, int answers) {
        RequestManager manager = RequestManager.getDefault();
        UserInfo u = UserInfo.getInstance();
        List<Result> got = new java.util.ArrayList<>();
        // The request is built with getFullRequest as the app builds it, and "cache-test" is the
        // tag passed along with it.
        manager.doPostHasCache(app(), url, manager.getFullRequest(RequestConst.getGoodsDetail(goodsId), u.getToken(), u.getUserId(), u.getUserType()),
                new IOnHttpResponseLisenter() {
                    @Override
                    public void onHttpResp(Result result) {
                        // Every answer is kept, cached or not, in the order it arrives.
                        got.add(result);
                    }

                    @Override
                    public void onProgress(String url, long curevalue, long max) {
                    }
                }, "cache-test");
        // Done once at least answers results came and the last is not from cache; with 2, that is
        // the stored answer followed by the network's.
        waitUntil(answers + " answers", () -> got.size() >= answers && !got.get(got.size() - 1).isFromCache());
        return got;
    }

    /** The quick-delivery goods, opened from the mine tab's 极速达. */
    static TopSpeedFragment quickGoods(View mine) {
        TopSpeedActivity host = entry(mine, R.id.tv_mine_top_speed, TopSpeedActivity.class);
        // The fragment is found by its container id in the host's support fragment manager.
        return (TopSpeedFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_top_speed);
    }

    private static List<String> sortedNewestFirst(List<String> dates) {
        List<String> sorted = new java.util.ArrayList<>(dates);
        // Reverse natural order on strings, so "2024-05-01" comes before "2024-04-30".
        sorted.sort(java.util.Collections.reverseOrder());
        return sorted;
    }

    /** A field of each goods the list shows. */
    static List<String> goods(ListView list, String name) {
        // With no adapter yet the loop does not run and an empty list comes back, which the waits
        // treat as not ready.
        ListAdapter a = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            try {
                // String.valueOf turns a null field into "null" instead of throwing.
                out.add(String.valueOf(field(a.getItem(i), name)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    @Test
    public void theOldProfileTakesAPhotoWithoutTheMicrophone() {
        AppFlow.logIn("13800138000", "abc123");
        // Denied beforehand, so any check for the microphone finds it refused.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Activity profile = open(com.gartatro.winmall.app.c.activity.userinfo.UserInfoActivity.class);
        click(profile.findViewById(R.id.from_cap));
        // were the microphone asked for, the user would decline it
        for (android.app.Fragment asking : profile.getFragmentManager().getFragments()) {
            // Each platform fragment of the profile gets the denial result, whichever of them
            // asked.
            asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        }
        assertFalse(profile.isFinishing());
        // Despite the denial the profile stays open and the next screen started is the camera's
        // image capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(profile).getNextStartedActivity().getAction());
    }

    @Test
    public void theOlderAlternativesOpenWithTheIntentsTheirCodeReads() throws Exception {
        AppFlow.logIn("13800138000", "abc123");
        List<Class<? extends Activity>> screens = List.of(
                com.gartatro.winmall.app.c.activity.SplashActivity.class,
                com.gartatro.winmall.app.c.activity.GuideActivity.class,
                com.gartatro.winmall.app.c.activity.MainActivity.class,
                com.gartatro.winmall.app.five.shop.ui.OldMainHomeActivity.class,
                com.gartatro.winmall.app.c.activity.LangfeiLoginActivity.class,
                com.gartatro.winmall.app.c.activity.userinfo.UserInfoActivity.class,
                com.gartatro.winmall.app.c.activity.yeepay.YeePayCompanyResigerActivityBeiFen.class);
        // Each screen, built with a bare intent while logged in, must not be finishing right after
        // setup.
        for (Class<? extends Activity> screen : screens) {
            Activity a = open(screen);
            assertFalse(screen.getSimpleName(), a.isFinishing());
        }
        for (Class<? extends Activity> detail : List.of(com.gartatro.winmall.app.c.activity.GoodsDetailActivity.class,
                com.gartatro.winmall.app.yihui.ui.activity.ViedoGoodsDetailActivity.class,
                com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivityBanner.class)) {
            // Each detail gets goodsId 1001 and isAdvert 0 as extras.
            Activity a = Robolectric.buildActivity(detail, new Intent(app(), detail).putExtra("goodsId", "1001").putExtra("isAdvert", 0)).setup().get();
            assertFalse(detail.getSimpleName(), a.isFinishing());
            if (detail != com.gartatro.winmall.app.yihui.ui.activity.ViedoGoodsDetailActivity.class) {
                // (the video variant's code never puts its fragments on screen)
                waitUntil("the goods", () -> texts(a.getWindow().getDecorView()).contains("红富士苹果 | ¥29.90 | ¥39.90"));
                // The loading-failed text must be absent once the goods show.
                assertFalse(texts(a.getWindow().getDecorView()).contains("加载失败"));
            }
        }
        // the backup fragments: the old detail casts its activity to GoodsDetailActivity
        FragmentActivity oldDetail = Robolectric.buildActivity(com.gartatro.winmall.app.c.activity.GoodsDetailActivity.class,
                new Intent(app(), com.gartatro.winmall.app.c.activity.GoodsDetailActivity.class).putExtra("goodsId", "1002")).setup().get();
        android.support.v4.app.Fragment old = new com.gartatro.winmall.app.five.shop.ui.fragment.GoodsDetailOldFragment();
        old.setArguments(new android.os.Bundle());
        // commitNow attaches the fragment synchronously, so its view exists for the wait; its
        // arguments are an empty bundle.
        oldDetail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, old).commitNow();
        waitUntil("the old detail", () -> texts(old.getView()).startsWith("赣南脐橙"));
        // A plain FragmentActivity is enough to host the backup goods list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.support.v4.app.Fragment backup = new com.gartatro.winmall.app.five.shop.ui.fragment.NewGoodsFragmentBeiFen();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, backup).commitNow();
        waitUntil("the backup goods list", () -> texts(backup.getView()).contains("红富士苹果"));
    }
}
