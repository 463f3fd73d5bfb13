/*
 * Adds nothing to MyVideoView, so its three constructors only pass their arguments through and it
 * sizes itself to fill what its layout gives.
 */
package com.gartatro.winmall.app.yihui.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 全屏播放页的VideoView，画面铺满控件（同MyVideoView）
 */
public class VideoView extends MyVideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
