/*
 * CompoundButton's click handling calls toggle before the click listener, so an empty toggle
 * leaves the checked state alone while the listener still fires.
 */
package com.eldero.library_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 点击不改变选中状态的CheckBox：点击只触发点击事件，选中状态由代码setChecked决定
 * （如收藏按钮在请求成功后才改变状态）
 */
public class QCheckBox extends CheckBox {

    public QCheckBox(Context context) {
        super(context);
    }

    public QCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
    }
}
