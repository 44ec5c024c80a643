/*
 * Gives a TextView a heavier look by stroking each glyph's outline 2 pixels wide while filling it,
 * changing the view's own paint.
 */
package com.alnetor.module.mine.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

public class TextViewUtil {

    /**
     * textView字体设置为中等
     *
     * @param textView
     */
    public static void setTextViewFontMediumSize(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setStrokeWidth(2f);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
    }

}
