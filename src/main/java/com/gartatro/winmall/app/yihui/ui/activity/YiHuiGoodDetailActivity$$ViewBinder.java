/*
 * Binds the views of the goods detail screen into the fields of YiHuiGoodDetailActivity, wires its
 * click handlers, and later clears those fields again. bind looks up each id through the Finder,
 * casts the view to the field's type where the field is not a plain View, and stores it. Twelve
 * ids also get a DebouncingOnClickListener that forwards to the activity's single viewClick
 * method. unbind nulls the same fields but leaves the listeners on the views. The fields are null
 * until bind runs and null again after unbind.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * T is bounded by the activity so bind can assign its fields and call viewClick directly; those
 * members must stay visible inside this package for that to work.
 */
public class YiHuiGoodDetailActivity$$ViewBinder<T extends com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup: each step below finds one id, casts it if needed, stores
    // it, and for clickable ids attaches a listener to that same view object.
    View view;
    // findRequiredView fails instead of returning null when the id is absent under source, and the
    // quoted text names the field in that failure; castView likewise reports the field when the
    // view's class does not match the field's declared type.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // This id comes from the library module's R class, not the app's, and the view is stored
    // uncast because the field is a plain View; viewState and viedoTitle are handled the same way.
    view = finder.findRequiredView(source, com.eldero.library_v3.R.id.my_toolbar, "field 'myToolbar'");
    target.myToolbar = view;
    view = finder.findRequiredView(source, R.id.view_state, "field 'viewState'");
    target.viewState = view;
    view = finder.findRequiredView(source, R.id.rl_videoView, "field 'playerParent'");
    target.playerParent = finder.castView(view, R.id.rl_videoView, "field 'playerParent'");
    view = finder.findRequiredView(source, R.id.btns_enable, "field 'btnsEnable'");
    target.btnsEnable = finder.castView(view, R.id.btns_enable, "field 'btnsEnable'");
    view = finder.findRequiredView(source, R.id.btn_disable, "field 'btnsDisable'");
    target.btnsDisable = finder.castView(view, R.id.btn_disable, "field 'btnsDisable'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goods_name'");
    target.goods_name = finder.castView(view, R.id.goods_name, "field 'goods_name'");
    view = finder.findRequiredView(source, R.id.tv_tuan_num_open, "field 'tuanNumOpen'");
    target.tuanNumOpen = finder.castView(view, R.id.tv_tuan_num_open, "field 'tuanNumOpen'");
    view = finder.findRequiredView(source, R.id.tv_end_data_open, "field 'endDataOpen'");
    target.endDataOpen = finder.castView(view, R.id.tv_end_data_open, "field 'endDataOpen'");
    view = finder.findRequiredView(source, R.id.tv_end_num_add, "field 'endNumAdd'");
    target.endNumAdd = finder.castView(view, R.id.tv_end_num_add, "field 'endNumAdd'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvZhangName'");
    target.tvZhangName = finder.castView(view, R.id.tv_person_name, "field 'tvZhangName'");
    view = finder.findRequiredView(source, R.id.tv_end_data_add, "field 'endDataAdd'");
    target.endDataAdd = finder.castView(view, R.id.tv_end_data_add, "field 'endDataAdd'");
    view = finder.findRequiredView(source, R.id.tv_tuan_num_add, "field 'tuanNumAdd'");
    target.tuanNumAdd = finder.castView(view, R.id.tv_tuan_num_add, "field 'tuanNumAdd'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'");
    target.goods_price = finder.castView(view, R.id.goods_price, "field 'goods_price'");
    view = finder.findRequiredView(source, R.id.bargain_goods_price, "field 'bargain_goods_price'");
    target.bargain_goods_price = finder.castView(view, R.id.bargain_goods_price, "field 'bargain_goods_price'");
    view = finder.findRequiredView(source, R.id.goods_stock, "field 'goods_stock'");
    target.goods_stock = finder.castView(view, R.id.goods_stock, "field 'goods_stock'");
    view = finder.findRequiredView(source, R.id.goods_releaseDate, "field 'goods_releaseDate'");
    target.goods_releaseDate = finder.castView(view, R.id.goods_releaseDate, "field 'goods_releaseDate'");
    // The favorite checkbox is both stored and clickable, which is why its lookup message names
    // the field and viewClick together; the listener goes onto the same view after the cast has
    // stored it.
    view = finder.findRequiredView(source, R.id.btn_favorite_yihui, "field 'btn_favorite' and method 'viewClick'");
    target.btn_favorite = finder.castView(view, R.id.btn_favorite_yihui, "field 'btn_favorite'");
    // DebouncingOnClickListener passes a click to doClick only while its enabled flag is set and
    // re-enables it on the next main-thread post, so two taps in one frame count once; viewClick
    // adds its own ClickUtil guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every clickable id funnels into the one viewClick method, which tells them apart by
        // v.getId(), so a new clickable view needs both a case there and a listener here.
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_panel, "field 'sales_panel'");
    target.sales_panel = finder.castView(view, R.id.sales_panel, "field 'sales_panel'");
    view = finder.findRequiredView(source, R.id.detail_webview, "field 'detail_webview'");
    target.detail_webview = finder.castView(view, R.id.detail_webview, "field 'detail_webview'");
    view = finder.findRequiredView(source, R.id.recommend_panel, "field 'recommend_panel'");
    target.recommend_panel = finder.castView(view, R.id.recommend_panel, "field 'recommend_panel'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'llFatherButtom'");
    target.llFatherButtom = finder.castView(view, R.id.bottom_bar, "field 'llFatherButtom'");
    view = finder.findRequiredView(source, R.id.ll_tuan_has, "field 'llTuanHas'");
    target.llTuanHas = finder.castView(view, R.id.ll_tuan_has, "field 'llTuanHas'");
    view = finder.findRequiredView(source, R.id.ll_tuan_no, "field 'llTuanNo'");
    target.llTuanNo = finder.castView(view, R.id.ll_tuan_no, "field 'llTuanNo'");
    view = finder.findRequiredView(source, R.id.ll_father_body, "field 'llFatherBody'");
    target.llFatherBody = finder.castView(view, R.id.ll_father_body, "field 'llFatherBody'");
    view = finder.findRequiredView(source, R.id.ll_toPlay, "field 'llToPlay' and method 'viewClick'");
    target.llToPlay = finder.castView(view, R.id.ll_toPlay, "field 'llToPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_view, "field 'activity_view'");
    target.activity_view = finder.castView(view, R.id.activity_view, "field 'activity_view'");
    view = finder.findRequiredView(source, R.id.ll_review, "field 'llReview'");
    target.llReview = finder.castView(view, R.id.ll_review, "field 'llReview'");
    view = finder.findRequiredView(source, R.id.reviewListView, "field 'reviewListView'");
    target.reviewListView = finder.castView(view, R.id.reviewListView, "field 'reviewListView'");
    view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid, "field 'gridView'");
    // Field names and id names differ in several places (pv to mypv, grid to gridView, bottom_bar
    // to llFatherButtom), so a failure message shows the quoted field name, not the id.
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
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuan_pay, "field 'tvTuanPay' and method 'viewClick'");
    target.tvTuanPay = finder.castView(view, R.id.tv_tuan_pay, "field 'tvTuanPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_h5, "field 'tvToH5' and method 'viewClick'");
    target.tvToH5 = finder.castView(view, R.id.tv_to_h5, "field 'tvToH5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_play_x, "field 'ivXdone' and method 'viewClick'");
    target.ivXdone = finder.castView(view, R.id.icon_play_x, "field 'ivXdone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viedo_toolbar, "field 'viedoTitle'");
    target.viedoTitle = view;
    view = finder.findRequiredView(source, R.id.ll_seckill, "field 'llSeckill'");
    target.llSeckill = finder.castView(view, R.id.ll_seckill, "field 'llSeckill'");
    view = finder.findRequiredView(source, R.id.tv_miao_money, "field 'tvMiaoMoney'");
    target.tvMiaoMoney = finder.castView(view, R.id.tv_miao_money, "field 'tvMiaoMoney'");
    view = finder.findRequiredView(source, R.id.tv_start_or_end, "field 'tvStartOrEnd'");
    target.tvStartOrEnd = finder.castView(view, R.id.tv_start_or_end, "field 'tvStartOrEnd'");
    view = finder.findRequiredView(source, R.id.sec_time, "field 'secTime'");
    target.secTime = finder.castView(view, R.id.sec_time, "field 'secTime'");
    // From here on the ids are bound only for clicks: no field holds them, so unbind has nothing
    // to clear for icon_share, btn_addcar, btn_buynow, btn_cart_yihui, titlebar_back_viedo or
    // icon_back.
    view = finder.findRequiredView(source, R.id.icon_share, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addcar, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buynow, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cart_yihui, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_back_viedo, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_back, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * unbind nulls each field that bind assigned, in the same order, so the activity must not use
   * these views afterwards; the click listeners stay attached to the views and are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.convenientBanner = null;
    target.myToolbar = null;
    target.viewState = null;
    target.playerParent = null;
    target.btnsEnable = null;
    target.btnsDisable = null;
    target.goods_name = null;
    target.tuanNumOpen = null;
    target.endDataOpen = null;
    target.endNumAdd = null;
    target.tvZhangName = null;
    target.endDataAdd = null;
    target.tuanNumAdd = null;
    target.goods_price = null;
    target.bargain_goods_price = null;
    target.goods_stock = null;
    target.goods_releaseDate = null;
    target.btn_favorite = null;
    target.sales_panel = null;
    target.detail_webview = null;
    target.recommend_panel = null;
    target.llFatherButtom = null;
    target.llTuanHas = null;
    target.llTuanNo = null;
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
    target.tvTuanPay = null;
    target.tvToH5 = null;
    target.ivXdone = null;
    target.viedoTitle = null;
    target.llSeckill = null;
    target.tvMiaoMoney = null;
    target.tvStartOrEnd = null;
    // secTime is the last field bind assigns; a field added to bind needs a matching line here or
    // the activity keeps a reference to the old view.
    target.secTime = null;
  }
}
