package com.hyphenate.easeui.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the chat kit's screens: keyboard helper and back.
 */
public class EaseBaseActivity extends AppCompatActivity {

    /** Hides the soft keyboard if it is shown for the focused view. */
    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Back button of a title bar. */
    public void back(View view) {
        finish();
    }
}
