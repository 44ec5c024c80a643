/*
 * Clickable span in a color chosen by the caller, with no underline, that shows a short toast
 * naming its text when tapped. The constructor does not set the text; it comes only through
 * onContentChanged, so until then the toast reads "null clicked".
 */
package com.welreria.social.view.widget.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SocialDefaultContentTextClickSpan extends ClickableSpan implements SocialTagTextDelegate.ISpan {
    private String content;
    private int color;

    public SocialDefaultContentTextClickSpan(int color) {
        this.color = color;
    }

    @Override
    public boolean isContentEditable() {
        return false;
    }

    @Override
    public boolean isValidSpan(String text) {
        return true;
    }

    @Override
    public void onContentChanged(String target) {
        this.content = target;
    }

    @Override
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        // Built from content: "news" gives "news clicked".
        Toast toast = Toast.makeText(widget.getContext(), content + " clicked", Toast.LENGTH_SHORT);
        toast.show();
        // The toast is handed to the instrumentation after it is shown.
        VdsAgent.showToast(toast);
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
    public String getContent() {
        return content;
    }
}
