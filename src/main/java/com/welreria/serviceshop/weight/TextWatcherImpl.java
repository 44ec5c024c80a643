/*
 * Supplies empty TextWatcher callbacks plus an editor-action handler that routes the keyboard's
 * search action to goSearch, so a subclass overrides only the callbacks it needs.
 */
package com.welreria.serviceshop.weight;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class TextWatcherImpl implements TextWatcher, TextView.OnEditorActionListener,ActionSearch {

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
        // Only the IME search action calls goSearch, with the field's current text; every path
        // returns false, reporting the action as not handled.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            //触发搜索
            goSearch(v.getText().toString());
        }
        return false;
    }
    @Override
    public void goSearch(String city){

    }

}
