/*
 * Binds the about screen's version label and four text views from the layout into AboutActivity's
 * fields, failing with the given description if any id is missing. No click handlers are attached
 * here, so binding is only field lookup and cast.
 */
package com.gartatro.winmall.app.c.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class AboutActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.set.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.versionTv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.versionTv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.aboutTv1, "field 'aboutTv1'");
    target.aboutTv1 = finder.castView(view, R.id.aboutTv1, "field 'aboutTv1'");
    view = finder.findRequiredView(source, R.id.aboutTv2, "field 'aboutTv2'");
    target.aboutTv2 = finder.castView(view, R.id.aboutTv2, "field 'aboutTv2'");
    view = finder.findRequiredView(source, R.id.aboutTv3, "field 'aboutTv3'");
    target.aboutTv3 = finder.castView(view, R.id.aboutTv3, "field 'aboutTv3'");
    view = finder.findRequiredView(source, R.id.aboutTv4, "field 'aboutTv4'");
    target.aboutTv4 = finder.castView(view, R.id.aboutTv4, "field 'aboutTv4'");
  }

  /**
   * Clears each field set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.versionTv = null;
    target.aboutTv1 = null;
    target.aboutTv2 = null;
    target.aboutTv3 = null;
    target.aboutTv4 = null;
  }
}
