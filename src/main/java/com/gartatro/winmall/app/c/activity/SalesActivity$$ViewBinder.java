/*
 * Binds SalesActivity's top_float image view and sends its clicks to viewsClick through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears only the field and
 * leaves the click listener on the view.
 */
package com.gartatro.winmall.app.c.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class SalesActivity$$ViewBinder<T extends SalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_float, "field 'top_float' and method 'viewsClick'");
    target.top_float = finder.castView(view, R.id.top_float, "field 'top_float'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.viewsClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.top_float = null;
  }
}
