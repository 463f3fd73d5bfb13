/*
 * Binds the three UpdateEmailActivity view fields and routes clicks from the delete icon and the
 * confirm button to viewsClicked, which tells them apart by id. unbind clears the three fields.
 * bind must run before the activity reads them.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

@SuppressWarnings("unchecked")
public class UpdateEmailActivity$$ViewBinder<T extends UpdateEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username_edittext, "field 'username_edittext'");
    target.username_edittext = finder.castView(view, R.id.username_edittext, "field 'username_edittext'");
    view = finder.findRequiredView(source, R.id.delete_icon, "field 'delete_icon' and method 'viewsClicked'");
    target.delete_icon = finder.castView(view, R.id.delete_icon, "field 'delete_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username_tv, "field 'username_tv'");
    target.username_tv = finder.castView(view, R.id.username_tv, "field 'username_tv'");
    // The confirm button has no field, only a debounced listener. The activity reaches it only
    // through the view passed to viewsClicked.
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.username_edittext = null;
    target.delete_icon = null;
    target.username_tv = null;
  }
}
