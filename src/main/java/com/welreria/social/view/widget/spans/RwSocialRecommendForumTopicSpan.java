/*
 * Clickable topic text drawn in its own color without an underline. A tap opens the topic detail
 * screen for the stored id. Through the shared span interface the tag-text delegate can read and
 * replace its text; the span reports itself as non-editable and always valid.
 */
package com.welreria.social.view.widget.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.tagtext.TagTextDelegate;
import com.welreria.social.util.RwSocialRecommendNavigator;

public class RwSocialRecommendForumTopicSpan extends ClickableSpan implements TagTextDelegate.ISpan {
    //span范围内的文字
    private String content;
    private int color;

    private long id;

    public RwSocialRecommendForumTopicSpan(long id, String content) {
        // Falls back to the default topic color.
        this(id, content, 0xffdeb189);
    }

    public RwSocialRecommendForumTopicSpan(long id, String content, int color) {
        this.content = content;
        this.color = color;
        this.id = id;
    }

    @Override
    public void onClick(View widget) {
        // The instrumentation enter and exit calls surround the navigation.
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        RwSocialRecommendNavigator.navToTopicDetail(widget.getContext(), id);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * ClickableSpan下划线和前景色设置
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look: no underline, and the span's own color instead of the
        // link color.
        ds.setUnderlineText(false);
        ds.setColor(color);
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
    public String getContent() {
        return content;
    }
}
