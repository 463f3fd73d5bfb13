/*
 * Binds the views of a pickup-order layout onto the matching fields of a PickupOrderDetailActivity
 * through ButterKnife, and clears them again. bind looks up each id in source, casts the view to
 * the type of the field it is stored in, and assigns it. Seven of those views also get a
 * debouncing click listener that hands the click to the activity's single onClick(View). unbind
 * sets every field that bind assigned back to null. bind needs a source whose layout already holds
 * all of these ids, and the target fields must not be private, since this class assigns them
 * directly from the same package.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

/**
 * The type parameter lets this binder serve PickupOrderDetailActivity or any subclass of it;
 * ButterKnife reaches bind and unbind through the ViewBinder interface.
 */
public class PickupOrderDetailActivity$$ViewBinder<T extends PickupOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is bound with the same pair of calls. findRequiredView throws if source has no
   * view with the id, naming the quoted field in its message, and castView returns the view typed
   * as the field being assigned. One missing id stops binding at that point, so every field after
   * it stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup. Each click listener is attached to view before
    // the next lookup reassigns it, so a listener always sits on the same widget as the field just
    // stored.
    View view;
    // All lookups here are required and none is optional, so tv_selectBut and every other id below
    // must be present in the layout.
    view = finder.findRequiredView(source, R.id.tv_selectBut, "field 'tvSelectBut'");
    target.tvSelectBut = finder.castView(view, R.id.tv_selectBut, "field 'tvSelectBut'");
    view = finder.findRequiredView(source, R.id.tv_selectView, "field 'tvSelectView'");
    target.tvSelectView = finder.castView(view, R.id.tv_selectView, "field 'tvSelectView'");
    view = finder.findRequiredView(source, R.id.tv_rightarrow, "field 'tvRightarrow'");
    target.tvRightarrow = finder.castView(view, R.id.tv_rightarrow, "field 'tvRightarrow'");
    view = finder.findRequiredView(source, R.id.tv_palce, "field 'tvPalce'");
    target.tvPalce = finder.castView(view, R.id.tv_palce, "field 'tvPalce'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvConsignee'");
    target.tvConsignee = finder.castView(view, R.id.tv_consignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The description also names onClick because this id backs both a field and a click handler,
    // so an error raised for it mentions both bindings.
    view = finder.findRequiredView(source, R.id.tv_placeBut, "field 'tvPlaceBut' and method 'onClick'");
    target.tvPlaceBut = finder.castView(view, R.id.tv_placeBut, "field 'tvPlaceBut'");
    // In ButterKnife, DebouncingOnClickListener passes a click on to doClick only while its shared
    // enabled flag is set, and re-enables it on the next main-thread pass. A fast second tap on
    // this or any other debounced view in between is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // All seven listeners forward to the same target.onClick. Any difference in handling has
        // to come from the clicked view p0, for example its id, inside that method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.lv_presentergoods, "field 'lvPresentergoods'");
    target.lvPresentergoods = finder.castView(view, R.id.lv_presentergoods, "field 'lvPresentergoods'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
    view = finder.findRequiredView(source, R.id.rl_point, "field 'rlPoint'");
    target.rlPoint = finder.castView(view, R.id.rl_point, "field 'rlPoint'");
    view = finder.findRequiredView(source, R.id.tv_shopActivityName, "field 'tvShopActivityName'");
    target.tvShopActivityName = finder.castView(view, R.id.tv_shopActivityName, "field 'tvShopActivityName'");
    view = finder.findRequiredView(source, R.id.tv_shopActivity_arrow, "field 'tvShopActivityArrow'");
    target.tvShopActivityArrow = finder.castView(view, R.id.tv_shopActivity_arrow, "field 'tvShopActivityArrow'");
    view = finder.findRequiredView(source, R.id.tv_shopActivity_price, "field 'tvShopActivityPrice'");
    target.tvShopActivityPrice = finder.castView(view, R.id.tv_shopActivity_price, "field 'tvShopActivityPrice'");
    view = finder.findRequiredView(source, R.id.tv_shopActivity_price_details, "field 'tvShopActivityPriceDetails'");
    target.tvShopActivityPriceDetails = finder.castView(view, R.id.tv_shopActivity_price_details, "field 'tvShopActivityPriceDetails'");
    // The listener goes on the rlActivityCoupon container itself. The activity-name, arrow and
    // price views bound just above it get no listener of their own.
    view = finder.findRequiredView(source, R.id.rl_activityCoupon, "field 'rlActivityCoupon' and method 'onClick'");
    target.rlActivityCoupon = finder.castView(view, R.id.rl_activityCoupon, "field 'rlActivityCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopCoupon_arrow, "field 'tvShopCouponArrow'");
    target.tvShopCouponArrow = finder.castView(view, R.id.tv_shopCoupon_arrow, "field 'tvShopCouponArrow'");
    view = finder.findRequiredView(source, R.id.tv_shopCoupon, "field 'tvShopCoupon'");
    target.tvShopCoupon = finder.castView(view, R.id.tv_shopCoupon, "field 'tvShopCoupon'");
    view = finder.findRequiredView(source, R.id.rl_shopCoupon, "field 'rlShopCoupon' and method 'onClick'");
    target.rlShopCoupon = finder.castView(view, R.id.rl_shopCoupon, "field 'rlShopCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark_txt, "field 'tvRemarkTxt'");
    target.tvRemarkTxt = finder.castView(view, R.id.tv_remark_txt, "field 'tvRemarkTxt'");
    view = finder.findRequiredView(source, R.id.tv_remark_arrow, "field 'tvRemarkArrow'");
    target.tvRemarkArrow = finder.castView(view, R.id.tv_remark_arrow, "field 'tvRemarkArrow'");
    view = finder.findRequiredView(source, R.id.tv_remark_input, "field 'tvRemarkInput'");
    target.tvRemarkInput = finder.castView(view, R.id.tv_remark_input, "field 'tvRemarkInput'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_all_priceTxt, "field 'tvAllPriceTxt'");
    target.tvAllPriceTxt = finder.castView(view, R.id.tv_all_priceTxt, "field 'tvAllPriceTxt'");
    view = finder.findRequiredView(source, R.id.tv_platformCoupon_arrow, "field 'tvPlatformCouponArrow'");
    target.tvPlatformCouponArrow = finder.castView(view, R.id.tv_platformCoupon_arrow, "field 'tvPlatformCouponArrow'");
    view = finder.findRequiredView(source, R.id.tv_platformCoupon, "field 'tvPlatformCoupon'");
    target.tvPlatformCoupon = finder.castView(view, R.id.tv_platformCoupon, "field 'tvPlatformCoupon'");
    view = finder.findRequiredView(source, R.id.rl_platformCoupon, "field 'rlPlatformCoupon' and method 'onClick'");
    target.rlPlatformCoupon = finder.castView(view, R.id.rl_platformCoupon, "field 'rlPlatformCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_card, "field 'tvPointCard'");
    target.tvPointCard = finder.castView(view, R.id.tv_point_card, "field 'tvPointCard'");
    view = finder.findRequiredView(source, R.id.tv_point_integral, "field 'tvPointIntegral'");
    target.tvPointIntegral = finder.castView(view, R.id.tv_point_integral, "field 'tvPointIntegral'");
    view = finder.findRequiredView(source, R.id.tv_point_integralTxt, "field 'tvPointIntegralTxt'");
    target.tvPointIntegralTxt = finder.castView(view, R.id.tv_point_integralTxt, "field 'tvPointIntegralTxt'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_txt, "field 'tvPayTypeTxt'");
    target.tvPayTypeTxt = finder.castView(view, R.id.tv_pay_type_txt, "field 'tvPayTypeTxt'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_onlineRadioBut, "field 'tvPayTypeOnlineRadioBut'");
    target.tvPayTypeOnlineRadioBut = finder.castView(view, R.id.tv_pay_type_onlineRadioBut, "field 'tvPayTypeOnlineRadioBut'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_deliveryRadioBut, "field 'tvPayTypeDeliveryRadioBut'");
    target.tvPayTypeDeliveryRadioBut = finder.castView(view, R.id.tv_pay_type_deliveryRadioBut, "field 'tvPayTypeDeliveryRadioBut'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_arrow, "field 'tvPayTypeArrow'");
    target.tvPayTypeArrow = finder.castView(view, R.id.tv_pay_type_arrow, "field 'tvPayTypeArrow'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_orderMethod_type, "field 'tvOrderMethodType'");
    target.tvOrderMethodType = finder.castView(view, R.id.tv_orderMethod_type, "field 'tvOrderMethodType'");
    view = finder.findRequiredView(source, R.id.tv_orderMethod_arrow, "field 'tvOrderMethodArrow'");
    target.tvOrderMethodArrow = finder.castView(view, R.id.tv_orderMethod_arrow, "field 'tvOrderMethodArrow'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    // tvPayBut is bound and wired like tvPlaceBut. Because of the debouncing above, a tap on it
    // that comes right after a tap on another wired view can be ignored.
    view = finder.findRequiredView(source, R.id.tv_payBut, "field 'tvPayBut' and method 'onClick'");
    target.tvPayBut = finder.castView(view, R.id.tv_payBut, "field 'tvPayBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_integralRea, "field 'tvPointIntegralRea'");
    target.tvPointIntegralRea = finder.castView(view, R.id.tv_point_integralRea, "field 'tvPointIntegralRea'");
    view = finder.findRequiredView(source, R.id.lv_line, "field 'lvLine'");
    target.lvLine = finder.castView(view, R.id.lv_line, "field 'lvLine'");
    // tvPayTypeRel is the clickable view for the pay-type group. The radio buttons, text and arrow
    // bound above it are only stored, not wired to onClick.
    view = finder.findRequiredView(source, R.id.tv_pay_type_Rel, "field 'tvPayTypeRel' and method 'onClick'");
    target.tvPayTypeRel = finder.castView(view, R.id.tv_pay_type_Rel, "field 'tvPayTypeRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // The field name exchangetIntegral differs from the id exchangeIntegral. The id argument must
    // follow the layout and the assignment must follow the activity field, so a rename on either
    // side means changing this pair as well.
    view = finder.findRequiredView(source, R.id.exchangeIntegral, "field 'exchangetIntegral'");
    target.exchangetIntegral = finder.castView(view, R.id.exchangeIntegral, "field 'exchangetIntegral'");
    // tvOrderMethod is the last of the seven views wired to onClick. tvOrderMethodType and
    // tvOrderMethodArrow, bound earlier, have no listener.
    view = finder.findRequiredView(source, R.id.tv_orderMethod, "field 'tvOrderMethod' and method 'onClick'");
    target.tvOrderMethod = finder.castView(view, R.id.tv_orderMethod, "field 'tvOrderMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_self, "field 'rlSelf'");
    target.rlSelf = finder.castView(view, R.id.rl_self, "field 'rlSelf'");
    // Here the field names do not mirror the ids (tv_self_ower_name becomes selfPName, and
    // likewise for the two lines below), so the id and the field on the left have to be kept in
    // step by hand.
    view = finder.findRequiredView(source, R.id.tv_self_ower_name, "field 'selfPName'");
    target.selfPName = finder.castView(view, R.id.tv_self_ower_name, "field 'selfPName'");
    view = finder.findRequiredView(source, R.id.tv_self_ower_phone, "field 'selfPPhone'");
    target.selfPPhone = finder.castView(view, R.id.tv_self_ower_phone, "field 'selfPPhone'");
    view = finder.findRequiredView(source, R.id.tv_self_point, "field 'selfPoint'");
    target.selfPoint = finder.castView(view, R.id.tv_self_point, "field 'selfPoint'");
  }

  /**
   * Nulls the same 54 fields that bind assigns, in the same order, so the activity stops holding
   * references to the views. A field added to bind needs its own line here. No click listener is
   * removed.
   */
  @Override
  public void unbind(T target) {
    target.tvSelectBut = null;
    target.tvSelectView = null;
    target.tvRightarrow = null;
    target.tvPalce = null;
    target.tvConsignee = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPlaceBut = null;
    target.lvGoods = null;
    target.lvPresentergoods = null;
    target.tvServicePrice = null;
    target.rlPoint = null;
    target.tvShopActivityName = null;
    target.tvShopActivityArrow = null;
    target.tvShopActivityPrice = null;
    target.tvShopActivityPriceDetails = null;
    target.rlActivityCoupon = null;
    target.tvShopCouponArrow = null;
    target.tvShopCoupon = null;
    target.rlShopCoupon = null;
    target.tvRemarkTxt = null;
    target.tvRemarkArrow = null;
    target.tvRemarkInput = null;
    target.tvAllPrice = null;
    target.tvAllPriceTxt = null;
    target.tvPlatformCouponArrow = null;
    target.tvPlatformCoupon = null;
    target.rlPlatformCoupon = null;
    target.tvPointCard = null;
    target.tvPointIntegral = null;
    target.tvPointIntegralTxt = null;
    target.tvPayTypeTxt = null;
    target.tvPayTypeOnlineRadioBut = null;
    target.tvPayTypeDeliveryRadioBut = null;
    target.tvPayTypeArrow = null;
    target.tvPayType = null;
    target.tvOrderMethodType = null;
    target.tvOrderMethodArrow = null;
    target.sv = null;
    target.textView3 = null;
    target.textView4 = null;
    target.tvTotalPrice = null;
    target.tvDiscount = null;
    target.tvPayBut = null;
    target.tvPointIntegralRea = null;
    target.lvLine = null;
    target.tvPayTypeRel = null;
    target.tvCount = null;
    target.exchangetIntegral = null;
    target.tvOrderMethod = null;
    target.rlSelf = null;
    target.selfPName = null;
    target.selfPPhone = null;
    target.selfPoint = null;
  }
}
