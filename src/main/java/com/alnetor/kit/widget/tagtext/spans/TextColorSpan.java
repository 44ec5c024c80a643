/*
 * Foreground-color tag span that follows edits. It is content editable and valid for any text, so
 * TagTextDelegate updates showText to the span's current text after each change instead of
 * removing it.
 */
package com.alnetor.kit.widget.tagtext.spans;

import android.text.style.ForegroundColorSpan;

import com.alnetor.kit.widget.tagtext.TagTextDelegate;

public class TextColorSpan extends ForegroundColorSpan implements TagTextDelegate.ISpan {

    private String showText;

    public TextColorSpan(int color) {
        super(color);
    }

    @Override
    public String getContent() {
        return showText;
    }

    @Override
    public void onContentChanged(String content) {
        showText = content;
    }

    @Override
    public boolean isContentEditable() {
        return true;
    }

    @Override
    public boolean isValidSpan(String content) {
        return true;
    }
}
