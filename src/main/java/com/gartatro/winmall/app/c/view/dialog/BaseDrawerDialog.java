package com.gartatro.winmall.app.c.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.gartatro.winmall.app.c.R;

/**
 * Base of the sheets that slide up from the bottom of the screen (share, list select, goods
 * options): a title-less dialog, full screen width, at the bottom, with the slide animation.
 * Subclasses call setContentView in their constructor.
 */
public abstract class BaseDrawerDialog extends Dialog {

    public BaseDrawerDialog(Context context) {
        super(context, R.style.DialogStyle);
        // Must come before the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set here, not in the constructor: installing the content resets a floating window's
        // size to wrap its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
