/*
 * Connects the registration activity's fields and click handler to its layout. bind looks up each
 * listed view id in source, casts it and stores it in the target's field. For five image views and
 * eight container views it also attaches a debounced listener that forwards to target.click.
 * unbind clears the 21 view fields again. bind must run before the activity touches any bound
 * field, such as tvSumbit in its submit setup.
 */
package com.gartatro.winmall.app.c.activity.yeepay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * The type parameter lets the same binder serve the activity and any subclass, since it only
 * touches fields and the click method declared on the activity.
 */
public class YeePayPersonResigerActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.yeepay.YeePayPersonResigerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each result is cast into a field, given a listener, or
    // both, before the next lookup overwrites it.
    View view;
    // findRequiredView treats a missing id as an error, and the quoted description names the field
    // so that error points at the member involved. Renaming a field or layout id means changing
    // the lookup, the cast and the description together.
    view = finder.findRequiredView(source, R.id.et_legalname, "field 'etlegalName'");
    target.etlegalName = finder.castView(view, R.id.et_legalname, "field 'etlegalName'");
    view = finder.findRequiredView(source, R.id.et_legalidcard, "field 'etlegalIdCard'");
    target.etlegalIdCard = finder.castView(view, R.id.et_legalidcard, "field 'etlegalIdCard'");
    view = finder.findRequiredView(source, R.id.et_merlegalphone, "field 'etmerlegalPhone'");
    target.etmerlegalPhone = finder.castView(view, R.id.et_merlegalphone, "field 'etmerlegalPhone'");
    view = finder.findRequiredView(source, R.id.et_merlegalemail, "field 'etmerlegalEmail'");
    target.etmerlegalEmail = finder.castView(view, R.id.et_merlegalemail, "field 'etmerlegalEmail'");
    view = finder.findRequiredView(source, R.id.tv_merprovince, "field 'tvMerprovince'");
    target.tvMerprovince = finder.castView(view, R.id.tv_merprovince, "field 'tvMerprovince'");
    view = finder.findRequiredView(source, R.id.tv_mercity, "field 'tvMerCity'");
    target.tvMerCity = finder.castView(view, R.id.tv_mercity, "field 'tvMerCity'");
    view = finder.findRequiredView(source, R.id.tv_merdistrict, "field 'tvMerDistrict'");
    target.tvMerDistrict = finder.castView(view, R.id.tv_merdistrict, "field 'tvMerDistrict'");
    view = finder.findRequiredView(source, R.id.et_meraddress, "field 'etmerAddress'");
    target.etmerAddress = finder.castView(view, R.id.et_meraddress, "field 'etmerAddress'");
    view = finder.findRequiredView(source, R.id.et_merscope, "field 'etmerScope'");
    target.etmerScope = finder.castView(view, R.id.et_merscope, "field 'etmerScope'");
    view = finder.findRequiredView(source, R.id.et_cardno, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_cardno, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.tv_bankprovince, "field 'tvBankProvince'");
    target.tvBankProvince = finder.castView(view, R.id.tv_bankprovince, "field 'tvBankProvince'");
    view = finder.findRequiredView(source, R.id.tv_bankcity, "field 'tvBankCity'");
    target.tvBankCity = finder.castView(view, R.id.tv_bankcity, "field 'tvBankCity'");
    view = finder.findRequiredView(source, R.id.tv_headbankcode, "field 'tvHeadBankCode'");
    target.tvHeadBankCode = finder.castView(view, R.id.tv_headbankcode, "field 'tvHeadBankCode'");
    view = finder.findRequiredView(source, R.id.tv_bankcode, "field 'tvBankCode'");
    target.tvBankCode = finder.castView(view, R.id.tv_bankcode, "field 'tvBankCode'");
    view = finder.findRequiredView(source, R.id.tv_merlevel, "field 'tvMerLevel'");
    target.tvMerLevel = finder.castView(view, R.id.tv_merlevel, "field 'tvMerLevel'");
    // For the five photo slots one lookup serves both the stored field and the click listener,
    // which is why the description mentions both uses.
    view = finder.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdCardFront' and method 'click'");
    target.ivIdCardFront = finder.castView(view, R.id.iv_idcard_front, "field 'ivIdCardFront'");
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession
    // before calling doClick. Every listener in this method forwards the clicked view to the same
    // target.click, which branches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The same store-then-listen pattern repeats for the back of the ID card, the settlement bank
    // card and the two hand-held photos.
    view = finder.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdCardBack' and method 'click'");
    target.ivIdCardBack = finder.castView(view, R.id.iv_idcard_back, "field 'ivIdCardBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_settle_bankcard, "field 'ivSettleBankCard' and method 'click'");
    target.ivSettleBankCard = finder.castView(view, R.id.iv_settle_bankcard, "field 'ivSettleBankCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hand_idcard, "field 'ivHandIdCard' and method 'click'");
    target.ivHandIdCard = finder.castView(view, R.id.iv_hand_idcard, "field 'ivHandIdCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hand_bankcard, "field 'ivHandBankCard' and method 'click'");
    target.ivHandBankCard = finder.castView(view, R.id.iv_hand_bankcard, "field 'ivHandBankCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The submit view is only stored here. Its click listener is attached by the activity itself,
    // so its id is not in the click list.
    view = finder.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit'");
    target.tvSumbit = finder.castView(view, R.id.tv_sumbit, "field 'tvSumbit'");
    // The eight containers from here on are not stored in any field; only their listener is wired,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_merlevel, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_merprovince, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mercity, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_merdistrict, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_headbankcode, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bankprovince, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bankcity, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bankcode, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls each field that bind assigned, 21 in all, so the activity no longer holds references to
   * the views. The listeners set on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.etlegalName = null;
    target.etlegalIdCard = null;
    target.etmerlegalPhone = null;
    target.etmerlegalEmail = null;
    target.tvMerprovince = null;
    target.tvMerCity = null;
    target.tvMerDistrict = null;
    target.etmerAddress = null;
    target.etmerScope = null;
    target.etCardNo = null;
    target.tvBankProvince = null;
    target.tvBankCity = null;
    target.tvHeadBankCode = null;
    target.tvBankCode = null;
    target.tvMerLevel = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivSettleBankCard = null;
    target.ivHandIdCard = null;
    target.ivHandBankCard = null;
    target.tvSumbit = null;
  }
}
