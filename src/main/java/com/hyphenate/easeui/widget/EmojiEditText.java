/*
 * An edit text that converts emoji codes into image spans as the user types, moves the cursor past
 * a code that was just converted, and after a paste trims a code cut off at the length limit.
 * Every edit goes from onTextChanged into updateText. The paste hook runs the limit check.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EmojiEditText extends AppCompatEditText {

    private int mExpressionSize;
    private int mExpressionTextSize;
    /**
     * Starts at 14 and is scaled to pixels in init; at density 3 it becomes 42.
     */
    private int DEFAULT_EMOJI_SIZE = 14;
    private int mExpressionAlignment;
    /**
     * The limit the paste trim checks; it is separate from any length filter set on the view.
     */
    private int maxLength = 300;

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setMaxLength(int maxLength){
        this.maxLength = maxLength;
    }


    private void init(AttributeSet attrs) {
        DEFAULT_EMOJI_SIZE = (int) (DEFAULT_EMOJI_SIZE * getResources().getDisplayMetrics().density);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EaseExpression);
        mExpressionSize = (int) ta.getDimension(R.styleable.EaseExpression_easeExpressionSize, DEFAULT_EMOJI_SIZE);
        // Alignment defaults to 1 when the attribute is absent.
        mExpressionAlignment = ta.getInt(R.styleable.EaseExpression_easeExpressionAlignment, 1);
        ta.recycle();
        mExpressionTextSize = (int) getTextSize();
        // Setting the text again runs onTextChanged, so text given in XML has its emoji converted
        // during construction.
        setText(getText());
    }

    @Override
    protected void onTextChanged(CharSequence filterSource, int start, int lengthBefore, int lengthAfter) {
        // The third argument is the length of the full text, not the number of characters
        // inserted.
        updateText(start, lengthBefore, filterSource.length());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void setEmojiSize(int emojiSize) {
        // With zeros, nextIndex is 0 and so is the length, so updateText converts codes but never
        // moves the cursor.
        this.mExpressionSize = emojiSize;
        //update
        updateText(0, 0, 0);
    }

    //更新文本
    private void updateText(int start, int lengthBefore, int lengthAfter) {
        boolean isModify = EaseSmileUtils.addSmiles(getContext(), getText());
        if (isModify) {
            // If codes were converted and the character just after the edited range is ']', the
            // cursor jumps past it. For example, start 4 and lengthBefore 2 check index 6 and
            // select 7.
            final int nextIndex = start + lengthBefore;
            if (nextIndex < lengthAfter) {
                final String text = getText().toString();
                if (!TextUtils.isEmpty(text) && "]".equals(text.substring(nextIndex, nextIndex + 1))) {
                    setSelection(nextIndex + 1);
                }
            }

        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consume = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.pasteAsPlainText:
            case android.R.id.paste:
                onPaste();
                break;
        }
        return consume;
    }

    private void onPaste() {
        Editable content = getText();
        // Only a field filled exactly to maxLength is checked. The last six characters are scanned
        // from the end, and a '[' found before any ']' marks a code cut off by the limit. For
        // example, with maxLength 300 and the text ending in '[smi' at 296..299, those four
        // characters are deleted, leaving 296.
        if (content.length() == getMaxLength()) {
            String str = content.toString();
            int start = getMaxLength() - 6;
            int end = getMaxLength();
            for (int i = end - 1; i >= start; i--) {
                char c = str.charAt(i);
                if (c == ']') {
                    break;
                }
                if (c == '[') {
                    content.delete(i, end);
                    break;
                }
            }
        }
    }

    public int getMaxLength(){
        return this.maxLength;
    }

}
