/*
 * A clickable text span that draws its text without an underline and, when given a color, in that
 * color.
 */
package com.welreria.login.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * @desc 自定义无下划线且可点击的Span
 */
public class NoLineClickSpan extends ClickableSpan {

    int color;

    public NoLineClickSpan(int color) {
        this.color = color;

    }

    public NoLineClickSpan() {

    }

    @Override
    public void updateDrawState(TextPaint ds) { 

        // A value of 0 means no color was given, so the paint keeps whatever color the text view
        // set. A fully transparent color is also 0 and cannot be applied this way.
        if(color!=0){
            ds.setColor(color);
        }
        ds.setUnderlineText(false); 
    } 

    @Override
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        NBSActionInstrumentation.onClickEventExit();
    } 
}
