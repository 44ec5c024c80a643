/*
 * Draws a span of text at its own pixel size, shifted so the glyphs sit centred between the line's
 * top and bottom instead of on the shared baseline.
 */
package com.welreria.order.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 垂直居中
 */

public class VerticalCenterSpan extends ReplacementSpan {
    private float fontSizePx;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    /**
     * Width comes from a copy of the paint set to fontSizePx; fm is left untouched, so the line
     * height still follows the surrounding text.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subText = text.subSequence(start, end);
        return (int) getCustomTextPaint(paint).measureText(subText.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        Paint paintC = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm_b = paintC.getFontMetricsInt();
        // Offset between the text centre and the line centre: with y 100, ascent -20, descent 5,
        // top 70 and bottom 110, the text centre is 92 and the line centre is 90, so transY is 2
        // and drawing at y 98 centres the text.
        int transY = ((y + fm_b.descent + y + fm_b.ascent) / 2 - (bottom + top) / 2);
        canvas.drawText(subText.toString(), x, y - transY, paintC);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(fontSizePx);
        return paint;
    }
}
