/*
 * Each countdown needs its own instance. The constructor records the button's current text and
 * disables the button at once. onTick shows the seconds left, and onFinish restores the recorded
 * text and the button's clicks.
 */
package com.gartatro.winmall.app.c.util;

import android.os.CountDownTimer;

import com.gartatro.winmall.app.c.view.MyBtn;

/**
 * 短信验证码倒计时：计时期间按钮不可点并显示剩余秒数，结束后恢复原文字和点击。
 */
public class Captcha extends CountDownTimer {

    private final MyBtn button;
    private final CharSequence originalText;

    public Captcha(long millisInFuture, long countDownInterval, MyBtn button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.originalText = button.getText();
        // The button is disabled here rather than in start, so the caller must call start after
        // creating the timer, since only onFinish makes the button clickable again.
        button.setUnClick();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so a 60 s count starts at "60s" and never shows "0s".
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(originalText);
        button.setClick();
    }
}
