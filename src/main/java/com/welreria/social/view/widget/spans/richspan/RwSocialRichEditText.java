/*
 * Edit text in which backspace removes a RwSocialRichSpan in two steps. The first backspace at a
 * span's end selects the whole span, and the next one deletes that selection. It installs
 * RwSocialRichSpanEditableFactory for its text. It also wraps the keyboard connection so that
 * delete key events and single-character deleteSurroundingText calls pass the same check.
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

import com.welreria.social.view.widget.spans.richspan.factory.RwSocialRichSpanEditableFactory;
import com.welreria.social.view.widget.spans.richspan.span.RwSocialRichSpan;

/**
 * 支持RichText的edittext
 */
public class RwSocialRichEditText extends AppCompatEditText {

    public RwSocialRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RwSocialRichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from a layout, so only those get this
        // factory.
        setEditableFactory(new RwSocialRichSpanEditableFactory());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Calls not overridden below pass straight through to the connection built by super.
        // mutable true allows setTarget later.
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
                        Editable editable = RwSocialRichEditText.this.getText();
                        int selectionStart = Selection.getSelectionStart(editable);
                        int selectionEnd = Selection.getSelectionEnd(editable);
                        RwSocialRichSpan[] spans = editable.getSpans(selectionStart, selectionEnd, RwSocialRichSpan.class);
                        for (RwSocialRichSpan span : spans) {
                            int end = editable.getSpanEnd(span);
                            // Example: a span over [3,9) with the cursor at 9 selects [3,9) and
                            // consumes the key. On the next backspace the selection starts at 3
                            // and no span ends there, so super deletes the selection.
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
                // A one-character backward delete is turned into a DEL key pair so the span rule
                // applies. Because of &&, UP is sent only if DOWN returned true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
