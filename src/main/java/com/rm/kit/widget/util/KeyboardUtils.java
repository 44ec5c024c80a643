/*
 * Opens and closes the soft keyboard through the system InputMethodManager, returning quietly when
 * that service is unavailable.
 */
package com.rm.kit.widget.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Focus is enabled and requested first, since showSoftInput acts on a view that has focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view only supplies its window token; flag 0 hides the keyboard however it was
            // opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
