/*
 * Draws a spinning loading indicator: a faint full ring plus a 90-degree arc whose angle comes
 * from the time elapsed since spin was called. Each onDraw while spinning posts the next animation
 * frame, so the animation runs until stopSpinning clears the flag. Measuring asks for 40dp plus
 * padding, and the circle bounds are recomputed on every size change.
 */
package com.eldero.library_v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中转圈：spin后一段圆弧沿圆环转动，stopSpinning后停止，不再绘制
 */
public class ProgressWheel extends View {

    /** 每秒转过的角度 */
    private static final float DEGREES_PER_SECOND = 270f;
    /** 圆弧长度（角度） */
    private static final float ARC_LENGTH = 90f;
    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final float density;
    private boolean spinning = false;
    private long startTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is read once, for the 3dp stroke width and the 40dp default size.
        density = context.getResources().getDisplayMetrics().density;
        float barWidth = 3 * density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFFE8453C);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        // The rim is black at low alpha, so the ring shows faintly behind the arc.
        rimPaint.setColor(0x33000000);
    }

    /**
     * 开始转动
     */
    public void spin() {
        // The start time is set only when starting, so calling spin again while already spinning
        // does not make the arc jump.
        if (!spinning) {
            spinning = true;
            startTime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    /**
     * 停止转动
     */
    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40dp plus padding; resolveSize lets an exact or at-most size from the parent
        // win.
        int size = (int) (DEFAULT_SIZE_DP * density + 0.5f);
        int w = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = barPaint.getStrokeWidth() / 2;
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the circle path, so the diameter is cut by one stroke width to
        // keep the stroke inside; e.g. a 120x100 content area with a 6px stroke gives 94, left
        // offset 13 and top offset 3.
        float diameter = Math.min(contentW, contentH) - 2 * half;
        float left = getPaddingLeft() + (contentW - diameter) / 2;
        float top = getPaddingTop() + (contentH - diameter) / 2;
        circleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spinning) {
            canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // The angle grows 270 degrees per second, is wrapped to 0..360, then has 90 subtracted
            // so the arc starts at the top; e.g. 2000ms gives 540, then 180, then 90.
            float start = (elapsed * DEGREES_PER_SECOND / 1000f) % 360f - 90f;
            canvas.drawArc(circleBounds, start, ARC_LENGTH, false, barPaint);
            // Asks for a redraw on the next frame; once spinning is false no frame is posted and
            // the arc is no longer drawn.
            postInvalidateOnAnimation();
        }
    }
}
