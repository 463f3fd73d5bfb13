/*
 * Connects the registration activity's layout views to its fields and sends clicks to its click
 * method, in the form of a ButterKnife view binder. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it in the target. Thirteen of the
 * views, four images and nine rows, also get a debouncing listener that forwards to target.click.
 * unbind sets the twenty-three stored fields back to null but leaves the listeners on the views.
 * bind must run before the activity reads any bound field, because those fields stay null until
 * then.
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
 * Generic over T so the same binder also serves subclasses of the activity. It writes the
 * activity's package-private fields directly, which is why it sits in the activity's package.
 */
public class YeePaySelfEmployedResigerActivity$$ViewBinder<T extends YeePaySelfEmployedResigerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each block overwrites it, so each listener is
        // attached to the view found just before it.
        View view;
        // findRequiredView throws with the field name in its message when the id is absent from
        // the layout, rather than leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.et_merfullname, "field 'etMerFullName'");
        // castView checks the widget type. A layout that puts a different widget under this id
        // fails here at bind time instead of at first use.
        target.etMerFullName = (EditText) finder.castView(view, R.id.et_merfullname, "field 'etMerFullName'");
        view = (View) finder.findRequiredView(source, R.id.et_mershortname, "field 'etMerShortName'");
        target.etMerShortName = (EditText) finder.castView(view, R.id.et_mershortname, "field 'etMerShortName'");
        view = (View) finder.findRequiredView(source, R.id.et_mercertno, "field 'etMerCertNo'");
        target.etMerCertNo = (EditText) finder.castView(view, R.id.et_mercertno, "field 'etMerCertNo'");
        view = (View) finder.findRequiredView(source, R.id.et_legalname, "field 'etlegalName'");
        target.etlegalName = (EditText) finder.castView(view, R.id.et_legalname, "field 'etlegalName'");
        view = (View) finder.findRequiredView(source, R.id.et_legalidcard, "field 'etlegalIdCard'");
        target.etlegalIdCard = (EditText) finder.castView(view, R.id.et_legalidcard, "field 'etlegalIdCard'");
        view = (View) finder.findRequiredView(source, R.id.et_merlegalphone, "field 'etmerlegalPhone'");
        target.etmerlegalPhone = (EditText) finder.castView(view, R.id.et_merlegalphone, "field 'etmerlegalPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_merlegalemail, "field 'etmerlegalEmail'");
        target.etmerlegalEmail = (EditText) finder.castView(view, R.id.et_merlegalemail, "field 'etmerlegalEmail'");
        view = (View) finder.findRequiredView(source, R.id.tv_merlevel, "field 'tvMerLevel'");
        target.tvMerLevel = (TextView) finder.castView(view, R.id.tv_merlevel, "field 'tvMerLevel'");
        view = (View) finder.findRequiredView(source, R.id.tv_merprovince, "field 'tvMerprovince'");
        target.tvMerprovince = (TextView) finder.castView(view, R.id.tv_merprovince, "field 'tvMerprovince'");
        view = (View) finder.findRequiredView(source, R.id.tv_mercity, "field 'tvMerCity'");
        target.tvMerCity = (TextView) finder.castView(view, R.id.tv_mercity, "field 'tvMerCity'");
        view = (View) finder.findRequiredView(source, R.id.tv_merdistrict, "field 'tvMerDistrict'");
        target.tvMerDistrict = (TextView) finder.castView(view, R.id.tv_merdistrict, "field 'tvMerDistrict'");
        view = (View) finder.findRequiredView(source, R.id.et_meraddress, "field 'etmerAddress'");
        target.etmerAddress = (EditText) finder.castView(view, R.id.et_meraddress, "field 'etmerAddress'");
        view = (View) finder.findRequiredView(source, R.id.et_cardno, "field 'etCardNo'");
        target.etCardNo = (EditText) finder.castView(view, R.id.et_cardno, "field 'etCardNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_headbankcode, "field 'tvHeadBankCode'");
        target.tvHeadBankCode = (TextView) finder.castView(view, R.id.tv_headbankcode, "field 'tvHeadBankCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_bankprovince, "field 'tvBankProvince'");
        target.tvBankProvince = (TextView) finder.castView(view, R.id.tv_bankprovince, "field 'tvBankProvince'");
        view = (View) finder.findRequiredView(source, R.id.tv_bankcity, "field 'tvBankCity'");
        target.tvBankCity = (TextView) finder.castView(view, R.id.tv_bankcity, "field 'tvBankCity'");
        view = (View) finder.findRequiredView(source, R.id.tv_bankcode, "field 'tvBankCode'");
        target.tvBankCode = (TextView) finder.castView(view, R.id.tv_bankcode, "field 'tvBankCode'");
        // For the four image views the description names both the field and the click method,
        // because the same view is stored and also wired to click.
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdCardFront' and method 'click'");
        target.ivIdCardFront = (ImageView) finder.castView(view, R.id.iv_idcard_front, "field 'ivIdCardFront'");
        // ButterKnife's DebouncingOnClickListener drops further clicks until a re-enable posted
        // after the current one runs. The activity's click then applies its own fast double-click
        // check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the single click method, which tells the views apart by
                // view id.
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdCardBack' and method 'click'");
        target.ivIdCardBack = (ImageView) finder.castView(view, R.id.iv_idcard_back, "field 'ivIdCardBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_settle_bankcard, "field 'ivSettleBankCard' and method 'click'");
        target.ivSettleBankCard = (ImageView) finder.castView(view, R.id.iv_settle_bankcard, "field 'ivSettleBankCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_corp_code, "field 'ivCorpCode' and method 'click'");
        target.ivCorpCode = (ImageView) finder.castView(view, R.id.iv_corp_code, "field 'ivCorpCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bankaccounttype, "field 'tvBankAccountType'");
        target.tvBankAccountType = (TextView) finder.castView(view, R.id.tv_bankaccounttype, "field 'tvBankAccountType'");
        // The submit view is only stored here and not wired to click. The activity attaches its
        // own listener to it in Sumbit.
        view = (View) finder.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit'");
        target.tvSumbit = (TextView) finder.castView(view, R.id.tv_sumbit, "field 'tvSumbit'");
        // The rows from here on are bound only for their clicks. The activity has no field for
        // them, so nothing is stored, and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_merlevel, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_merprovince, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_mercity, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_merdistrict, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_headbankcode, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bankprovince, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bankcity, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bankcode, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bankaccounttype, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears all twenty-three references so the activity no longer holds the views. Listeners
     * already set stay on the views, and the row views were never stored, so they need no
     * clearing.
     */
    @Override
    public void unbind(T target) {
        target.etMerFullName = null;
        target.etMerShortName = null;
        target.etMerCertNo = null;
        target.etlegalName = null;
        target.etlegalIdCard = null;
        target.etmerlegalPhone = null;
        target.etmerlegalEmail = null;
        target.tvMerLevel = null;
        target.tvMerprovince = null;
        target.tvMerCity = null;
        target.tvMerDistrict = null;
        target.etmerAddress = null;
        target.etCardNo = null;
        target.tvHeadBankCode = null;
        target.tvBankProvince = null;
        target.tvBankCity = null;
        target.tvBankCode = null;
        target.ivIdCardFront = null;
        target.ivIdCardBack = null;
        target.ivSettleBankCard = null;
        target.ivCorpCode = null;
        target.tvBankAccountType = null;
        target.tvSumbit = null;
    }
}
