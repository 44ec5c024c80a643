/*
 * A clickable span for one topic in a piece of text. It is drawn without an underline, in blue or
 * grey according to setBlue. A click passes the topic and its index to the listener, between
 * instrumentation enter and exit calls.
 */
package com.rm.kit.widget.textview.CustomTextView;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TopicSpan extends ClickableSpan{

	private Resources resources;
	private StyleSpan boldSpan;
	private String topic;
	private int topicIndex;
	private TextTopicClickListener topicClickListener;

	private boolean isBlue = false;

	public TopicSpan(String topic, int topicIndex, Resources resources, TextTopicClickListener topicClickListener) {
		this.topic = topic;
		this.topicIndex = topicIndex;
		this.resources = resources;
		this.topicClickListener = topicClickListener;
	}

	public void setBlue(boolean isBlue) {
		this.isBlue = isBlue;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The base call applies the link colour and an underline, and both are overridden just
		// below.
		super.updateDrawState(ds);
		ds.setUnderlineText(false); 	//去掉下划线
		// isBlue starts false, so the span is grey unless setBlue(true) is called before the text
		// is drawn.
		if (isBlue) {
			ds.setColor(Color.parseColor("#5577cc"));
		} else {
			ds.setColor(Color.parseColor("#666666"));
		}
	}

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSActionInstrumentation.onClickEventEnter(v, this);
		Log.d("click",topic);
		// A null listener is allowed; a click then only logs the topic.
		if(topicClickListener != null) {
			topicClickListener.onTopicClick(v, topic, topicIndex);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
