/*
 * Keeps URLSpan's link color and click handling, but turns the underline off after the base class
 * has styled the paint.
 */
package com.welreria.benefits.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

     @Override
     public void updateDrawState(TextPaint tp) {
         super.updateDrawState(tp);
         tp.setUnderlineText(false);
     }
}
