/*
 * Connects the activity's layout to its fields and click handler. bind looks up the name, phone,
 * region and detail-address views from the source and casts each one into the matching target
 * field. It also routes clicks on the save button and the region row to viewsClicked through
 * debouncing listeners. unbind clears only the four view fields and leaves the listeners attached
 * to the views.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class AddDeliveryAddressActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description string that names the binding in its error when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.nameEv, "field 'nameEv'");
    target.nameEv = finder.castView(view, R.id.nameEv, "field 'nameEv'");
    view = finder.findRequiredView(source, R.id.phoneEv, "field 'phoneEv'");
    target.phoneEv = finder.castView(view, R.id.phoneEv, "field 'phoneEv'");
    view = finder.findRequiredView(source, R.id.regionTv, "field 'regionTv'");
    target.regionTv = finder.castView(view, R.id.regionTv, "field 'regionTv'");
    view = finder.findRequiredView(source, R.id.detailAddressEv, "field 'detailAddressEv'");
    target.detailAddressEv = finder.castView(view, R.id.detailAddressEv, "field 'detailAddressEv'");
    // Both click targets share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.save_button, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.region_layout, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameEv = null;
    target.phoneEv = null;
    target.regionTv = null;
    target.detailAddressEv = null;
  }
}
