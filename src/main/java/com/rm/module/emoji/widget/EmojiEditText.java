/*
 * Turns bracketed emoji text into emoji images while the user types and cleans up after a paste.
 * Each text change hands the whole Editable to EmojiTransformEngine with a size, alignment and
 * text size that are read once at construction. If the engine returns true and the character just
 * after the inserted text is ']', the cursor moves past it. After a paste from the context menu,
 * if the text is exactly maxLength long and a '[' is found before any ']' in the last six
 * characters, that '[' and everything after it are deleted.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.rm.module.emoji.R;
import com.rm.module.emoji.core.EmojiTransformEngine;

/**
 * 支持表情的EditText
 */
public class EmojiEditText extends EditText {
    private int mExpressionSize;//表情大小
    private int mExpressionTextSize;//表情对应的文本的大小
    private int mExpressionAlignment;//表情对齐方式
    /**
     * Holds a value in dp until init multiplies it by the screen density, so it is a per-instance
     * pixel value afterwards and not a constant.
     */
    private int DEFAULT_EMOJI_SIZE = 14;//默认 Emoji表情看上去的大小
    /**
     * Only onPaste reads this. Setting it does not limit input on its own.
     */
    private int maxLength = 300;//最大输入长度，粘贴时用于处理被截断的表情

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void setMaxLength(int maxLength){
        this.maxLength = maxLength;
    }


    /**
     * 初始化表情
     */
    private void init(AttributeSet attrs) {
        // For example, at density 3 this gives 14 * 3 = 42 px. This is the fallback when the
        // expressionSize attribute is absent.
        DEFAULT_EMOJI_SIZE = (int) (DEFAULT_EMOJI_SIZE * getResources().getDisplayMetrics().density);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Expression);
        mExpressionSize = (int) a.getDimension(R.styleable.Expression_expressionSize, DEFAULT_EMOJI_SIZE);
        // Falls back to 1 when the attribute is not set in XML.
        mExpressionAlignment = a.getInt(R.styleable.Expression_expressionAlignment, 1);
        a.recycle();

        //获取设置text的真实大小  后续表情符号需要这个大小去转化
        mExpressionTextSize = (int) getTextSize();
        //重新设置text  转化表情符号
        setText(getText());
    }


    /**
     * 检测文本变化，转换符合大小的表情
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // start + lengthAfter is the index just past the inserted characters. updateText checks
        // the character at that index for a closing bracket.
        updateText(start, lengthAfter, text.length());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * 设置表情符号大小
     */
    public void setEmojiSize(int expressionSize) {
        mExpressionSize = expressionSize;
        // Passing zeros runs the transform over the whole text but never moves the cursor, because
        // 0 < 0 is false.
        updateText(0, 0, 0);
    }

    /**
     * 设置表情符号
     *
     * @param start       被改变的文字开始从那个位置被改变
     * @param add_start   被改变的文字总长度 (被增加的文字长度)
     * @param textLength 文本总长度
     */
    private void updateText(int start, int add_start, int textLength) {
        if (EmojiTransformEngine.transformEmoji(getContext(), getText(), mExpressionSize, mExpressionAlignment, mExpressionTextSize)) {
            // For example, inserting 2 characters at index 3 of a 10-character text gives an
            // offset of 5. If the character at 5 is ']', the cursor goes to 6.
            int offset = start + add_start;
            // When the insertion ends at the end of the text, the offset equals the length.
            // Skipping that case keeps substring in range.
            if (offset < textLength) {
                String text = getText().toString();
                if (!TextUtils.isEmpty(text) && "]".equals(text.substring(offset, offset + 1))) {//]后面不能直接插入文字
                    setSelection(offset + 1);
                }
            }
        }
    }

    /**
     * 监听剪切板粘贴事件，粘贴后处理末尾被截断的表情
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // The superclass paste runs first, so onPaste sees the text after the paste. The
        // superclass result is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.paste://粘贴
            case android.R.id.pasteAsPlainText://粘贴为文本
                onPaste();
                break;
        }
        return consumed;
    }

    /**
     * 对长度 超过等于最大长度，且paste超过规定长度的数据做处理，避免paste数据到[]的时候，图片会被整体完整划入
     */
    private void onPaste() {
        Editable editable = this.getText();
        // Only text that is exactly maxLength long is checked. Shorter text is left alone.
        if (editable.length() == maxLength) {
            String s = editable.toString();
            // Scans backward over the last six indices; with maxLength 300 that is 299 down to
            // 294. A '[' at 296 deletes indices 296 to 299 and leaves 296 characters. Finding ']'
            // first, or neither bracket, leaves the text as it is.
            for (int i = maxLength - 1, j = maxLength - 6; i >= j; i--) {
                char ch = s.charAt(i);
                if (ch == '[') {
                    //找到未闭合的[，删除被截断的表情文本
                    editable.delete(i, maxLength);
                    break;
                } else if (ch == ']') {
                    //先找到]，说明末尾表情完整，不需删除
                    break;
                }
            }
        }
    }
}
