/*
 * Clickable tag span drawn in a fixed color without underline; a click only reports the event to
 * the imported instrumentation calls and performs no action of its own. It accepts any text as
 * valid and is not content editable, so TagTextDelegate removes it when an insertion touches it.
 */
package com.alnetor.kit.widget.tagtext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.kit.widget.tagtext.TagTextDelegate;

public class LinkClickableStringSpan extends ClickableSpan implements TagTextDelegate.ISpan {
    private int color;
    private String content;

    public LinkClickableStringSpan(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(color);
    }

    @Override public boolean isValidSpan(String content) {
        return true;
    }

    @Override public void onContentChanged(String content) {
        // TopicTextView.TextBuilder.append reads this back, so content must be set before the span
        // is appended there.
        this.content = content;
    }

    @Override
    public boolean isContentEditable() {
        return false;
    }

    @Override public String getContent() {
        return content;
    }
}
