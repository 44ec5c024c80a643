/*
 * Edit text that filters text committed by the input method so that only runs of Chinese
 * ideographs or Latin letters are accepted. It wraps the connection the keyboard talks to and
 * rejects any commit containing other characters.
 */
package com.welreria.vehicle.bind.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Non-mutable wrapper around the default connection, so every input-method commit passes
        // through the filter below.
        return new LimitInputConnection(super.onCreateInputConnection(outAttrs), false);
    }

    class LimitInputConnection extends InputConnectionWrapper implements InputConnection {

        public LimitInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            String inputContent = text.toString();
            // Every character must be a CJK ideograph in the range U+4E00 to U+9FA5 or an ASCII
            // letter, and matches() needs the whole text to fit: "ab" passes, "a1" fails, and
            // empty text fails because + needs at least one character.
            Pattern p = Pattern.compile("^([\u4e00-\u9fa5]|[a-zA-Z])+");
            Matcher m = p.matcher(inputContent);

            if (!m.matches()) {
                // Returning false without calling the wrapped connection drops the whole commit.
                return false;
            }

            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
