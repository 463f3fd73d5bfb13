/*
 * Looks up five views in the bound layout by id and casts each into the matching field of the
 * target YiHuiShareActivity. It attaches a debounced click listener to the more button that
 * forwards to viewClick. unbind later sets those same five fields back to null.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class YiHuiShareActivity$$ViewBinder<T extends YiHuiShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.view_qrcode, "field 'qrcode'");
    target.qrcode = finder.castView(view, R.id.view_qrcode, "field 'qrcode'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll_body, "field 'llBody'");
    target.llBody = finder.castView(view, R.id.ll_body, "field 'llBody'");
    // Only a listener is attached for this view, with no field stored, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.more_mybtn, "method 'viewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.qrcode = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llBody = null;
  }
}
