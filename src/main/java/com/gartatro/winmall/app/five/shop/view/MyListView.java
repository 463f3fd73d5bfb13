package com.gartatro.winmall.app.five.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gartatro.winmall.app.c.view.WrapHeightListView;

/**
 * The full-height ListView of the older screens under its old name: all of its work is done by
 * WrapHeightListView.
 */
public class MyListView extends WrapHeightListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
