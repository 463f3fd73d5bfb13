/*
 * Tests that drive the older list screens in Robolectric and check what they show: favourites,
 * reviews, footprints, the quick cart, the promotion banner and the older home's tabs. Server
 * state is set up first by posting straight to StandIn with the logged-in user's token and id
 * through cart and post. The screens are then reached through the OldScreensTest helpers and
 * AppFlow's click and follow. Each test waits for a list or text to fill before asserting, and
 * reads joined view texts or the cart's raw JSON.
 */
package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.withText;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.follow;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static com.gartatro.winmall.app.OldScreensTest.entry;
import static com.gartatro.winmall.app.OldScreensTest.goods;
import static com.gartatro.winmall.app.OldScreensTest.oldHome;
import static com.gartatro.winmall.app.OldScreensTest.row;
import static com.gartatro.winmall.app.OldScreensTest.rows;
import static com.gartatro.winmall.app.OldScreensTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.SalesActivity;
import com.gartatro.winmall.app.c.activity.uc.BrowerActivity;
import com.gartatro.winmall.app.c.activity.uc.FavariteActivity;
import com.gartatro.winmall.app.c.activity.uc.MyEvaluateActivity;
import com.gartatro.winmall.app.c.activity.uc.UCActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.TopSpeedFragment;
import com.gartatro.winmall.app.five.shop.ui.MainHomeActivity;
import com.gartatro.winmall.app.five.shop.ui.MoreShopGoodsActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The older screens that rest on the catalogue, detail, cart and messages: the promotion banner, the user centre's
 * favourites, reviews and footprints, the quick goods' cart, the older home's tabs. */
public class OldScreensListsTest extends AppTest {


    /** The user's cart lines of a kind (isFastEnd "0" quick, "1" normal) as the server holds them. */
    private static String cart(String isFastEnd) throws Exception {
        // Asks for page 1 with up to 30 lines, so a cart is read whole only while it holds 30
        // lines or fewer.
        JsonObject ask = new JsonObject();
        ask.addProperty("isFastEnd", isFastEnd);
        ask.addProperty("pageIndex", 1);
        ask.addProperty("pageSize", 30);
        UserInfo me = UserInfo.getInstance();
        // Returns the answer's body as JSON text, so callers check it by substring or, for an
        // empty cart, by exact match.
        return StandIn.post("http://mall.example/mallservice/cart/showcartC", ask, me.getToken(), me.getUserId()).get("body").toString();
    }

    /**
     * Adds userId to the caller's own body object before sending, and discards the answer, so a
     * refused request only shows up as a later wait timing out.
     */
    private static void post(String path, JsonObject body) throws Exception {
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        StandIn.post("http://mall.example/mallservice" + path, body, UserInfo.getInstance().getToken(), UserInfo.getInstance().getUserId());
    }

    @Test
    public void aFavouriteIsListedInMyFavouritesUntilALongPressRemovesIt() throws Exception {
        // A fresh user has no favourites, so the one posted just below is the only row expected.
        View mine = MineTabTest.mineTab(StandIn.newUser(), StandIn.PASSWORD);
        JsonObject fav = new JsonObject();
        fav.addProperty("productId", "1002");
        post("/productCollection", fav);
        click(entry(mine, R.id.tv_mine_uc, UCActivity.class).findViewById(R.id.uc_favLayout));
        FavariteActivity favs = follow(FavariteActivity.class);
        waitUntil("my favourites", () -> rows(favs).getCount() == 1);
        ListView list = ((PullToRefreshListView) favs.findViewById(R.id.main_list)).getRefreshableView();
        // getChildAt takes an index among the visible children, while the first data row sits at
        // adapter position headerCount; with one header and nothing scrolled, that is child 1 - 0
        // = 1.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertTrue(texts(row), texts(row).startsWith("赣南脐橙 | 3kg"));
        // The long press asks for confirmation in a dialog, and its confirm button is found by its
        // text.
        row.performLongClick();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        // The empty-list text appears only once the list has reloaded without the removed
        // favourite.
        waitUntil("the favourite removed", () -> texts(favs.getWindow().getDecorView()).contains("暂无数据"));
    }

    @Test
    public void myReviewsListTheReviewsIWroteWithTheShopsReply() throws Exception {
        // A fixed account whose two reviews are already on the server, so no setup posts are
        // needed.
        View mine = MineTabTest.mineTab("13800138000", "abc123");
        click(entry(mine, R.id.tv_mine_uc, UCActivity.class).findViewById(R.id.uc_evaluateLayout));
        MyEvaluateActivity reviews = follow(MyEvaluateActivity.class);
        waitUntil("my reviews", () -> rows(reviews).getCount() == 2);
        String first = texts(row(reviews, 0));
        assertTrue(first, first.contains("红富士苹果") && first.contains("感谢您的支持！"));
    }

    @Test
    public void aQuickGoodsOpenedFromTheListIsInMyFootprintsAndGoesToTheQuickCart() throws Exception {
        View mine = MineTabTest.mineTab(StandIn.newUser(), StandIn.PASSWORD);
        TopSpeedFragment quick = OldScreensTest.quickGoods(mine);
        ListView list = ((PullToRefreshListView) quick.getView().findViewById(R.id.main_list)).getRefreshableView();
        waitUntil("the quick goods", () -> goods(list, "name").contains("赣南脐橙"));
        // The index is taken in the wrapped adapter, which excludes headers, so the header count
        // is added back for performItemClick's position; with one header and the orange at 3,
        // position 4 is clicked.
        int orange = goods(list, "name").indexOf("赣南脐橙");
        list.performItemClick(null, orange + list.getHeaderViewsCount(), 0);
        YiHuiGoodDetailActivity detail = follow(YiHuiGoodDetailActivity.class);
        waitUntil("the detail", () -> texts(detail.getWindow().getDecorView()).contains("赣南脐橙"));
        // Opening the detail is what records the footprint, and a fresh user has no other, hence
        // exactly one row.
        click(entry(mine, R.id.tv_mine_uc, UCActivity.class).findViewById(R.id.uc_browerLayout));
        BrowerActivity footprints = follow(BrowerActivity.class);
        waitUntil("my footprints", () -> rows(footprints).getCount() == 1);
        assertTrue(texts(row(footprints, 0)).contains("赣南脐橙"));

        // the orange ships from 2: one alone is refused before any request
        View item = list.getAdapter().getView(orange + list.getHeaderViewsCount(), null, list);
        // The row is built anew by the adapter for that position rather than taken from the list's
        // children, so the tap works even if the row is scrolled off.
        click(item.findViewById(R.id.btn_cart));
        View drawer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(drawer.findViewById(R.id.btn_drawer_cart));
        // The toast is read at once with no wait, which holds only if the refusal is shown
        // synchronously on the tap.
        assertEquals("该商品必须购买2件才能发货", AppFlow.latestToast());
        // Raises the drawer's quantity from 1 to 2, the shipping minimum the refusal named.
        click(withText(drawer, "+"));
        click(drawer.findViewById(R.id.btn_drawer_cart));
        waitUntil("the quick cart", () -> toastShown("加入购物车成功！"));
        assertTrue(cart("0").contains("赣南脐橙"));
        // The normal cart ("1") must be exactly empty, proving the goods went only to the quick
        // cart ("0").
        assertEquals("{\"goodsList\":[]}", cart("1"));
    }

    @Test
    public void thePromotionBannerOfTheOlderHomeOpensItsSalesPage() throws Exception {
        // Logs in before the home opens, so its first loads run as the user.
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        MainHomeActivity home = oldHome();
        ConvenientBanner<?> banner = home.sf.getView().findViewById(R.id.convenientBanner);
        // the banners of every store (a goods and the promotion) and of the user's store
        waitUntil("the banners", () -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 3);
        // instantiateItem gives the page view for adapter position 2, the third of the three
        // banners, and tapping it starts the sales page followed next.
        click((View) banner.getViewPager().getAdapter().instantiateItem(banner.getViewPager(), 2));
        SalesActivity sale = follow(SalesActivity.class);
        waitUntil("the promotion's goods", () -> texts(sale.getWindow().getDecorView()).contains("赣南脐橙"));
        String shown = texts(sale.getWindow().getDecorView());
        // The promotion's title and both fruit goods must show, while a goods outside it must not.
        assertTrue(shown, shown.contains("水果特惠周") && shown.contains("红富士苹果") && shown.contains("赣南脐橙") && !shown.contains("东北大米"));
    }

    @Test
    public void theOlderHomesTabsShowTheStoresGoodsTheCartTheMessagesAndTheMemberGoods() throws Exception {
        AppFlow.logIn(StandIn.newUser(), StandIn.PASSWORD);
        // Two of goods 100201 go into the normal cart (isFastEnd "1") before the home opens, so
        // the cart tab loads them on first view.
        JsonObject add = new JsonObject();
        add.addProperty("goodsId", "100201");
        add.addProperty("isFastEnd", "1");
        add.addProperty("goodsNum", 2);
        post("/cart/addShopCart", add);
        MainHomeActivity home = oldHome();
        waitUntil("the store's goods", () -> texts(home.sf.getView()).contains("惠民便利店 | 红富士苹果"));

        tapTab(home, 2);
        // The row's texts joined in order: name, weight, points, minus, the count 2, plus.
        waitUntil("the cart", () -> texts(home.cf.getView()).contains("赣南脐橙 | 3kg | 200积分 | – | 2 | +"));
        click(withText(home.cf.getView(), "+"));
        // cart throws a checked exception that the lambda cannot, so it is wrapped and a failed
        // request fails the test instead of being waited out; the count goes from 2 to 3 and the
        // server holds it as a string.
        waitUntil("one more", () -> {
            try {
                return cart("1").contains("\"buyNum\":\"3\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Tab 3 is the messages tab, whose text lists the title, time and body of each message.
        tapTab(home, 3);
        waitUntil("the messages", () -> texts(home.msgF.getView()).contains("欢迎加入 | 2024-05-01 09:00:00 | 五一配送安排"));

        // The same button that opens all categories in OldScreensTest opens the member-priced list
        // here.
        click(home.sf.getView().findViewById(R.id.home_type));
        MoreShopGoodsActivity more = follow(MoreShopGoodsActivity.class);
        // the member-priced goods (isFmn "1") only
        waitUntil("the member goods", () -> texts(more.getWindow().getDecorView()).contains("会员山核桃 | ¥88.00"));
        // The apple is not member-priced, so it must be absent from this list.
        assertTrue(!texts(more.getWindow().getDecorView()).contains("红富士苹果"));
    }
}
