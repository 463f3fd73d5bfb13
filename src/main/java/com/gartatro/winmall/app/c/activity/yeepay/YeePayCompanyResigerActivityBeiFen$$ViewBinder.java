/*
 * Binds the views of the YeePayCompanyResigerActivityBeiFen layout to that activity through
 * ButterKnife. bind looks up each view by resource id in source, casts it into the matching field
 * on target, and gives some views a debounced click listener that forwards to target.Click. unbind
 * sets the same fields back to null. bind must therefore run before any bound field is read, and
 * unbind leaves the target unusable until bind runs again. The only state shared between the two
 * methods is the target's fields.
 */
package com.gartatro.winmall.app.c.activity.yeepay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * Generic over T so that any subclass of the activity can be bound by this one binder, with its
 * fields and Click method reached directly through target.
 */
public class YeePayCompanyResigerActivityBeiFen$$ViewBinder<T extends YeePayCompanyResigerActivityBeiFen> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides how source is searched, so the same code works whether source is an Activity
   * or a View. Each findRequiredView call fails with an exception naming its description string if
   * the id is absent, which stops binding partway through.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view only needs to outlive its own cast
    // and listener setup.
    View view;
    // The description string only feeds the error message, so a layout lacking et_merfullname
    // fails with a message naming field 'etMerfullname'.
    view = finder.findRequiredView(source, R.id.et_merfullname, "field 'etMerfullname'");
    // castView casts to the declared type of etMerfullname. A layout view of another type makes it
    // fail, reporting the same description.
    target.etMerfullname = finder.castView(view, R.id.et_merfullname, "field 'etMerfullname'");
    view = finder.findRequiredView(source, R.id.et_mershortname, "field 'etMershortname'");
    target.etMershortname = finder.castView(view, R.id.et_mershortname, "field 'etMershortname'");
    view = finder.findRequiredView(source, R.id.et_mercertno, "field 'etMercertno'");
    target.etMercertno = finder.castView(view, R.id.et_mercertno, "field 'etMercertno'");
    view = finder.findRequiredView(source, R.id.et_legalname, "field 'etLegalname'");
    target.etLegalname = finder.castView(view, R.id.et_legalname, "field 'etLegalname'");
    view = finder.findRequiredView(source, R.id.et_legalidcard, "field 'etLegalidcard'");
    target.etLegalidcard = finder.castView(view, R.id.et_legalidcard, "field 'etLegalidcard'");
    // tvMerlevel gets no listener here. Taps for the merchant level are taken by the separate
    // ll_merlevel view, which is bound near the end of bind.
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
    // The resource id uses "email" while the field is etMercontactmail. The two names differ, so a
    // rename must keep both in step.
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
    // Each image view from here on is both stored in a field and given a listener, so its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdCardFront' and method 'Click'");
    target.ivIdCardFront = finder.castView(view, R.id.iv_idcard_front, "field 'ivIdCardFront'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its reset from the
    // previous click has run. A fast double tap therefore calls Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method calls the same Click, so Click has to tell the views apart
        // by the id of the view it is passed.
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
    // tvSumbit is only stored. No listener is attached here, so any submit handling has to be set
    // up by the activity itself.
    view = finder.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit'");
    target.tvSumbit = finder.castView(view, R.id.tv_sumbit, "field 'tvSumbit'");
    // The layout id ll_orgcodeexpiry is stored in a field spelled llOrgcodepiry. The view also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_orgcodeexpiry, "field 'llOrgcodepiry' and method 'Click'");
    target.llOrgcodepiry = finder.castView(view, R.id.ll_orgcodeexpiry, "field 'llOrgcodepiry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views described only as "method 'Click'" are not kept in any field. They get a listener and
    // nothing else, so unbind has no field of theirs to clear.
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
    // Like the other row views, ll_isorgcodelong sends its tap to Click. The value shown for that
    // row sits in tvIsorgcodelong, which has no listener.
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
    // ll_bankcode is the last lookup. A missing id anywhere earlier in bind means this listener
    // and every later one are never attached.
    view = finder.findRequiredView(source, R.id.ll_bankcode, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Clears each of the 32 fields that bind assigned, in the same order, so the target no longer
   * holds the views. The click listeners are left on the views, since unbind does not touch them.
   */
  @Override public void unbind(T target) {
    // Any code that reads these fields after unbind gets null, so callbacks that may fire late
    // must check for null or run before unbind.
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
    // The image fields are cleared like the text fields, but their listeners still point at target
    // and will still call Click if one of those views is tapped.
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivCorpCode = null;
    target.ivTaxCode = null;
    target.ivOrgCode = null;
    target.ivUniCreditCode = null;
    target.ivOpBankCode = null;
    target.tvSumbit = null;
    // llOrgcodepiry is the last field bind assigns, so clearing it finishes undoing bind's field
    // assignments. A field added to bind must also be added here.
    target.llOrgcodepiry = null;
  }
}
