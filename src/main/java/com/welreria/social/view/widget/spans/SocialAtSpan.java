/*
 * Clickable span for an @mention, drawn in the mention color without an underline. A click only
 * runs the instrumentation calls. Its text is the nickname with an "@" in front, and the span
 * counts as valid only while the text matches that string exactly.
 */
package com.welreria.social.view.widget.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 描述：@某人Span
 */
public class SocialAtSpan extends ClickableSpan implements SocialTagTextDelegate.ISpan {
    private String content;
    private int color;

    public SocialAtSpan(String nickName) {
        // For example, nickname "ann" gives the content "@ann".
        this.content = "@" + nickName;
        this.color = 0xff08a8d0;
    }

    @Override
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * ClickableSpan下划线和前景色设置
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(color);
    }

    @Override
    public boolean isContentEditable() {
        return false;
    }

    @Override
    public boolean isValidSpan(String text) {
        // The match must be exact, so editing "@ann" to "@an" makes this return false.
        return content.equals(text);
    }

    @Override
    public void onContentChanged(String target) {
        // Replacing the content changes what later isValidSpan calls compare against.
        this.content = target;
    }

    @Override
    public String getContent() {
        return content;
    }

}
