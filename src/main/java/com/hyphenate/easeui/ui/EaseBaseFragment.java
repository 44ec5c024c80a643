/*
 * Gives chat fragments a shared start-up: once the host activity is created it fetches the input
 * method service, looks up the optional title bar by R.id.title_bar, then calls the subclass's
 * initView and setUpView in that order, so setUpView can rely on the views initView found. The
 * title bar and keyboard helpers do nothing when their view or service is missing.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Base of the chat kit's fragments: once the view exists, initView finds the views and setUpView
 * fills them.
 */
public abstract class EaseBaseFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected InputMethodManager inputMethodManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView is null when onCreateView returned no view; titleBar then stays null and
        // showTitleBar and hideTitleBar do nothing.
        if (getView() != null) {
            titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        }
        initView();
        setUpView();
    }

    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    protected void hideSoftKeyboard() {
        // Needs an attached activity with a focused view, since the window token comes from that
        // focus.
        if (getActivity() != null && getActivity().getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Finds the views. */
    protected abstract void initView();

    /** Fills the views and sets their listeners. */
    protected abstract void setUpView();
}
