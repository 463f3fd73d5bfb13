/*
 * Looks up the four text views of YiHuiTrueNameInfoActivity by id in the given source and assigns
 * them to the target's fields. unbind sets the same four fields back to null. findRequiredView
 * throws, naming the quoted field, when an id is absent.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class YiHuiTrueNameInfoActivity$$ViewBinder<T extends YiHuiTrueNameInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
        // castView returns the found view as the field's declared type, which is TextView here.
        target.realname = finder.castView(view, R.id.realname, "field 'realname'");
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
        target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
        view = finder.findRequiredView(source, R.id.bankcard, "field 'bankcard'");
        target.bankcard = finder.castView(view, R.id.bankcard, "field 'bankcard'");
        view = finder.findRequiredView(source, R.id.bank_deposit, "field 'bankDeposit'");
        target.bankDeposit = finder.castView(view, R.id.bank_deposit, "field 'bankDeposit'");
    }

    @Override
    public void unbind(T target) {
        // After the fields are cleared, bind must run again before the activity reads them.
        target.realname = null;
        target.idcard = null;
        target.bankcard = null;
        target.bankDeposit = null;
    }
}
