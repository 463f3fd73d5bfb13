/*
 * Binds DeliveryAddressActivity's views to its fields through Butter Knife's Finder, and routes
 * clicks on the place and select buttons to the activity's onClick. unbind clears the same seven
 * fields.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class DeliveryAddressActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the layout lacks the id, so every id
   * here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delivery_address_selectView, "field 'deliveryAddressSelectView'");
    // castView converts to the field's declared type, and the description names the field if the
    // view has a different type.
    target.deliveryAddressSelectView = finder.castView(view, R.id.delivery_address_selectView, "field 'deliveryAddressSelectView'");
    view = finder.findRequiredView(source, R.id.delivery_address_placeBut, "field 'deliveryAddressPlaceBut' and method 'onClick'");
    target.deliveryAddressPlaceBut = finder.castView(view, R.id.delivery_address_placeBut, "field 'deliveryAddressPlaceBut'");
    // The debouncing listener filters a quick repeat click, so a fast double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Both buttons reach the same onClick, which must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_address_selectBut, "field 'deliveryAddressSelectBut' and method 'onClick'");
    target.deliveryAddressSelectBut = finder.castView(view, R.id.delivery_address_selectBut, "field 'deliveryAddressSelectBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The text fields below are bound only as fields, with no listeners.
    view = finder.findRequiredView(source, R.id.delivery_address_palce, "field 'deliveryAddressPalce'");
    target.deliveryAddressPalce = finder.castView(view, R.id.delivery_address_palce, "field 'deliveryAddressPalce'");
    view = finder.findRequiredView(source, R.id.delivery_address_consignee, "field 'deliveryAddressConsignee'");
    target.deliveryAddressConsignee = finder.castView(view, R.id.delivery_address_consignee, "field 'deliveryAddressConsignee'");
    view = finder.findRequiredView(source, R.id.delivery_address_phone, "field 'deliveryAddressPhone'");
    target.deliveryAddressPhone = finder.castView(view, R.id.delivery_address_phone, "field 'deliveryAddressPhone'");
    view = finder.findRequiredView(source, R.id.delivery_address_address, "field 'deliveryAddressAddress'");
    target.deliveryAddressAddress = finder.castView(view, R.id.delivery_address_address, "field 'deliveryAddressAddress'");
  }

  /**
   * Sets each field bound above back to null so the activity stops holding these views; a field
   * added to bind needs a matching line here. The click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.deliveryAddressSelectView = null;
    target.deliveryAddressPlaceBut = null;
    target.deliveryAddressSelectBut = null;
    target.deliveryAddressPalce = null;
    target.deliveryAddressConsignee = null;
    target.deliveryAddressPhone = null;
    target.deliveryAddressAddress = null;
  }
}
