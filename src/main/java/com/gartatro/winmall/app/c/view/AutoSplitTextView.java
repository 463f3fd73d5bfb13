package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its lines at the last character that fits, not at word boundaries, so
 * mixed Chinese, Latin and digit text fills each line instead of leaving a ragged gap.
 */
public class AutoSplitTextView extends TextView {

    /** The text as last set by the caller, before the line breaks were added. */
    private CharSequence rawText;
    /** True while this view sets its own split text, so rawText keeps the caller's text. */
    private boolean splitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!splitting) {
            rawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && rawText != null) {
            String split = splitText(rawText.toString(),
                    width - getCompoundPaddingLeft() - getCompoundPaddingRight());
            if (!split.equals(getText().toString())) {
                splitting = true;
                setText(split);
                splitting = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Inserts a line break before each character that would pass the available width; the
     * caller's own line breaks stay.
     */
    private String splitText(String text, float availableWidth) {
        if (availableWidth <= 0) {
            return text;
        }
        Paint paint = getPaint();
        String[] lines = text.replaceAll("\r", "").split("\n", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (paint.measureText(line) <= availableWidth) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                for (int c = 0; c < line.length(); ) {
                    // One code point at a time, so a surrogate pair is never split.
                    int end = c + Character.charCount(line.codePointAt(c));
                    float charWidth = paint.measureText(line, c, end);
                    if (lineWidth + charWidth > availableWidth && lineWidth > 0) {
                        sb.append('\n');
                        lineWidth = 0;
                    }
                    sb.append(line, c, end);
                    lineWidth += charWidth;
                    c = end;
                }
            }
            if (i < lines.length - 1) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
