package com.gartatro.winmall.app.c.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入表情符号
 */
public class DisableEmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, i + count);
            }
            i += count;
        }
        // null keeps the input unchanged; otherwise the input without its emoji.
        return kept == null ? null : kept.toString();
    }

    /**
     * Characters outside the Basic Multilingual Plane (surrogate pairs, where nearly all emoji
     * live), the symbol and dingbat blocks, variation selectors and the zero-width joiner.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3;
    }
}
