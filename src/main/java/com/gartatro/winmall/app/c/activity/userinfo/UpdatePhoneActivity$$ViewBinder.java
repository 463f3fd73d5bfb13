/*
 * Binds the views of UpdatePhoneActivity's layout to its public fields and sends clicks on its
 * four buttons to viewsClicked. bind finds each view by id through the finder, casts it to the
 * field's type and, for buttons, attaches a listener that forwards to the activity. unbind clears
 * the same ten fields so the activity stops holding the views. bind needs the layout already
 * inflated, because findRequiredView throws when an id is absent.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.MyBtn;

/**
 * The type parameter lets any subclass of UpdatePhoneActivity reuse this binder, since only fields
 * and a method declared on UpdatePhoneActivity are touched.
 */
public class UpdatePhoneActivity$$ViewBinder<T extends UpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.phonecode_button, "field 'phonecode_button' and method 'viewsClicked'");
    target.phonecode_button = finder.castView(view, R.id.phonecode_button, "field 'phonecode_button'");
    // ButterKnife's debouncing listener drops a click that comes in right after another, before
    // the activity's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newphone_code_button, "field 'newphone_code_button' and method 'viewsClicked'");
    target.newphone_code_button = finder.castView(view, R.id.newphone_code_button, "field 'newphone_code_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
    // The edit texts and layouts are only assigned to fields; they get no listener.
    view = finder.findRequiredView(source, R.id.phone_edittext, "field 'phone_edittext'");
    target.phone_edittext = finder.castView(view, R.id.phone_edittext, "field 'phone_edittext'");
    // The id is new_phone_edittext but the field is newphone_edittext, so renaming either side
    // means editing this line by hand.
    view = finder.findRequiredView(source, R.id.new_phone_edittext, "field 'newphone_edittext'");
    target.newphone_edittext = finder.castView(view, R.id.new_phone_edittext, "field 'newphone_edittext'");
    view = finder.findRequiredView(source, R.id.code_edittext, "field 'code_edittext'");
    target.code_edittext = finder.castView(view, R.id.code_edittext, "field 'code_edittext'");
    view = finder.findRequiredView(source, R.id.newphone_code_edittext, "field 'newphone_code_edittext'");
    target.newphone_code_edittext = finder.castView(view, R.id.newphone_code_edittext, "field 'newphone_code_edittext'");
    view = finder.findRequiredView(source, R.id.unbindLayout, "field 'unbindLayout'");
    target.unbindLayout = finder.castView(view, R.id.unbindLayout, "field 'unbindLayout'");
    view = finder.findRequiredView(source, R.id.bindLayout, "field 'bindLayout'");
    target.bindLayout = finder.castView(view, R.id.bindLayout, "field 'bindLayout'");
    view = finder.findRequiredView(source, R.id.unbind_button, "field 'unbind_button' and method 'viewsClicked'");
    target.unbind_button = finder.castView(view, R.id.unbind_button, "field 'unbind_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_button, "field 'bind_button' and method 'viewsClicked'");
    target.bind_button = finder.castView(view, R.id.bind_button, "field 'bind_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null; any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.phonecode_button = null;
    target.newphone_code_button = null;
    target.phone_edittext = null;
    target.newphone_edittext = null;
    target.code_edittext = null;
    target.newphone_code_edittext = null;
    target.unbindLayout = null;
    target.bindLayout = null;
    target.unbind_button = null;
    target.bind_button = null;
  }
}
