/*
 * An EditText that re-runs RWEmojiTransformEngine.transformEmoji on its own Editable after every
 * text change, using the emoji size and alignment read from the Expression attributes. When the
 * engine reports true and the character just past the changed range is "]", the cursor is moved
 * past it. After a paste that fills the text to exactly maxLength, a trailing "[" fragment is cut
 * off. setEmojiSize changes the shared size and re-runs the transform.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.rm.module.emoji.R;
import com.rm.module.emoji.rwcore.RWEmojiTransformEngine;

public class RWEmojiEditText extends EditText {
	/**
	 * Holds dp until init multiplies it by the screen density.
	 */
	private int DEFAULT_EMOJI_SIZE = 14;
	private int mExpressionSize;
	private int mExpressionTextSize;
	private int mExpressionAlignment;
	/**
	 * Only onPaste reads this limit.
	 */
	private int maxLength = 300;

	public RWEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public RWEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public void setMaxLength(int maxLength){
		this.maxLength = maxLength;
	}

	private void init(AttributeSet attrs) {
		// Compound assignment truncates back to int: 14 at density 2.0 gives 28, and at 1.5 gives
		// 21.
		DEFAULT_EMOJI_SIZE *= getResources().getDisplayMetrics().density;
		TypedArray expressionViewTArray = getContext()
				.obtainStyledAttributes(attrs, R.styleable.Expression);
		mExpressionSize = (int) expressionViewTArray.getDimension(
				R.styleable.Expression_expressionSize, DEFAULT_EMOJI_SIZE);
		mExpressionAlignment = expressionViewTArray.getInt(
				R.styleable.Expression_expressionAlignment,
				DynamicDrawableSpan.ALIGN_BASELINE);
		expressionViewTArray.recycle();

		// Read once here in pixels, so later text size changes are not passed to the engine.
		mExpressionTextSize = (int) getTextSize();

		// Setting the same text again runs onTextChanged, so text from the layout is transformed
		// with the attributes just read.
		setText(getText());

	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		// The full text length is passed as the bound, so the index checked in updateText always
		// lies inside the text.
		updateText(start, lengthBefore, text.length());
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

	}
	public void setEmojiSize(int size){
		mExpressionSize = size;
		// Zero arguments make the bounds check fail, so only the transform runs and the cursor
		// stays where it is.
		updateText(0, 0, 0);
	}
	private void updateText(int start, int before, int length) {
		boolean emojient = RWEmojiTransformEngine.transformEmoji(getContext(),
				getText(), mExpressionSize, mExpressionAlignment,
				mExpressionTextSize);

		if (emojient) {
			// start + before is the index right after the changed range. Typing "]" at index 5
			// with nothing removed gives index 5, so the cursor moves to 6.
			if (start + before < length) {
				String text = getText().toString();
				if (!TextUtils.isEmpty(text)) {
					String tag = text.substring(start + before, start + before
							+ 1);
					if ("]".equals(tag)) {
						setSelection(start + before + 1);
					}
				}
			}
		}
	}
	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean ret = super.onTextContextMenuItem(id);
		if(id== android.R.id.paste || id == android.R.id.pasteAsPlainText){
			onPaste();//截取粘贴的内容
		}
		return ret;
	}
	private void onPaste(){
		Editable text = getText();
		// Only a text of exactly maxLength is trimmed. With 300, indices 299 down to 294 are
		// scanned. A "]" found first keeps the text, and a "[" at 296 deletes indices 296 to 299.
		if(text.length() == maxLength){
			String val = text.toString();
			int i = maxLength -6;
			for (int index = maxLength - 1; index >= i; index--) {
				char ch = val.charAt(index);
				if(ch==']'){
					break;
				}
				if(ch=='['){
					text.delete(index,maxLength);
					break;
				}
			}
		}
	}
}
