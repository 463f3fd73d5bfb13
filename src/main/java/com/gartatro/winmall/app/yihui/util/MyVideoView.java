package com.gartatro.winmall.app.yihui.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 铺满控件的VideoView：视频画面拉伸到布局给出的宽高，而不按视频比例缩小控件，
 * so the sizes that the screens set for the inline (16:9) and the full-screen player hold.
 */
public class MyVideoView extends android.widget.VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
