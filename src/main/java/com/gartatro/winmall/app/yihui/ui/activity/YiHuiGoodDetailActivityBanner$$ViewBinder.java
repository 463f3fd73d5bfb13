/*
 * Connects the detail screen's layout to its fields and click handler. bind looks up each required
 * view by id, casts it to the type of the field it fills, and stores it on the target activity. It
 * also gives ten clickable views a debouncing listener, and every one of those listeners calls the
 * same target.viewClick, which tells them apart by view id. unbind sets each view field back to
 * null so the activity stops holding those views. bind must run before the activity touches any of
 * these fields.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldero.library_v3.view.QCheckBox;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.GoodsDetailSaleView;
import com.youth.banner.Banner;

public class YiHuiGoodDetailActivityBanner$$ViewBinder<T extends YiHuiGoodDetailActivityBanner> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is missing from the inflated layout, and the quoted
     * description names the field in that error. A layout without any one of these views therefore
     * fails here, not later in the activity.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView infers the target type from the field being assigned (here a Banner), so a view
        // of another class in the layout fails at bind time.
        View view = finder.findRequiredView(source, R.id.convenientBannerGood, "field 'convenientBanner'");
        target.convenientBanner =
                finder.castView(view, R.id.convenientBannerGood, "field 'convenientBanner'");
        // This id comes from the library module's R class, not the app's, so the toolbar must be
        // present in the included library layout.
        view = finder.findRequiredView(source, com.eldero.library_v3.R.id.my_toolbar, "field 'myToolbar'");
        // The toolbar, the status-bar spacer and the video title bar are kept as plain View, so no
        // cast is needed.
        target.myToolbar =view;
        view = finder.findRequiredView(source, R.id.view_state, "field 'viewState'");
        target.viewState =view;
        //全屏播放的控件
        view = finder.findRequiredView(source, R.id.rl_videoView, "field 'playerParent'");
        target.playerParent =finder.castView(view, R.id.rl_videoView, "field 'playerParent'");

        view = finder.findRequiredView(source, R.id.goods_name, "field 'goods_name'");
        target.goods_name = finder.castView(view, R.id.goods_name, "field 'goods_name'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'");
        target.goods_price = finder.castView(view, R.id.goods_price, "field 'goods_price'");
        view = finder.findRequiredView(source, R.id.bargain_goods_price, "field 'bargain_goods_price'");
        target.bargain_goods_price = finder.castView(view, R.id.bargain_goods_price, "field 'bargain_goods_price'");
        view = finder.findRequiredView(source, R.id.goods_stock, "field 'goods_stock'");
        target.goods_stock = finder.castView(view, R.id.goods_stock, "field 'goods_stock'");
        view = finder.findRequiredView(source, R.id.goods_releaseDate, "field 'goods_releaseDate'");
        target.goods_releaseDate = finder.castView(view, R.id.goods_releaseDate,
                "field 'goods_releaseDate'");
        // The favourite box both fills a field and takes clicks, so the same view is used for the
        // cast and the listener.
        view = finder.findRequiredView(source, R.id.btn_favorite_yihui, "field 'btn_favorite' and method 'viewClick'");
        target.btn_favorite = finder.castView(view, R.id.btn_favorite_yihui, "field 'btn_favorite'");
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, and viewClick
        // adds its own fast-double-click check after that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.sales_panel, "field 'sales_panel'");
        target.sales_panel = finder.castView(view, R.id.sales_panel, "field 'sales_panel'");
        view = finder.findRequiredView(source, R.id.detail_webview, "field 'detail_webview'");
        target.detail_webview = finder.castView(view, R.id.detail_webview, "field 'detail_webview'");
        view = finder.findRequiredView(source, R.id.recommend_panel, "field 'recommend_panel'");
        target.recommend_panel =
                finder.castView(view, R.id.recommend_panel, "field 'recommend_panel'");
        view = finder.findRequiredView(source, R.id.bottom_bar, "field 'llFatherButtom'");
        target.llFatherButtom =
                finder.castView(view, R.id.bottom_bar, "field 'llFatherButtom'");
        view = finder.findRequiredView(source, R.id.ll_father_body, "field 'llFatherBody'");
        target.llFatherBody =
                finder.castView(view, R.id.ll_father_body, "field 'llFatherBody'");
        view = finder.findRequiredView(source, R.id.ll_toPlay, "field 'llToPlay' and method 'viewClick'");
        target.llToPlay = finder.castView(view, R.id.ll_toPlay, "field 'llToPlay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.activity_view, "field 'activity_view'");
        target.activity_view =
                finder.castView(view, R.id.activity_view, "field 'activity_view'");
        view = finder.findRequiredView(source, R.id.ll_review, "field 'llReview'");
        target.llReview =
                finder.castView(view, R.id.ll_review, "field 'llReview'");
        view = finder.findRequiredView(source, R.id.reviewListView, "field 'reviewListView'");
        target.reviewListView = finder.castView(view, R.id.reviewListView, "field 'reviewListView'");
        view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.pv, "field 'mypv'");
        target.mypv = finder.castView(view, R.id.pv, "field 'mypv'");
        view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
        target.integral = finder.castView(view, R.id.integral, "field 'integral'");
        view = finder.findRequiredView(source, R.id.tv_paly_time, "field 'palyTime'");
        target.palyTime = finder.castView(view, R.id.tv_paly_time, "field 'palyTime'");
        view = finder.findRequiredView(source, R.id.tv_list_more, "field 'tvMore' and method 'viewClick'");
        target.tvMore = finder.castView(view, R.id.tv_list_more, "field 'tvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        // The full-screen video title bar is shown only while the player fills the screen;
        // setFullStateViewSee toggles it.
        view = finder.findRequiredView(source, R.id.viedo_toolbar, "field 'viedoTitle'");
        target.viedoTitle =view;


        // From here on the views only take clicks and are not held in fields, so unbind has
        // nothing of theirs to clear. The ten ids wired in this method match the id list on
        // viewClick's @OnClick.
        view = finder.findRequiredView(source, R.id.btn_share, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.more_mybtn, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_addcar, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_buynow, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cart_yihui, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.icon_play, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.titlebar_back_viedo, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

    /**
     * Only fields are cleared; click listeners stay attached to their views. The activity's
     * bindViewData returns early when convenientBanner is null, so a late network response after
     * unbind leaves the views alone.
     */
    @Override
    public void unbind(T target) {
        target.convenientBanner = null;
        target.myToolbar = null;
        target.viewState = null;
        target.playerParent =null;
        target.goods_name = null;
        target.goods_price = null;
        target.bargain_goods_price = null;
        target.goods_stock = null;
        target.goods_releaseDate = null;
        target.btn_favorite = null;
        target.sales_panel = null;
        target.detail_webview = null;
        target.recommend_panel = null;
        target.llFatherButtom = null;
        target.llFatherBody = null;
        target.llToPlay = null;
        target.activity_view = null;
        target.llReview = null;
        target.reviewListView = null;
        target.gridView = null;
        target.mypv = null;
        target.integral = null;
        target.palyTime = null;
        target.tvMore = null;
        target.viedoTitle = null;
    }
}
