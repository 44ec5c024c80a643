/*
 * EditText that protects SocialRichSpan text from partial deletion. A backspace right after a span
 * first selects the whole span, and a further backspace removes it together. Text is created
 * through SocialRichSpanEditableFactory. The keyboard connection is wrapped so that key events and
 * single-character deleteSurroundingText calls share one path.
 */
package com.welreria.social.view.widget.spans.richspan;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.welreria.social.view.widget.spans.richspan.factory.SocialRichSpanEditableFactory;
import com.welreria.social.view.widget.spans.richspan.span.SocialRichSpan;

/**
 * 支持RichText的edittext
 */
public class SocialRichEditText extends AppCompatEditText {

    public SocialRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocialRichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The factory is set here, and this callback runs only after layout inflation, so views
        // built in code do not get it.
        setEditableFactory(new SocialRichSpanEditableFactory());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The wrapper forwards everything it does not override to the connection from super.
        // Passing true makes its target replaceable.
        return new InnerInputConnection(ic, true);
    }

    private class InnerInputConnection extends InputConnectionWrapper {

        public InnerInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DEL:
                        Editable editable = SocialRichEditText.this.getText();
                        int selectionStart = Selection.getSelectionStart(editable);
                        int selectionEnd = Selection.getSelectionEnd(editable);
                        SocialRichSpan[] spans = editable.getSpans(selectionStart, selectionEnd, SocialRichSpan.class);
                        for (SocialRichSpan span : spans) {
                            int end = editable.getSpanEnd(span);
                            // Only a span ending exactly at the selection start triggers
                            // selection. Example: span [3,9) and cursor 9 select [3,9) and swallow
                            // the key. On the next backspace no span ends at 3, so the normal
                            // delete removes the selection.
                            if (end == selectionStart) {
                                Selection.setSelection(editable, editable.getSpanStart(span), editable.getSpanEnd(span));
                                return true;
                            }
                        }
                        break;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // Some keyboards send backspace as deleteSurroundingText(1, 0). It is replayed as
                // DOWN then UP DEL events, and UP is skipped if DOWN returns false.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
