/*
 * Finds each of the fragment's views by resource id inside the given source, stores eight of them
 * in the target's fields, and sends clicks on five views to the target's single onClick, which
 * tells them apart by view id. unbind clears the eight fields again. bind must run before the
 * fragment uses any of these fields, and after unbind they are null.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gartatro.winmall.app.c.R;

public class YiHuiCartsFragment$$ViewBinder<T extends YiHuiCartsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails during bind, and
   * the quoted text names the field or method that needed the view. A field is never silently left
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_cart_close_accountBut, "field 'itemCartCloseAccountBut' and method 'onClick'");
    target.itemCartCloseAccountBut = finder.castView(view, R.id.item_cart_close_accountBut, "field 'itemCartCloseAccountBut'");
    // DebouncingOnClickListener ignores a click that comes in while an earlier click is still
    // being handled. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cart_bottomRel, "field 'itemCartBottomRel' and method 'onClick'");
    target.itemCartBottomRel = finder.castView(view, R.id.item_cart_bottomRel, "field 'itemCartBottomRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cart_deleteRel, "field 'itemCartDeleteRel'");
    target.itemCartDeleteRel = finder.castView(view, R.id.item_cart_deleteRel, "field 'itemCartDeleteRel'");
    view = finder.findRequiredView(source, R.id.rl_null, "field 'rlNull'");
    target.rlNull = finder.castView(view, R.id.rl_null, "field 'rlNull'");
    view = finder.findRequiredView(source, R.id.item_cart_allcheckTag, "field 'itemCartAllcheckTag' and method 'onClick'");
    target.itemCartAllcheckTag = finder.castView(view, R.id.item_cart_allcheckTag, "field 'itemCartAllcheckTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cart_allPrice, "field 'allMoneyText'");
    target.allMoneyText = finder.castView(view, R.id.item_cart_allPrice, "field 'allMoneyText'");
    view = finder.findRequiredView(source, R.id.main_list, "field 'cartExpandablelistview'");
    target.cartExpandablelistview = finder.castView(view, R.id.main_list, "field 'cartExpandablelistview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The two delete buttons only get click handling. The fragment keeps no field for them, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.item_cart_OneDeleteBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cart_AlldeleteBut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eight fields that bind assigned. The click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.itemCartCloseAccountBut = null;
    target.itemCartBottomRel = null;
    target.itemCartDeleteRel = null;
    target.rlNull = null;
    target.itemCartAllcheckTag = null;
    target.allMoneyText = null;
    target.cartExpandablelistview = null;
    target.mRefreshLayout = null;
  }
}
