/*
 * Draws two 100-degree arcs on opposite sides of a circle and, while started, turns them by
 * advancing the start angle on each draw and asking for the next animation frame. stop ends that
 * loop after the current frame but leaves the view visible, so hiding it is up to the caller.
 */
package com.gartatro.winmall.app.c.view.statusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small loading indicator: two opposite arcs that turn while started. Drawn in code.
 */
public class RotateLoading extends View {

    /** Degrees turned per frame. */
    private static final int SPEED = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int angle;
    private boolean started;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(0xFF, 0x5A, 0x3C));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
        // 40 dp unless the parent fixes the size; an at-most limit smaller than 40 dp caps it.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Centres the largest square and shrinks it by the stroke width on each side so the
        // round-capped stroke stays inside the view; e.g. 120 by 90 px with a 9 px stroke gives
        // the rectangle 24,9 to 96,81.
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        arcRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(arcRect, angle, 100, false, paint);
        canvas.drawArc(arcRect, angle + 180, 100, false, paint);
        if (started) {
            // At 10 degrees per frame a full turn takes 36 frames; the modulo keeps angle within
            // 0..350.
            angle = (angle + SPEED) % 360;
            postInvalidateOnAnimation();
        }
    }
}
