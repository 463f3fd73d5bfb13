/*
 * A horizontal progress bar that draws its label and the current percentage as one line of text,
 * centred over the bar. The percentage is worked out from getProgress and getMax on every draw, so
 * it follows progress changes without extra calls, and setText only changes the label before it.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with a label and the percentage drawn over its middle, e.g. "进度 35%".
 */
public class MyProgressbar extends ProgressBar {

    private String text = "";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public MyProgressbar(Context context) {
        this(context, null);
    }

    public MyProgressbar(Context context, AttributeSet attrs) {
        // Defaults to the platform horizontal style, so the bar is drawn as a bar rather than a
        // spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MyProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sets the label drawn before the percentage.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 100L makes the multiplication long, so a large progress cannot overflow an int. Progress
        // 7 of max 20 gives 700 / 20 = 35%, and a max of 0 shows 0% instead of dividing by zero.
        int percent = getMax() > 0 ? (int) (getProgress() * 100L / getMax()) : 0;
        String label = text.length() > 0 ? text + " " + percent + "%" : percent + "%";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // Centres the glyphs' bounding box. Subtracting bounds.top, which is negative above the
        // baseline, turns the box's top edge into the baseline y that drawText expects.
        float x = (getWidth() - textBounds.width()) / 2f - textBounds.left;
        float y = (getHeight() - textBounds.height()) / 2f - textBounds.top;
        canvas.drawText(label, x, y, textPaint);
    }
}
