/*
 * Connects a NavyCartFragment to its views. bind finds each view under source by resource id and
 * casts it into the fragment field of the same name. On five of those views it sets a click
 * listener that forwards to the fragment's single onClick. unbind nulls the same seven fields.
 * bind must run after the layout exists, since every lookup here is required.
 */
package com.gartatro.winmall.app.c.fragment.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class NavyCartFragment$$ViewBinder<T extends NavyCartFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field and the method for that error message. castView likewise fails when the view is
        // not of the field's type.
        view = finder.findRequiredView(source, R.id.item_cart_allcheckTag, "field 'itemCartAllcheckTag' and method 'onClick'");
        target.itemCartAllcheckTag = finder.castView(view, R.id.item_cart_allcheckTag, "field 'itemCartAllcheckTag'");
        // DebouncingOnClickListener passes on one click and drops others arriving in the same
        // moment, so a double tap on the check-all tag reaches onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The delete row and the total price view are only stored. They get no listener, so taps
        // on them do not reach onClick.
        view = finder.findRequiredView(source, R.id.item_cart_deleteRel, "field 'itemCartDeleteRel'");
        target.itemCartDeleteRel = finder.castView(view, R.id.item_cart_deleteRel, "field 'itemCartDeleteRel'");
        view = finder.findRequiredView(source, R.id.item_cart_allPrice, "field 'itemCartAllPrice'");
        target.itemCartAllPrice = finder.castView(view, R.id.item_cart_allPrice, "field 'itemCartAllPrice'");
        view = finder.findRequiredView(source, R.id.item_cart_close_accountBut, "field 'itemCartCloseAccountBut' and method 'onClick'");
        target.itemCartCloseAccountBut = finder.castView(view, R.id.item_cart_close_accountBut, "field 'itemCartCloseAccountBut'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_cart_bottomRel, "field 'itemCartBottomRel' and method 'onClick'");
        target.itemCartBottomRel = finder.castView(view, R.id.item_cart_bottomRel, "field 'itemCartBottomRel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_cart_AlldeleteBut, "field 'itemCartAlldeleteBut' and method 'onClick'");
        target.itemCartAlldeleteBut = finder.castView(view, R.id.item_cart_AlldeleteBut, "field 'itemCartAlldeleteBut'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_cart_OneDeleteBut, "field 'itemCartOneDeleteBut' and method 'onClick'");
        target.itemCartOneDeleteBut = finder.castView(view, R.id.item_cart_OneDeleteBut, "field 'itemCartOneDeleteBut'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the fields lets the fragment drop its views when its layout goes away. The
     * listeners set in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.itemCartAllcheckTag = null;
        target.itemCartDeleteRel = null;
        target.itemCartAllPrice = null;
        target.itemCartCloseAccountBut = null;
        target.itemCartBottomRel = null;
        target.itemCartAlldeleteBut = null;
        target.itemCartOneDeleteBut = null;
    }
}
