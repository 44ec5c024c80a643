/*
 * A TextView that transforms emoji in each text through EmojiTransformEngine from the core
 * package. It then cuts the result with an ellipsis at the end so it fits the view's width, or the
 * minimum width before layout. The emoji size comes from the Expression attribute, or 14dp when no
 * attributes are given.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rm.module.emoji.R;
import com.rm.module.emoji.core.EmojiTransformEngine;

public class SingleLineEmojiTextView extends TextView {
	private int DEFAULT_EMOJI_SIZE = 14;
	private int mExpressionSize;

	public SingleLineEmojiTextView(Context context) {
		super(context);
		init(null);
	}

	public SingleLineEmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SingleLineEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Truncated to int: density 2.0 gives 28.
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
		// Re-runs setText with the current text so the size read above is applied to it.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text == null || text.length() == 0) {
			super.setText(text, type);
			return;
		}
		// getWidth is zero until the view has been laid out, so the minimum width is used instead.
		float width = getWidth();
		if (width <= 0) {
			width = getMinWidth();
		}
		SpannableString spannableString = new SpannableString(text);
		EmojiTransformEngine.transformEmoji(spannableString, mExpressionSize);
		// TextUtils.ellipsize measures with this view's paint and keeps the emoji spans on the
		// part it keeps.
		CharSequence ellipsizeText = width > 0 ? TextUtils.ellipsize(spannableString, getPaint(), width,
				TextUtils.TruncateAt.END) : spannableString;
		super.setText(ellipsizeText, type);
	}

}
