/*
 * Binds the activity's button fields and click handling from its inflated layout. bind looks up
 * each view by id, casts it into the matching public field, and gives the four action buttons and
 * the back button a debouncing listener that forwards to viewsClicked. unbind later nulls the six
 * fields. bind needs the layout already in place, because findRequiredView fails when an id is
 * absent.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.MyBtn;

public class ViedoGoodsDetailActivity$$ViewBinder<T extends ViedoGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description is used only in the error raised when this id is missing from
		// source, so a wrong id fails at bind time rather than on first use.
		view = (View) finder.findRequiredView(source, R.id.btns_enable, "field 'btnsEnable'");
		target.btnsEnable = finder.castView(view, R.id.btns_enable, "field 'btnsEnable'");
		view = (View) finder.findRequiredView(source, R.id.btn_disable, "field 'btnsDisable'");
		target.btnsDisable = finder.castView(view, R.id.btn_disable, "field 'btnsDisable'");
		view = (View) finder.findRequiredView(source, R.id.btn_addcar, "field 'btn_addcar' and method 'viewsClicked'");
		target.btn_addcar = finder.castView(view, R.id.btn_addcar, "field 'btn_addcar'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_buynow, "field 'btn_buynow' and method 'viewsClicked'");
		target.btn_buynow = finder.castView(view, R.id.btn_buynow, "field 'btn_buynow'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'viewsClicked'");
		target.btn_chat = finder.castView(view, R.id.btn_chat, "field 'btn_chat'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_cart, "field 'btn_cart' and method 'viewsClicked'");
		target.btn_cart = finder.castView(view, R.id.btn_cart, "field 'btn_cart'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsClicked(v);
			}
		});
		// back_mybtn has no field on the activity, so it only gets a listener and unbind has
		// nothing to clear for it.
		view = (View) finder.findRequiredView(source, R.id.back_mybtn, "method 'viewsClicked'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.viewsClicked(v);
			}
		});
	}

	/**
	 * Only the field references are cleared; the listeners set in bind stay on the views.
	 */
	@Override
	public void unbind(T target) {
		target.btnsEnable = null;
		target.btnsDisable = null;
		target.btn_addcar = null;
		target.btn_buynow = null;
		target.btn_chat = null;
		target.btn_cart = null;
	}
}
