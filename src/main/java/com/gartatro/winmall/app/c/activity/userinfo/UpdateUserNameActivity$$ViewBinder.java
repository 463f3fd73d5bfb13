/*
 * Wires UpdateUserNameActivity to its layout. bind looks up the text field and the delete icon and
 * stores them in the activity's fields. It then routes clicks on the delete icon and the confirm
 * button to viewsClicked through debouncing listeners. unbind clears only the two stored fields;
 * the click listeners stay on the views.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class UpdateUserNameActivity$$ViewBinder<T extends UpdateUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks this id, so every id
    // bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.username_edittext, "field 'username_edittext'");
    target.username_edittext = finder.castView(view, R.id.username_edittext, "field 'username_edittext'");
    // One lookup serves both roles: the delete icon is kept as a field and also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.delete_icon, "field 'delete_icon' and method 'viewsClicked'");
    target.delete_icon = finder.castView(view, R.id.delete_icon, "field 'delete_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.username_edittext = null;
    target.delete_icon = null;
  }
}
