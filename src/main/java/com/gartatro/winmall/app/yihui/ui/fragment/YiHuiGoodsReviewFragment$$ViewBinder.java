/*
 * Binds the review fragment's pager, its radio group and four radio buttons to their layout views,
 * and clears all six on unbind. findRequiredView fails with the quoted field description when an
 * id is missing, so the layout must contain every one of these ids. Each castView assigns the
 * found view to the field's declared type, for example NoScrollViewPager for mViewPager and
 * RadioButton for the buttons.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.eldero.library_v3.view.NoScrollViewPager;
import com.gartatro.winmall.app.c.R;

public class YiHuiGoodsReviewFragment$$ViewBinder<T extends YiHuiGoodsReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    view = finder.findRequiredView(source, R.id.radio_btn01, "field 'radio_btn01'");
    target.radio_btn01 = finder.castView(view, R.id.radio_btn01, "field 'radio_btn01'");
    view = finder.findRequiredView(source, R.id.radio_btn02, "field 'radio_btn02'");
    target.radio_btn02 = finder.castView(view, R.id.radio_btn02, "field 'radio_btn02'");
    view = finder.findRequiredView(source, R.id.radio_btn03, "field 'radio_btn03'");
    target.radio_btn03 = finder.castView(view, R.id.radio_btn03, "field 'radio_btn03'");
    view = finder.findRequiredView(source, R.id.radio_btn04, "field 'radio_btn04'");
    target.radio_btn04 = finder.castView(view, R.id.radio_btn04, "field 'radio_btn04'");
  }

  /**
   * All six references are dropped, so the fields must not be used after unbind.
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
