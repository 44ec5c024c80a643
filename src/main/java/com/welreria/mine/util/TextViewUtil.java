/*
 * Makes a TextView's text look heavier by setting its existing paint to fill each glyph and also
 * stroke it with a width of 2.
 */
package com.welreria.mine.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

public class TextViewUtil {

    public static void setTextViewFontMediumSize(TextView textView){
        TextPaint tp = textView.getPaint();
        tp.setStrokeWidth(2);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
    }

}
