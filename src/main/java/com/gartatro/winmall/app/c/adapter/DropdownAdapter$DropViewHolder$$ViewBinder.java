/*
 * Binds the text and image views of a dropdown row holder by resource id, and clears both on
 * unbind.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class DropdownAdapter$DropViewHolder$$ViewBinder<T extends DropdownAdapter.DropViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id fails with the quoted field name in the message, and
    // castView casts the view to the field type.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
    target.imageView = null;
  }
}
