/*
 * A foreground-color span that also stores the text it covers for the tag-text delegate. Unlike
 * the link span, it reports that text as editable, and it accepts any content.
 */
package com.rm.kit.widget.tagtext.spans;

import android.text.style.ForegroundColorSpan;

import com.rm.kit.widget.tagtext.TagTextDelegate;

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
        // Only the string is stored; the color stays the one given to the constructor.
        this.showText = content;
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
