/*
 * Wraps a list popup whose constructors are private, so instances come only from create, which
 * gives it a transparent background, sets both the content width and the window width to the
 * screen width reported by SysUtil, and makes it modal.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;

import com.eldero.library_v3.util.SysUtil;

public class DropdownList extends ListPopupWindow{
    private DropdownList(Context context) {
        super(context);
    }

    private DropdownList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private DropdownList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static DropdownList create(Context context){
        DropdownList dropdown = new DropdownList(context);
        dropdown.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dropdown.setContentWidth(SysUtil.getScreenWidth(context));
        dropdown.setWidth(SysUtil.getScreenWidth(context));
        dropdown.setModal(true);
        return dropdown;
    }


}
