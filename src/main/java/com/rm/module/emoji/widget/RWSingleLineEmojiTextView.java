/*
 * A TextView that turns each text it is given into a SpannableString, runs
 * RWEmojiTransformEngine.transformEmoji on it with the emoji size, and ellipsizes it at the end to
 * the view's width. Before layout the width falls back to the minimum width. When both are zero,
 * the text is shown without ellipsizing.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rm.module.emoji.R;
import com.rm.module.emoji.rwcore.RWEmojiTransformEngine;

public class RWSingleLineEmojiTextView extends TextView {
	private int DEFAULT_EMOJI_SIZE = 14;
	private int mExpressionSize;

	public RWSingleLineEmojiTextView(Context context) {
		super(context);
		init(null);
	}

	public RWSingleLineEmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public RWSingleLineEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Truncated to int: 14 at density 3.0 gives 42.
		DEFAULT_EMOJI_SIZE *= getResources().getDisplayMetrics().density;
		if (attrs == null) {
			mExpressionSize = DEFAULT_EMOJI_SIZE;
		} else {
			TypedArray expressionViewTArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.Expression);
			mExpressionSize = (int) expressionViewTArray.getDimension(
					R.styleable.Expression_expressionSize, DEFAULT_EMOJI_SIZE);
			expressionViewTArray.recycle();
		}
		// Calls setText again now that mExpressionSize is set, so text already held is transformed
		// with that size.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null or empty text skips the transform and the ellipsizing.
		if (text == null || text.length() == 0) {
			super.setText(text, type);
			return;
		}
		float width = getWidth();
		if (width <= 0) {
			width = getMinWidth();
		}
		// Copying into a new SpannableString lets spans be added without changing the caller's
		// CharSequence.
		SpannableString spannableString = new SpannableString(text);
		RWEmojiTransformEngine.transformEmoji(spannableString, mExpressionSize);
		// The width is taken at the moment setText is called, so later size changes do not
		// re-ellipsize the text.
		CharSequence ellipsizeText = width > 0 ? TextUtils.ellipsize(spannableString, getPaint(), width,
				TextUtils.TruncateAt.END) : spannableString;
		super.setText(ellipsizeText, type);
	}

}
