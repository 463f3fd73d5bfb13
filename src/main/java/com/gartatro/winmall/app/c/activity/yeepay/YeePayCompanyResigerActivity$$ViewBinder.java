/*
 * Wires the views of a company registration screen into the fields of a
 * YeePayCompanyResigerActivity, and sends taps on its image and row views to the activity's single
 * Click(View) method. ButterKnife calls bind once the layout exists, passing a Finder that looks
 * up each id in source; unbind later clears the same fields. The two methods keep no state of
 * their own, only the target's fields. So a field added to or removed from the activity must
 * change in both methods, and bind must run before any code reads those fields.
 */
package com.gartatro.winmall.app.c.activity.yeepay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * The bounded type parameter lets bind and unbind reach the activity's view fields and its Click
 * method directly, so those members must be visible from this package rather than private.
 */
public class YeePayCompanyResigerActivity$$ViewBinder<T extends YeePayCompanyResigerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by resource id through the finder, then cast to the declared type of
   * the matching field. The quoted string appears only in the error message. A missing id or a
   * view of the wrong type therefore fails here with a message naming the field or method, instead
   * of surfacing later as a null or a failed cast. target is final because the click listeners
   * below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView and setOnClickListener call acts on the
    // view found just before it, so a lookup and its uses must stay together if lines are
    // reordered.
    View view;
    view = finder.findRequiredView(source, R.id.et_merfullname, "field 'etMerfullname'");
    target.etMerfullname = finder.castView(view, R.id.et_merfullname, "field 'etMerfullname'");
    view = finder.findRequiredView(source, R.id.et_mershortname, "field 'etMershortname'");
    target.etMershortname = finder.castView(view, R.id.et_mershortname, "field 'etMershortname'");
    view = finder.findRequiredView(source, R.id.et_mercertno, "field 'etMercertno'");
    target.etMercertno = finder.castView(view, R.id.et_mercertno, "field 'etMercertno'");
    view = finder.findRequiredView(source, R.id.et_legalname, "field 'etLegalname'");
    target.etLegalname = finder.castView(view, R.id.et_legalname, "field 'etLegalname'");
    view = finder.findRequiredView(source, R.id.et_legalidcard, "field 'etLegalidcard'");
    target.etLegalidcard = finder.castView(view, R.id.et_legalidcard, "field 'etLegalidcard'");
    // No listener is attached to this view; the ll_merlevel, ll_merprovince and similar views near
    // the end of bind carry the click handling for this group.
    view = finder.findRequiredView(source, R.id.tv_merlevel, "field 'tvMerlevel'");
    target.tvMerlevel = finder.castView(view, R.id.tv_merlevel, "field 'tvMerlevel'");
    view = finder.findRequiredView(source, R.id.tv_merprovince, "field 'tvMerprovince'");
    target.tvMerprovince = finder.castView(view, R.id.tv_merprovince, "field 'tvMerprovince'");
    view = finder.findRequiredView(source, R.id.tv_mercity, "field 'tvMercity'");
    target.tvMercity = finder.castView(view, R.id.tv_mercity, "field 'tvMercity'");
    view = finder.findRequiredView(source, R.id.tv_merdistrict, "field 'tvMerdistrict'");
    target.tvMerdistrict = finder.castView(view, R.id.tv_merdistrict, "field 'tvMerdistrict'");
    view = finder.findRequiredView(source, R.id.et_meraddress, "field 'etMeraddress'");
    target.etMeraddress = finder.castView(view, R.id.et_meraddress, "field 'etMeraddress'");
    view = finder.findRequiredView(source, R.id.et_mercontactname, "field 'etMercontactname'");
    target.etMercontactname = finder.castView(view, R.id.et_mercontactname, "field 'etMercontactname'");
    view = finder.findRequiredView(source, R.id.et_mercontactphone, "field 'etMercontactphone'");
    target.etMercontactphone = finder.castView(view, R.id.et_mercontactphone, "field 'etMercontactphone'");
    view = finder.findRequiredView(source, R.id.et_mercontactemail, "field 'etMercontactmail'");
    target.etMercontactmail = finder.castView(view, R.id.et_mercontactemail, "field 'etMercontactmail'");
    view = finder.findRequiredView(source, R.id.et_tagistcert, "field 'etTagistcert'");
    target.etTagistcert = finder.castView(view, R.id.et_tagistcert, "field 'etTagistcert'");
    view = finder.findRequiredView(source, R.id.et_accountlicense, "field 'etAccountlicense'");
    target.etAccountlicense = finder.castView(view, R.id.et_accountlicense, "field 'etAccountlicense'");
    view = finder.findRequiredView(source, R.id.et_orgcode, "field 'etOrgcode'");
    target.etOrgcode = finder.castView(view, R.id.et_orgcode, "field 'etOrgcode'");
    view = finder.findRequiredView(source, R.id.tv_isorgcodelong, "field 'tvIsorgcodelong'");
    target.tvIsorgcodelong = finder.castView(view, R.id.tv_isorgcodelong, "field 'tvIsorgcodelong'");
    view = finder.findRequiredView(source, R.id.tv_orgcodeexpiry, "field 'tvOrgcodeexpiry'");
    target.tvOrgcodeexpiry = finder.castView(view, R.id.tv_orgcodeexpiry, "field 'tvOrgcodeexpiry'");
    view = finder.findRequiredView(source, R.id.et_cardno, "field 'etCardno'");
    target.etCardno = finder.castView(view, R.id.et_cardno, "field 'etCardno'");
    view = finder.findRequiredView(source, R.id.tv_headbankcode, "field 'tvHeadbankcode'");
    target.tvHeadbankcode = finder.castView(view, R.id.tv_headbankcode, "field 'tvHeadbankcode'");
    view = finder.findRequiredView(source, R.id.tv_bankprovince, "field 'tvBankprovince'");
    target.tvBankprovince = finder.castView(view, R.id.tv_bankprovince, "field 'tvBankprovince'");
    view = finder.findRequiredView(source, R.id.tv_bankcity, "field 'tvBankcity'");
    target.tvBankcity = finder.castView(view, R.id.tv_bankcity, "field 'tvBankcity'");
    view = finder.findRequiredView(source, R.id.tv_bankcode, "field 'tvBankcode'");
    target.tvBankcode = finder.castView(view, R.id.tv_bankcode, "field 'tvBankcode'");
    // From here on, image views are both stored and given a listener, so one description names the
    // field and the method, and a single error message covers a failure of either.
    view = finder.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdCardFront' and method 'Click'");
    target.ivIdCardFront = finder.castView(view, R.id.iv_idcard_front, "field 'ivIdCardFront'");
    // DebouncingOnClickListener drops a repeated click that arrives before it resets on the main
    // thread, so a quick double tap reaches Click only once; ButterKnife shares that reset flag
    // across these listeners, so a near-simultaneous tap on another bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method calls the same Click with the tapped view, so Click has to
        // tell the sources apart, for example by the view's id.
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdCardBack' and method 'Click'");
    target.ivIdCardBack = finder.castView(view, R.id.iv_idcard_back, "field 'ivIdCardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_corp_code, "field 'ivCorpCode' and method 'Click'");
    target.ivCorpCode = finder.castView(view, R.id.iv_corp_code, "field 'ivCorpCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tax_code, "field 'ivTaxCode' and method 'Click'");
    target.ivTaxCode = finder.castView(view, R.id.iv_tax_code, "field 'ivTaxCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_org_code, "field 'ivOrgCode' and method 'Click'");
    target.ivOrgCode = finder.castView(view, R.id.iv_org_code, "field 'ivOrgCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_uni_credit_code, "field 'ivUniCreditCode' and method 'Click'");
    target.ivUniCreditCode = finder.castView(view, R.id.iv_uni_credit_code, "field 'ivUniCreditCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_op_bank_code, "field 'ivOpBankCode' and method 'Click'");
    target.ivOpBankCode = finder.castView(view, R.id.iv_op_bank_code, "field 'ivOpBankCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_business_place, "field 'ivBusinessPlace' and method 'Click'");
    target.ivBusinessPlace = finder.castView(view, R.id.iv_business_place, "field 'ivBusinessPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addImg_one, "field 'ivAddImgOne' and method 'Click'");
    target.ivAddImgOne = finder.castView(view, R.id.iv_addImg_one, "field 'ivAddImgOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hand_corp_code, "field 'ivHandCorpCode' and method 'Click'");
    target.ivHandCorpCode = finder.castView(view, R.id.iv_hand_corp_code, "field 'ivHandCorpCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addImg_two, "field 'ivAddImgTwo' and method 'Click'");
    target.ivAddImgTwo = finder.castView(view, R.id.iv_addImg_two, "field 'ivAddImgTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addImg_xy2, "field 'ivAddImgXy2' and method 'Click'");
    target.ivAddImgXy2 = finder.castView(view, R.id.iv_addImg_xy2, "field 'ivAddImgXy2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addImg_xy3, "field 'ivAddImgXy3' and method 'Click'");
    target.ivAddImgXy3 = finder.castView(view, R.id.iv_addImg_xy3, "field 'ivAddImgXy3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addImg_xy4, "field 'ivAddImgXy4' and method 'Click'");
    target.ivAddImgXy4 = finder.castView(view, R.id.iv_addImg_xy4, "field 'ivAddImgXy4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // tvSumbit is stored but gets no listener from this binder, so any click handling for it is
    // set up outside this class, after bind has filled the field.
    view = finder.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit'");
    target.tvSumbit = finder.castView(view, R.id.tv_sumbit, "field 'tvSumbit'");
    // llOrgcodepiry is the only ll_ view both kept as a field and given a listener; the rows after
    // it are looked up only to attach a listener and are not stored.
    view = finder.findRequiredView(source, R.id.ll_orgcodeexpiry, "field 'llOrgcodepiry' and method 'Click'");
    target.llOrgcodepiry = finder.castView(view, R.id.ll_orgcodeexpiry, "field 'llOrgcodepiry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // A method-only binding still uses findRequiredView, so removing ll_merlevel from the layout
    // makes bind fail even though no field refers to it.
    view = finder.findRequiredView(source, R.id.ll_merlevel, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_merprovince, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mercity, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_merdistrict, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_isorgcodelong, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_headbankcode, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bankprovince, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bankcity, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Last binding; once it returns, every field that unbind clears has been set.
    view = finder.findRequiredView(source, R.id.ll_bankcode, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity no longer holds those views. It does not remove
   * the click listeners, which stay on the views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.etMerfullname = null;
    target.etMershortname = null;
    target.etMercertno = null;
    target.etLegalname = null;
    target.etLegalidcard = null;
    target.tvMerlevel = null;
    target.tvMerprovince = null;
    target.tvMercity = null;
    target.tvMerdistrict = null;
    target.etMeraddress = null;
    target.etMercontactname = null;
    target.etMercontactphone = null;
    target.etMercontactmail = null;
    target.etTagistcert = null;
    target.etAccountlicense = null;
    target.etOrgcode = null;
    target.tvIsorgcodelong = null;
    target.tvOrgcodeexpiry = null;
    target.etCardno = null;
    target.tvHeadbankcode = null;
    target.tvBankprovince = null;
    target.tvBankcity = null;
    target.tvBankcode = null;
    // The image view fields are cleared in the same order they were bound, which makes it easy to
    // check that each bound field has a matching line here.
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivCorpCode = null;
    target.ivTaxCode = null;
    target.ivOrgCode = null;
    target.ivUniCreditCode = null;
    target.ivOpBankCode = null;
    target.ivBusinessPlace = null;
    target.ivAddImgOne = null;
    target.ivHandCorpCode = null;
    target.ivAddImgTwo = null;
    target.ivAddImgXy2 = null;
    target.ivAddImgXy3 = null;
    target.ivAddImgXy4 = null;
    target.tvSumbit = null;
    // llOrgcodepiry is the last stored field; the method-only ll_ views were never assigned to
    // fields, so there is nothing to clear for them.
    target.llOrgcodepiry = null;
  }
}
