/*
 * Generated binding for the review fragment. bind looks up the pager, the sort radio group and
 * four radio buttons by id in source and assigns each to its public field on the target. unbind
 * sets all six fields back to null.
 */
package com.gartatro.winmall.app.c.fragment.goods;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.eldero.library_v3.view.NoScrollViewPager;
import com.gartatro.winmall.app.c.R;

public class GoodsReviewFragment$$ViewBinder<T extends GoodsReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view it found has another type, so the layout must hold all six views with these types.
    view = (View) finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = (NoScrollViewPager) finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = (RadioGroup) finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    view = (View) finder.findRequiredView(source, R.id.radio_btn01, "field 'radio_btn01'");
    target.radio_btn01 = (RadioButton) finder.castView(view, R.id.radio_btn01, "field 'radio_btn01'");
    view = (View) finder.findRequiredView(source, R.id.radio_btn02, "field 'radio_btn02'");
    target.radio_btn02 = (RadioButton) finder.castView(view, R.id.radio_btn02, "field 'radio_btn02'");
    view = (View) finder.findRequiredView(source, R.id.radio_btn03, "field 'radio_btn03'");
    target.radio_btn03 = (RadioButton) finder.castView(view, R.id.radio_btn03, "field 'radio_btn03'");
    view = (View) finder.findRequiredView(source, R.id.radio_btn04, "field 'radio_btn04'");
    target.radio_btn04 = (RadioButton) finder.castView(view, R.id.radio_btn04, "field 'radio_btn04'");
  }

  /**
   * Drops every view reference, so the fragment holds none after unbind.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.rgSort = null;
    target.radio_btn01 = null;
    target.radio_btn02 = null;
    target.radio_btn03 = null;
    target.radio_btn04 = null;
  }
}
