package com.gartatro.winmall.app.yihui.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.winmall.app.yihui.bean.ViedoFullMsg;
import com.gartatro.winmall.app.yihui.bean.ViedoSmallMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情视频的播放控制条：系统控制条加一个全屏/退出全屏按钮。
 * The button only posts ViedoFullMsg or ViedoSmallMsg on EventBus; the screen that receives the
 * event rotates, resizes the player and then calls switchOrientation.
 * Built with new MmediaController(context).setPlayerParent(parent).setPlayer(player).build().
 */
public class MmediaController extends MediaController {

    private RelativeLayout playerParent;
    private MyVideoView player;
    private TextView switchButton;
    private boolean fullScreen;

    public MmediaController(Context context) {
        super(context);
    }

    /**
     * The layout the control bar is anchored to.
     */
    public MmediaController setPlayerParent(RelativeLayout playerParent) {
        this.playerParent = playerParent;
        return this;
    }

    public MmediaController setPlayer(MyVideoView player) {
        this.player = player;
        return this;
    }

    /**
     * Attaches this controller to the player and anchors it to the player's parent layout.
     */
    public MmediaController build() {
        if (player != null) {
            player.setMediaController(this);
        }
        if (playerParent != null) {
            setAnchorView(playerParent);
        }
        return this;
    }

    @Override
    public void setAnchorView(View view) {
        // The system bar rebuilds its views here, so the button is added again each time.
        super.setAnchorView(view);
        switchButton = new TextView(getContext());
        switchButton.setTextColor(Color.WHITE);
        switchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        switchButton.setPadding(padding, padding, padding, padding);
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    EventBus.getDefault().post(new ViedoSmallMsg(true, true));
                } else {
                    EventBus.getDefault().post(new ViedoFullMsg(true, true));
                }
            }
        });
        updateSwitchText();
        addView(switchButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Tells the controller whether the player is now full screen, which sets the button's action
     * and text.
     */
    public void switchOrientation(boolean isFullScreen) {
        fullScreen = isFullScreen;
        updateSwitchText();
    }

    private void updateSwitchText() {
        if (switchButton != null) {
            switchButton.setText(fullScreen ? "退出全屏" : "全屏");
        }
    }
}
