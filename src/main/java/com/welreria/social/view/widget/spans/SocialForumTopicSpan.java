/*
 * Clickable topic span without an underline that opens the topic detail for its id when tapped. It
 * exposes its text to SocialTagTextDelegate for reading and replacing, reports itself as not
 * editable, and is always valid.
 */
package com.welreria.social.view.widget.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.util.RwSocialRecommendNavigator;

public class SocialForumTopicSpan extends ClickableSpan implements SocialTagTextDelegate.ISpan {
	// span范围内的文字
	private String content;
	private int color;

	private long id;

	public SocialForumTopicSpan(long id, String content) {
		this.content = content;
		// Default topic color when no color is passed.
		this.color = 0xffdeb189;
		this.id = id;
	}

	public SocialForumTopicSpan(long id, String content, int color) {
		this.content = content;
		this.color = color;
		this.id = id;
	}

	@Override
	public void onClick(View widget) {
		VdsAgent.onClick(this, widget);
		NBSActionInstrumentation.onClickEventEnter(widget, this);
		// Navigation runs between the instrumentation enter and exit calls.
		RwSocialRecommendNavigator.navToTopicDetail(widget.getContext(), id);
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * ClickableSpan下划线和前景色设置
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		// No underline, and the stored color replaces the default link color.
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
