/*
 * Connects the views of the order feedback layout to the activity's fields, and releases them
 * again. bind looks up each view by its resource id in the source, casts it to the declared type
 * of the matching field and assigns it to the target. unbind sets those same fields back to null.
 * bind must run after the layout exists and before any field is read; after unbind, every bound
 * field reads as null.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.MyProgressbar;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

/**
 * Generic over the activity type, so a subclass of OrderFeedBackActivity can use the same binder.
 * It writes the target's fields directly, so those fields must stay visible within this package.
 */
public class OrderFeedBackActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.order.OrderFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_fb_addressonly, "field 'orderFbAddressonly'");
    // castView converts the found view to the field's type. Each pair of calls must use the same
    // id and description, so that a type mismatch reports the field that was actually looked up.
    target.orderFbAddressonly = finder.castView(view, R.id.order_fb_addressonly, "field 'orderFbAddressonly'");
    view = finder.findRequiredView(source, R.id.order_shopCoupon_onlAddress, "field 'orderShopCouponOnlAddress'");
    target.orderShopCouponOnlAddress = finder.castView(view, R.id.order_shopCoupon_onlAddress, "field 'orderShopCouponOnlAddress'");
    view = finder.findRequiredView(source, R.id.order_fb_consignee, "field 'orderFbConsignee'");
    target.orderFbConsignee = finder.castView(view, R.id.order_fb_consignee, "field 'orderFbConsignee'");
    view = finder.findRequiredView(source, R.id.order_fb_phone, "field 'orderFbPhone'");
    target.orderFbPhone = finder.castView(view, R.id.order_fb_phone, "field 'orderFbPhone'");
    view = finder.findRequiredView(source, R.id.order_fb_address, "field 'orderFbAddress'");
    target.orderFbAddress = finder.castView(view, R.id.order_fb_address, "field 'orderFbAddress'");
    view = finder.findRequiredView(source, R.id.order_fb_orderNumTxt, "field 'orderFbOrderNumTxt'");
    target.orderFbOrderNumTxt = finder.castView(view, R.id.order_fb_orderNumTxt, "field 'orderFbOrderNumTxt'");
    view = finder.findRequiredView(source, R.id.order_fb_orderNum, "field 'orderFbOrderNum'");
    target.orderFbOrderNum = finder.castView(view, R.id.order_fb_orderNum, "field 'orderFbOrderNum'");
    view = finder.findRequiredView(source, R.id.order_shopCoupon, "field 'orderShopCoupon'");
    target.orderShopCoupon = finder.castView(view, R.id.order_shopCoupon, "field 'orderShopCoupon'");
    view = finder.findRequiredView(source, R.id.order_fb_goods, "field 'orderFbGoods'");
    target.orderFbGoods = finder.castView(view, R.id.order_fb_goods, "field 'orderFbGoods'");
    view = finder.findRequiredView(source, R.id.order_fb_time, "field 'orderFbTime'");
    target.orderFbTime = finder.castView(view, R.id.order_fb_time, "field 'orderFbTime'");
    view = finder.findRequiredView(source, R.id.order_fb_allpriceTxt, "field 'orderFbAllpriceTxt'");
    target.orderFbAllpriceTxt = finder.castView(view, R.id.order_fb_allpriceTxt, "field 'orderFbAllpriceTxt'");
    view = finder.findRequiredView(source, R.id.order_fb_allprice, "field 'orderFbAllprice'");
    target.orderFbAllprice = finder.castView(view, R.id.order_fb_allprice, "field 'orderFbAllprice'");
    view = finder.findRequiredView(source, R.id.order_fb_grabOrder_phoneTxt, "field 'orderFbGrabOrderPhoneTxt'");
    target.orderFbGrabOrderPhoneTxt = finder.castView(view, R.id.order_fb_grabOrder_phoneTxt, "field 'orderFbGrabOrderPhoneTxt'");
    view = finder.findRequiredView(source, R.id.order_fb_grabOrder_phone, "field 'orderFbGrabOrderPhone'");
    target.orderFbGrabOrderPhone = finder.castView(view, R.id.order_fb_grabOrder_phone, "field 'orderFbGrabOrderPhone'");
    view = finder.findRequiredView(source, R.id.order_fb_grabOrder_addressTxt, "field 'orderFbGrabOrderAddressTxt'");
    target.orderFbGrabOrderAddressTxt = finder.castView(view, R.id.order_fb_grabOrder_addressTxt, "field 'orderFbGrabOrderAddressTxt'");
    view = finder.findRequiredView(source, R.id.order_fb_grabOrder_address, "field 'orderFbGrabOrderAddress'");
    target.orderFbGrabOrderAddress = finder.castView(view, R.id.order_fb_grabOrder_address, "field 'orderFbGrabOrderAddress'");
    // Bound as MyProgressbar; the activity later calls setMax, setProgress and setText on this
    // field.
    view = finder.findRequiredView(source, R.id.order_fb_progress, "field 'orderFbProgress'");
    target.orderFbProgress = finder.castView(view, R.id.order_fb_progress, "field 'orderFbProgress'");
    view = finder.findRequiredView(source, R.id.order_fb_grabOrder_Rel, "field 'orderFbGrabOrderRel'");
    target.orderFbGrabOrderRel = finder.castView(view, R.id.order_fb_grabOrder_Rel, "field 'orderFbGrabOrderRel'");
    // Bound as a plain LinearLayout; the activity adds present-goods rows into it by hand rather
    // than through an adapter.
    view = finder.findRequiredView(source, R.id.lv_presentergoods, "field 'lvPresentergoods'");
    target.lvPresentergoods = finder.castView(view, R.id.lv_presentergoods, "field 'lvPresentergoods'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the 19 fields that bind sets, in the same order, so the activity stops
    // referencing the view hierarchy. Any field added to bind needs a matching null here.
    target.orderFbAddressonly = null;
    target.orderShopCouponOnlAddress = null;
    target.orderFbConsignee = null;
    target.orderFbPhone = null;
    target.orderFbAddress = null;
    target.orderFbOrderNumTxt = null;
    target.orderFbOrderNum = null;
    target.orderShopCoupon = null;
    target.orderFbGoods = null;
    target.orderFbTime = null;
    target.orderFbAllpriceTxt = null;
    target.orderFbAllprice = null;
    target.orderFbGrabOrderPhoneTxt = null;
    target.orderFbGrabOrderPhone = null;
    target.orderFbGrabOrderAddressTxt = null;
    target.orderFbGrabOrderAddress = null;
    target.orderFbProgress = null;
    target.orderFbGrabOrderRel = null;
    target.lvPresentergoods = null;
  }
}
