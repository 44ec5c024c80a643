/*
 * Search screen for radio content: onCreate builds the search presenter, reuses or adds the
 * history fragment in the shared container, and wires the back, delete and cancel buttons and the
 * search field. A query comes either from the keyboard's search action or from the history
 * fragment's callback, and both go through search(). The first search places the result fragment
 * over the hidden history, and later searches only refresh it. Clearing the field pops that
 * back-stack entry so history shows again, and a press outside the focused field hides the
 * keyboard through the presenter.
 */
package com.welreria.vehicle.byod.radio.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.radio.fragment.RadioView;
import com.welreria.vehicle.module.radio.ui.SearchHistoryFragment;
import com.welreria.vehicle.module.radio.presenter.SearchPresenter;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.module.util.ClickGuard;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

/**
 * BYOD电台搜索
 */
public class RadioSearchActivity extends VehicleBaseActivity implements SearchHistoryFragment.Callback,
        RadioView.RadioViewCallback, SearchPresenter.Callback, View.OnClickListener {

    private FragmentManager fragmentManager;
    /**
     * Set in onCreate to the fragment found by its class-name tag or to a new one, so it is
     * non-null for the rest of the activity's life.
     */
    private SearchHistoryFragment historyFragment;
    /**
     * Assigned only when this instance adds the result fragment; search() finds the fragment by
     * tag instead, so one restored by the fragment manager is still used.
     */
    private RadioView resultFragment;

    private SearchPresenter searchPresenter;

    EditText searchEdit;
    ImageView deleteButton;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_radio_search;
    }

    @Override
    protected void setStatusBar() {
        // Resize mode shrinks the window above the soft keyboard instead of covering the search
        // field; dark status-bar text stays readable on the white bar.
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchPresenter = new SearchPresenter(this);
        searchPresenter.setCallback(this);

        fragmentManager = getSupportFragmentManager();

        // Looking up by tag first avoids adding a second history fragment when the activity is
        // re-created and the fragment manager has restored the old one.
        historyFragment = (SearchHistoryFragment) fragmentManager.findFragmentByTag(SearchHistoryFragment.class.getName());
        if (historyFragment == null) {
            historyFragment = new SearchHistoryFragment();

            fragmentManager.beginTransaction()
                    .add(R.id.fl_container, historyFragment, SearchHistoryFragment.class.getName())
                    .commit();
        }

        deleteButton = findViewById(R.id.iv_delete);
        searchEdit = findViewById(R.id.et_search_content);

        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        searchEdit.setOnEditorActionListener(this::onSearchAction);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With "a" typed the delete button shows; when the text is cleared to empty it
                // becomes invisible but keeps its space in the layout.
                deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        searchEdit.setOnTouchListener(touchListener);
    }

    @Override
    protected void onDestroy() {
        searchPresenter.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.resume();
    }

    @Override
    public void closeSearch() {
        // Guards against calling finish a second time when a close is already under way.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void search(String query) {
        // An empty query starts no search; the user only sees a warning toast.
        if (TextUtils.isEmpty(query)) {
            ToastUtils.showShort(R.string.vehicle_radio_warn_search_content_empty);
        } else {
            // Setting the text fires the text watcher, so the delete button also appears when the
            // query came from history.
            searchEdit.setText(query);
            searchEdit.setSelection(searchEdit.length());
            searchPresenter.hideKeyboard(searchEdit);

            Fragment fragmentResult = fragmentManager.findFragmentByTag(RadioView.class.getName());
            // On the first search, history is hidden and results are added in one back-stack
            // transaction, so popping it both removes results and unhides history.
            if (fragmentResult == null) {
                resultFragment = new RadioView();
                Bundle data = new Bundle();
                data.putString("param1", query);
                resultFragment.setArguments(data);

                fragmentManager.beginTransaction()
                        .hide(historyFragment)
                        .add(R.id.fl_container, resultFragment, RadioView.class.getName())
                        .addToBackStack(null)
                        .commit();
            } else {
                ((RadioView) fragmentResult).showQuery(query, true);
            }
        }
    }

    /**
     * 更新文本显示
     * @param query 检索词
     */
    @Override
    public void updateQuery(String query) {
        if (historyFragment != null) {
            historyFragment.showQuery(query);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean outside = true;
            if (v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                // Field bounds in window coordinates: with left 40 and width 200, right is 240, so
                // a press at x 100 is inside, while x 40 or 240 on the edge counts as outside
                // because the comparisons are strict.
                int left = location[0], top = location[1], right = left
                        + v.getWidth(), bottom = top + v.getHeight();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bottom) {
                    // 点击EditText的事件，忽略它。
                    outside = false;
                }
            } else {
                // When focus is not on a text field, the keyboard is left alone.
                outside = false;
            }
            if (outside) {
                searchPresenter.hideKeyboard(searchEdit);
            }
            // The press still goes through normal dispatch, so tapping another view both hides the
            // keyboard and triggers that view.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 设置输入框获取焦点&&显示键盘
     */
    @Override
    public void focusAndShowKeyboard() {
        // Focus is re-enabled first, since onPageSwitched may have turned it off and requestFocus
        // would then have no effect.
        setEditFocusable(true);
        InputMethodManager inputMethodManager = (InputMethodManager) searchEdit.getContext()
                .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            searchEdit.requestFocus();
            inputMethodManager.showSoftInput(searchEdit, 0);
        }
    }

    private boolean onTouchOutside(View v, MotionEvent event) {
        // Touching the field undoes onPageSwitched; returning false lets the field still handle
        // the touch itself.
        setEditFocusable(true);
        return false;
    }

    private final View.OnTouchListener touchListener = this::onTouchOutside;

    private void setEditFocusable(boolean isFocusable) {
        searchEdit.setFocusable(isFocusable);
        searchEdit.setFocusableInTouchMode(isFocusable);
        if (isFocusable) {
            searchEdit.requestFocus();
        }
    }

    public void onPageSwitched(int index) {
        // Makes the field unfocusable so it gives up focus when the result pages switch; the next
        // touch on it restores focus.
        setEditFocusable(false);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickGuard rejects are dropped with a too-frequent toast and no action.
        if (!ClickGuard.check()) {
            ToastUtils.showShort(R.string.vehicle_byod_radio_frequent_operation);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_cancel || id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_delete) {
            // Clearing hides the delete button through the watcher; popping removes results and
            // brings history back, and is skipped when no search has been shown.
            searchEdit.setText(null);
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Surrounding spaces are trimmed, so "  news " searches "news" and all-space input leads
        // to the empty-query toast.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(searchEdit.getText().toString().trim());
        }
        // Returns true for every action id, so the field's built-in editor-action handling is
        // skipped.
        return true;
    }
}
