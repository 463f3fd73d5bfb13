/*
 * Assigns the name text and the two images of a MyBrowerAdapter row through the ButterKnife
 * finder. Each id is required and cast to its field type, and the quoted field name is used in
 * lookup errors. unbind nulls all three fields.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class MyBrowerAdapter$HolderView$$ViewBinder<T extends MyBrowerAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goodName, "field 'tv_goodName'");
    target.tv_goodName = (TextView) finder.castView(view, R.id.tv_goodName, "field 'tv_goodName'");
    view = finder.findRequiredView(source, R.id.iv_isUp, "field 'iv_isUp'");
    target.iv_isUp = (ImageView) finder.castView(view, R.id.iv_isUp, "field 'iv_isUp'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (ImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tv_goodName = null;
    target.iv_isUp = null;
    target.iv_image = null;
  }
}
