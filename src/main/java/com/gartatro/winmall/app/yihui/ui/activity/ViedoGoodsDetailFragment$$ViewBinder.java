/*
 * Connects a ViedoGoodsDetailFragment to its inflated layout. bind looks up each required view by
 * id through the ButterKnife finder, casts it to the field's type and stores it in the target, and
 * wires the favorite and share buttons to the fragment's viewClick. unbind clears the same view
 * fields, so the fragment may touch them only between bind and unbind.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eldero.library_v3.view.QCheckBox;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.GoodsDetailSaleView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

public class ViedoGoodsDetailFragment$$ViewBinder<T extends com.gartatro.winmall.app.yihui.ui.activity.ViedoGoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted text names
   * the field or method in that failure message. castView casts to the target field's declared
   * type, so a layout widget of another class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.status_view, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goods_name'");
    target.goods_name = finder.castView(view, R.id.goods_name, "field 'goods_name'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'");
    target.goods_price = finder.castView(view, R.id.goods_price, "field 'goods_price'");
    view = finder.findRequiredView(source, R.id.bargain_goods_price, "field 'bargain_goods_price'");
    target.bargain_goods_price = finder.castView(view, R.id.bargain_goods_price, "field 'bargain_goods_price'");
    view = finder.findRequiredView(source, R.id.goods_stock, "field 'goods_stock'");
    target.goods_stock = finder.castView(view, R.id.goods_stock, "field 'goods_stock'");
    view = finder.findRequiredView(source, R.id.goods_releaseDate, "field 'goods_releaseDate'");
    target.goods_releaseDate = finder.castView(view, R.id.goods_releaseDate, "field 'goods_releaseDate'");
    // The favorite button is both stored and given a click handler. DebouncingOnClickListener
    // suppresses rapid repeated clicks before forwarding to viewClick, which then applies its own
    // fast-double-click check.
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'btn_favorite' and method 'viewClick'");
    target.btn_favorite = finder.castView(view, R.id.btn_favorite, "field 'btn_favorite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sales_panel, "field 'sales_panel'");
    target.sales_panel = finder.castView(view, R.id.sales_panel, "field 'sales_panel'");
    view = finder.findRequiredView(source, R.id.detail_webview, "field 'detail_webview'");
    target.detail_webview = finder.castView(view, R.id.detail_webview, "field 'detail_webview'");
    view = finder.findRequiredView(source, R.id.recommend_panel, "field 'recommend_panel'");
    target.recommend_panel = finder.castView(view, R.id.recommend_panel, "field 'recommend_panel'");
    view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.pv, "field 'mypv'");
    target.mypv = finder.castView(view, R.id.pv, "field 'mypv'");
    view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.integral, "field 'integral'");
    // The share button only gets a listener and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClick(p0);
        }
      });
  }

  /**
   * Nulls the fourteen fields set in bind; after this, the fragment's null checks on mStatusView
   * and convenientBanner return early. The click listeners are left on the views.
   */
  @Override public void unbind(T target) {
    target.mStatusView = null;
    target.convenientBanner = null;
    target.goods_name = null;
    target.goods_price = null;
    target.bargain_goods_price = null;
    target.goods_stock = null;
    target.goods_releaseDate = null;
    target.btn_favorite = null;
    target.sales_panel = null;
    target.detail_webview = null;
    target.recommend_panel = null;
    target.gridView = null;
    target.mypv = null;
    target.integral = null;
  }
}
