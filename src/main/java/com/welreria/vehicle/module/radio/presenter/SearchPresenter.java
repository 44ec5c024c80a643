package com.welreria.vehicle.module.radio.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The radio search page's keyboard: shown shortly after the page opens, hidden on request.
 */
public class SearchPresenter {

    /**
     * What the search page does for the presenter.
     */
    public interface Callback {

        /** A query was searched; it goes into the history. */
        void updateQuery(String query);

        void focusAndShowKeyboard();
    }

    private static final long KEYBOARD_DELAY_MS = 300;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public SearchPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        handler.postDelayed(() -> {
            if (this.callback != null) {
                this.callback.focusAndShowKeyboard();
            }
        }, KEYBOARD_DELAY_MS);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
