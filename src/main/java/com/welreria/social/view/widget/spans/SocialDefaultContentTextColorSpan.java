/*
 * Plain foreground color span that also carries the shared span interface. Unlike the other spans
 * it reports itself as editable, and it is always valid. Its text exists only after
 * onContentChanged stores it, so getContent returns null before that.
 */
package com.welreria.social.view.widget.spans;

import android.text.style.ForegroundColorSpan;

public class SocialDefaultContentTextColorSpan extends ForegroundColorSpan implements SocialTagTextDelegate.ISpan {
    private String showText;

    public SocialDefaultContentTextColorSpan(int color) {
        super(color);
    }


    @Override
    public boolean isContentEditable() {
        return true;
    }

    @Override
    public boolean isValidSpan(String text) {
        return true;
    }

    @Override
    public void onContentChanged(String target) {
        showText = target;
    }

    @Override
    public String getContent() {
        return showText;
    }
}
