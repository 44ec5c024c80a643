/*
 * An edit text that, after a paste from the context menu, converts its whole content into emoji
 * spans again.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EasePanelEditText extends AppCompatEditText {
    public EasePanelEditText(Context context) {
        super(context);
    }

    public EasePanelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasePanelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Super performs the paste first, so onPaste sees the pasted text already in the field.
        boolean consume = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.pasteAsPlainText:
            case android.R.id.paste:
                onPaste();
                break;
        }
        return consume;
    }

    /**
     * Rebuilds from the plain string, so the whole text is replaced, not just the pasted part, and
     * any earlier spans give way to what getSmiledText produces.
     */
    private void onPaste() {
        Editable content = getText();
        setText(EaseSmileUtils.getSmiledText(getContext(), content.toString().toString()), BufferType.SPANNABLE);
    }
}
