/*
 * An EditText whose input connection rejects committed text unless it is made only of Chinese
 * characters (U+4E00 to U+9FA5) or ASCII letters. Only text an input method commits is checked;
 * composing text, key events and selection changes pass through unchanged.
 */
package com.rm.kit.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    class mInputConnection extends InputConnectionWrapper implements InputConnection {

        /**
         * Created with mutable false by onCreateInputConnection below.
         */
        mInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // 只接受中文和英文字母
            if(!text.toString().matches("^([\u4e00-\u9fa5]|[a-zA-Z])+")) {
                // matches needs the whole string to fit, so one digit or space rejects the whole
                // commit; empty text fails too, since the pattern needs at least one char.
                // Returning false reports the commit as not handled.
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }

    /**
     *  用InputConnection来拦截输入的文字
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every connection handed to the input method is wrapped, so the check covers all text it
        // commits.
        return new mInputConnection(connection, false);
    }
}
