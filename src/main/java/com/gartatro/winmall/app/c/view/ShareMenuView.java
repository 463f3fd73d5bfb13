/*
 * Shows a wrap-content, focusable popup built from layout_menu_view_share, with a transparent
 * background. Its four text items, found by the ids view_checkin, view_qrcode, view_discount and
 * view_huashang_discount, share the single click listener handed to the constructor, which must
 * branch on the clicked view. A touch listener on the inflated root closes the popup when a finger
 * is lifted above the top edge of pop_layout.
 */
package com.gartatro.winmall.app.c.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;

/**
 * 分享菜单弹框
 */
public class ShareMenuView extends PopupWindow {

    private View mMenuView;

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public ShareMenuView(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain all four item ids and pop_layout, since each lookup result is
        // used without a null check.
        mMenuView = inflater.inflate(R.layout.layout_menu_view_share, null);
        TextView view_checkin = (TextView) mMenuView
                .findViewById(R.id.view_checkin);
        TextView view_qrcode = (TextView) mMenuView
                .findViewById(R.id.view_qrcode);
        TextView view_discount = (TextView) mMenuView
                .findViewById(R.id.view_discount);
        TextView view_huashang_discount = (TextView) mMenuView.findViewById(R.id.view_huashang_discount);
        // 设置按钮监听
        view_checkin.setOnClickListener(itemsOnClick);
        view_qrcode.setOnClickListener(itemsOnClick);
        view_discount.setOnClickListener(itemsOnClick);
        view_huashang_discount.setOnClickListener(itemsOnClick);
        // 获取屏幕尺寸（结果未使用）
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The dismiss line is the top of pop_layout: with a top of 150, lifting at y 40
                // closes the popup and lifting at y 300 does nothing.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true on the down event is what lets this listener receive the later up
                // event that may dismiss the popup.
                return true;
            }
        });
    }
}
