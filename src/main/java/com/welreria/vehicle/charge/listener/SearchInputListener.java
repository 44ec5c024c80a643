package com.welreria.vehicle.charge.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Watches a search field: the keyboard's search action (or enter) searches for the field's
 * text; text changes go to afterTextChanged.
 */
public abstract class SearchInputListener implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * The user asked to search for the text (trimmed).
     */
    public abstract void onSearch(String query);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            onSearch(v.getText().toString().trim());
            return true;
        }
        return false;
    }
}
