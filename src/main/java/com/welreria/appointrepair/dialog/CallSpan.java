/*
 * ClickableSpan that runs a supplied RxJava Action when tapped. It draws its text in a fixed color
 * with no underline.
 */
package com.welreria.appointrepair.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.functions.Action;

public class CallSpan extends ClickableSpan {
    private final Action action;

    public CallSpan(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        // Action.run can throw a checked Exception. Here it is printed and swallowed, so the exit
        // instrumentation call below always runs.
        try {
            action.run();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link color and underline are fully replaced by this
        // color with no underline.
        ds.setColor(0xff007aff);
        ds.setUnderlineText(false);
    }
}
