/*
 * Draws one emoji as a square drawable whose side is size pixels. The drawable is fetched by its
 * description from EmojiClient on first use and cached. getSize and draw both centre the square on
 * the middle of the paint's text, halfway between ascent and descent. The span always reports a
 * width of size.
 */
package com.rm.module.emoji.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.rm.module.emoji.core.EmojiClient;

/**
 * see {@link android.text.style.ImageSpan}
 */
public class EmojiSpan extends DynamicDrawableSpan {
    /**
     * 表情描述
     */
    private String emoji_desc;

    /**
     * Stays null if the lookup throws or returns null. Every later getDrawable call then retries
     * the lookup.
     */
    private Drawable drawable;
    private final int size;

    /**
     * 初始化
     */
    public EmojiSpan(String emoji_desc, int size) {
        this.emoji_desc = emoji_desc;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                drawable = EmojiClient.getInstance().getDrawable(emoji_desc, size, "");

                // Bounds must be set before drawing. A null result throws here and is swallowed,
                // so the cache stays empty.
                drawable.setBounds(0, 0, size, size);
            } catch (Exception e) {
                //尽量避免任何情况下表情显示崩溃
            }
        }
        return drawable;
    }

    /**
     * Return the width of the Span.
     */
    @Override
    public int getSize(Paint pnt, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetrics fontMetrics = pnt.getFontMetrics();
            // Despite its name, this holds the full text height, descent minus ascent.
            float ascent = fontMetrics.descent - fontMetrics.ascent;
            float basic;
            // basic is the text's vertical middle relative to the baseline. For ascent -28 and
            // descent 8, the height is 36 and basic is -10. With size 40, fm.ascent becomes -30
            // and fm.bottom becomes 10, using integer halving.
            basic = fontMetrics.ascent + (ascent / 2);
            fm.ascent = (int) (basic - (size / 2));
            fm.top = fm.ascent;
            fm.bottom = (int) (basic + size / 2);
            fm.descent = fm.bottom;
        }
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // When no drawable could be loaded, nothing is drawn, but the space from getSize is still
        // reserved.
        if (b == null) {
            return;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float divide = fontMetrics.descent - fontMetrics.ascent;
        // y is the baseline. Subtracting half the text height from baseline plus descent gives the
        // same middle that getSize used, and subtracting size / 2 gives the top edge. For example,
        // y 100 gives 108 - 18 - 20 = 70.
        float temp = y + fontMetrics.descent;
        float descent = temp - divide / 2;
        descent -= size / 2;
        canvas.save();
        canvas.translate(x, descent);
        b.draw(canvas);
        canvas.restore();
    }
}
