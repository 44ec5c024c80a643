/*
 * Colors a span of link text and sends its clicks to the click-tracking hooks. The span keeps its
 * current text for the tag-text delegate through onContentChanged and getContent, and marks that
 * text as not editable.
 */
package com.rm.kit.widget.tagtext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.tagtext.TagTextDelegate;

public class LinkClickableStringSpan extends ClickableSpan implements TagTextDelegate.ISpan {
    private String content;
    private int color;

    public LinkClickableStringSpan(int color) {
        super();
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the click for the tracking hooks; no other click action
        // runs here.
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // ClickableSpan underlines by default; turning that off leaves the color as the only link
        // marker.
        ds.setUnderlineText(false);
        ds.setColor(color);
    }

    @Override
    public void onContentChanged(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public boolean isContentEditable() {
        return false;
    }

    @Override
    public boolean isValidSpan(String content) {
        // Returns true for any content, including null.
        return true;
    }
}
