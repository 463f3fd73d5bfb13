/*
 * Shows a picture scaled to fit the view, with a movable, resizable crop frame over it, and cuts
 * out the framed part on request. imageRect, cropRect and scale are shared state that updateRects
 * fills lazily once the view has both a size and a picture. onDraw and getCropImage call
 * updateRects first, and onTouchEvent acts only after it has run. setDrawable and onSizeChanged
 * mark the state stale, so the next draw or crop recomputes it and puts the frame back in the
 * centre. Touch handling keeps the frame inside the drawn picture and at the ratio of cropWidth to
 * cropHeight.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame of a fixed aspect ratio over it. The
 * frame is moved by dragging inside it and resized by dragging a corner; getCropImage returns
 * the framed part, scaled to the size given with the picture.
 */
public class CropImageView extends View {

    /**
     * Touch modes. MODE_MOVE drags the whole frame, and MODE_RESIZE drags one corner against
     * fixedX/fixedY. MODE_NONE makes the view decline the gesture.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    private Bitmap bitmap;
    private int cropWidth;
    private int cropHeight;

    /** Where the picture is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /**
     * The crop frame in view coordinates. moveFrame and resizeFrame keep it inside imageRect.
     */
    private final RectF cropRect = new RectF();
    /**
     * View pixels per bitmap pixel. getCropImage divides by it to map the frame back onto the
     * bitmap.
     */
    private float scale = 1f;
    /**
     * Cleared by setDrawable and onSizeChanged, so updateRects recomputes both rectangles and
     * recentres the frame.
     */
    private boolean rectsValid;

    private int mode = MODE_NONE;
    /**
     * Position of the previous touch event. In MODE_MOVE the frame moves by the difference.
     */
    private float lastX;
    private float lastY;
    /** The corner that stays put while another one is dragged. */
    private float fixedX;
    private float fixedY;

    /**
     * Converts dp sizes: the frame stroke is 2dp, corner handles reach 4dp from the corner, touch
     * reach is 24dp and the smallest frame is 48dp.
     */
    private final float density;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        cornerPaint.setColor(Color.WHITE);
    }

    /**
     * Sets the picture to crop.
     *
     * @param drawable   the picture
     * @param cropWidth  width of the cropped picture, in pixels
     * @param cropHeight height of the cropped picture, in pixels; with cropWidth, the frame's ratio
     */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.bitmap = toBitmap(drawable);
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        // Any earlier frame is dropped. The next draw or crop lays the new picture out again.
        rectsValid = false;
        invalidate();
    }

    /**
     * Returns the part of the picture inside the frame, scaled to the crop size, or null when no
     * picture is set.
     */
    public Bitmap getCropImage() {
        if (bitmap == null) {
            return null;
        }
        updateRects();
        // Maps view coordinates to bitmap pixels. With the picture drawn from x 40 at scale 0.5, a
        // frame edge at x 140 is column (140 - 40) / 0.5 = 200. Clamping keeps rounding from
        // reaching past the bitmap, since createBitmap throws for a region outside its source.
        int left = clamp(Math.round((cropRect.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        // At least one pixel, and no more than what remains right of left (below top for height).
        int width = clamp(Math.round(cropRect.width() / scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() / scale), 1, bitmap.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        // Without a positive crop size, the cut keeps the bitmap's own resolution.
        if (cropWidth > 0 && cropHeight > 0) {
            return Bitmap.createScaledBitmap(cropped, cropWidth, cropHeight, true);
        }
        return cropped;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as plain colours report an intrinsic size of -1, so the new bitmap is at
        // least 1x1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return result;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private float ratio() {
        // Frame width over height, or 1 (a square) when no positive crop size was given.
        return cropWidth > 0 && cropHeight > 0 ? (float) cropWidth / cropHeight : 1f;
    }

    private float minFrameWidth() {
        // 48dp unless the drawn picture cannot hold a frame that big. At density 2 this is 96px,
        // but a picture drawn 60px tall with ratio 1 caps it at 60.
        return Math.min(48 * density, Math.min(imageRect.width(), imageRect.height() * ratio()));
    }

    /** Fits the picture into the view and centres a frame of 80% of the largest that fits. */
    private void updateRects() {
        // Before measuring gives a size, or without a picture, the rectangles are left unchanged.
        if (rectsValid || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fit-centre: the smaller scale lets the whole picture show. A 1000x500 bitmap in 500x500
        // of content gets min(0.5, 1.0) = 0.5, is drawn 500x250 and is centred with 125 above and
        // below.
        scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        float drawWidth = bitmap.getWidth() * scale;
        float drawHeight = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - drawWidth) / 2f;
        float top = getPaddingTop() + (viewHeight - drawHeight) / 2f;
        imageRect.set(left, top, left + drawWidth, top + drawHeight);

        // The largest frame of this ratio inside the drawn picture, shrunk to 80%. For the 500x250
        // picture with ratio 1, that is min(500, 250) * 0.8 = 200 square.
        float frameWidth = Math.min(drawWidth, drawHeight * ratio()) * 0.8f;
        float frameHeight = frameWidth / ratio();
        cropRect.set(imageRect.centerX() - frameWidth / 2f, imageRect.centerY() - frameHeight / 2f,
                imageRect.centerX() + frameWidth / 2f, imageRect.centerY() + frameHeight / 2f);
        rectsValid = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectsValid = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        updateRects();
        // A null source rect draws the whole bitmap, scaled into imageRect.
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // Darken the picture outside the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
        // Each corner handle is a square 8dp wide, centred on the corner.
        float handle = 4 * density;
        float[] xs = {cropRect.left, cropRect.right};
        float[] ys = {cropRect.top, cropRect.bottom};
        for (float x : xs) {
            for (float y : ys) {
                canvas.drawRect(x - handle, y - handle, x + handle, y + handle, cornerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout the frame has no position, so touches go to View's own handling.
        if (bitmap == null || !rectsValid) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                // A touch within 24dp of a corner on both axes grabs that corner for resizing,
                // taking priority over moving, and the opposite corner becomes the fixed one.
                float reach = 24 * density;
                float[] xs = {cropRect.left, cropRect.right};
                float[] ys = {cropRect.top, cropRect.bottom};
                // Checking mode in the outer condition ends the outer loop once the inner break
                // has found a corner.
                for (int i = 0; i < 2 && mode == MODE_NONE; i++) {
                    for (int j = 0; j < 2; j++) {
                        if (Math.abs(x - xs[i]) <= reach && Math.abs(y - ys[j]) <= reach) {
                            fixedX = xs[1 - i];
                            fixedY = ys[1 - j];
                            mode = MODE_RESIZE;
                            break;
                        }
                    }
                }
                if (mode == MODE_NONE && cropRect.contains(x, y)) {
                    mode = MODE_MOVE;
                }
                lastX = x;
                lastY = y;
                // Keeps a scrolling parent from taking the drag over as its own scroll.
                if (mode != MODE_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false for a touch outside the frame means no further events of that
                // gesture come here.
                return mode != MODE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the frame, keeping it on the picture. */
    private void moveFrame(float dx, float dy) {
        // Limits the step so the frame stays on the picture. dx lies between the room to the left,
        // which is zero or negative, and the room to the right.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /** Resizes the frame from the fixed corner to the touch point, keeping its ratio. */
    private void resizeFrame(float x, float y) {
        float ratio = ratio();
        // The side of the fixed corner the finger is on decides the direction of growth, so
        // dragging across the fixed corner flips the frame.
        boolean right = x >= fixedX;
        boolean down = y >= fixedY;
        // Width follows whichever axis moved further, in width units. With ratio 2, fixed corner
        // (100, 100) and touch (160, 150), the width is max(60, 50 * 2) = 100 and the height 50.
        float width = Math.max(Math.abs(x - fixedX), Math.abs(y - fixedY) * ratio);
        float maxX = right ? imageRect.right - fixedX : fixedX - imageRect.left;
        // Room from the fixed corner to the picture edges in the growing direction, with the
        // vertical room converted to width through the ratio.
        float maxY = (down ? imageRect.bottom - fixedY : fixedY - imageRect.top) * ratio;
        // When the minimum and the room disagree, the minimum wins, so the frame can overshoot an
        // edge until moveFrame pulls it back.
        width = Math.max(minFrameWidth(), Math.min(width, Math.min(maxX, maxY)));
        float height = width / ratio;
        float left = right ? fixedX : fixedX - width;
        float top = down ? fixedY : fixedY - height;
        cropRect.set(left, top, left + width, top + height);
        // The smallest frame may still pass an edge the fixed corner is close to.
        moveFrame(0, 0);
    }
}
