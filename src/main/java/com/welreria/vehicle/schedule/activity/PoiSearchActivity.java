/*
 * Keyword POI search screen. Typing and the search button both set the adapter's keyword and call
 * presenter.search. Reaching the end of the list calls presenter.loadMore with the current text.
 * The presenter answers through showPoiResults, showEmpty, showLoadMoreEnd, finishLoadMore and
 * setLocation. Tapping a result returns that PoiItem under "key_poi" with RESULT_OK. Keyboard
 * handling spans several methods: onResume focuses the input and opens the keyboard, a tap outside
 * a focused EditText hides it, and a layout listener clears focus when the visible window grows.
 */
package com.welreria.vehicle.schedule.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.vehicle.schedule.adapter.PoiSearchAdapter;
import com.welreria.vehicle.schedule.contract.PoiSearchView;
import com.welreria.vehicle.schedule.presenter.PoiSearchPresenter;
import com.welreria.vehicle.schedule.util.KeyboardUtils2;

import java.util.List;

/**
 * 地点关键字搜索页面
 */
public class PoiSearchActivity extends VehicleBaseActivity implements PoiSearchView, View.OnClickListener {

    private View searchButton, contentLayout, clearButton, emptyTips;
    private RecyclerView resultList;
    private EditText searchInput;
    private PoiSearchPresenter presenter;
    private PoiSearchAdapter adapter;
    /**
     * Visible window height last recorded by onGlobalLayoutChanged; 0 means no measurement has
     * been taken yet.
     */
    private int lastWindowHeight;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_activity_poi_search;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(53)
                .init();
    }

    @Override
    protected void setUpData() {
        // Created in setUpData because the text watcher and click handlers call it.
        presenter = new PoiSearchPresenter(this);
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        // When the list scrolls to its end, the adapter calls searchPoi, which loads the next page
        // for the current text.
        adapter.setOnLoadMoreListener(this::searchPoi, resultList);
        adapter.setOnItemClickListener((adapter, view, position) -> this.onPoiItemClick(adapter, view, position));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing to empty, sends a new search. The clear button
                // shows and the search button is enabled only while the text is non-empty.
                String keyword = editable.toString();
                clearButton.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                searchButton.setEnabled(TextUtils.isEmpty(editable) ? false : true);
                adapter.setKeyword(keyword);
                presenter.search(PoiSearchActivity.this, keyword);
            }
        });
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayoutChanged(decorView));
    }

    @Override
    protected void setUpView() {
        searchButton = findViewById(R.id.tv_search);
        contentLayout = findViewById(R.id.lly_content);
        searchInput = findViewById(R.id.et_search_content);
        clearButton = findViewById(R.id.iv_clear);
        resultList = findViewById(R.id.recycler_poi_list);
        emptyTips = findViewById(R.id.rly_tips_empty);
        // Starts with no data; rows arrive only through showPoiResults.
        adapter = new PoiSearchAdapter(null);
        adapter.setLoadMoreView(new SaicLoadMoreView());
        adapter.setEnableLoadMore(true);
        resultList.setAdapter(adapter);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.vehicle_schedule_shape_line_gray);
        if (drawable != null) divider.setDrawable(drawable);
        resultList.addItemDecoration(divider);
    }

    public VehicleBaseActivity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {
        resultList.setVisibility(View.GONE);
        emptyTips.setVisibility(View.VISIBLE);
    }

    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    public void showPoiResults(List<PoiItem> modelList) {
        // Makes the list visible again after showEmpty hid it.
        if (resultList.getVisibility() == View.GONE) {
            resultList.setVisibility(View.VISIBLE);
            emptyTips.setVisibility(View.GONE);
        }
        // Null clears the list, and any other value is appended. A new keyword's first page is
        // therefore added after the old rows unless null is passed first.
        if (modelList == null) {
            adapter.setNewData(null);
        } else {
            adapter.addData(modelList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            onBackPressed();
        }
        if (id == R.id.tv_search) {
            String keyword = searchInput.getText().toString();
            adapter.setKeyword(keyword);
            presenter.search(PoiSearchActivity.this, keyword);
        }
        if (id == R.id.iv_clear) {
            // Setting null empties the field, which fires afterTextChanged with empty text, hides
            // this button and disables search.
            searchInput.setText(null);
        }
    }

    private void onPoiItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item goes back to the caller and the screen closes.
        PoiItem poiItem = (PoiItem) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("key_poi", poiItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void searchPoi() {
        presenter.loadMore(this, searchInput.getText().toString());
    }

    private void onGlobalLayoutChanged(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: the first call records 1000 and returns. A later height of 1800 gives a growth
        // of 800, which is over 200, so 1800 is recorded and the input loses focus. A drop back to
        // 1000 gives a shrink of 800, so 1000 is recorded. Changes of 200 or less leave the
        // recorded height alone.
        int hasHeight = r.height();

        if (lastWindowHeight == 0) {
            lastWindowHeight = hasHeight;
            return;
        }

        if (lastWindowHeight == hasHeight) {
            return;
        }

        // After an update on growth, the shrink check below computes 0, so only one branch can
        // record a height.
        int deltaHeight = hasHeight - lastWindowHeight;
        if (deltaHeight > 200) {
            lastWindowHeight = hasHeight;
            // The content layout becomes focusable in touch mode before the input's focus is
            // cleared.
            contentLayout.setFocusableInTouchMode(true);
            searchInput.clearFocus();
        }

        deltaHeight = lastWindowHeight - hasHeight;
        if (deltaHeight > 200) {
            lastWindowHeight = hasHeight;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the input is refocused and the keyboard reopened each time the
        // screen returns.
        contentLayout.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        KeyboardUtils2.showKeyboard(searchInput);
    }

    @Override
    protected void onPause() {
        // Undoes the focusability set on resume and drops any focus the layout holds.
        contentLayout.setFocusableInTouchMode(false);
        if (contentLayout.hasFocus()) {
            contentLayout.clearFocus();
        }
        super.onPause();
    }

    /**
     * 设置当前定位位置
     *
     * @param lat
     * @param lon
     */
    public void setLocation(double lat, double lon) {
        adapter.setLocation(lat, lon);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and always passes the event on to super. A tap on the visible
        // clear button keeps the keyboard open; otherwise a tap outside a focused EditText hides
        // it and clears the input's focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            boolean isShouldHideSoft;
            if (clearButton.getVisibility() == View.VISIBLE && isTouchInside(clearButton, ev)) {
                isShouldHideSoft = false;
            } else {
                isShouldHideSoft = view instanceof EditText && !isTouchInside(view, ev);
            }
            if (isShouldHideSoft) {
                KeyboardUtils2.hideKeyboard(searchInput);
                searchInput.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    // 触摸点是否落在控件范围内（不含边界）
    private boolean isTouchInside(View view, MotionEvent event) {
        // Compares window coordinates with the event's x and y. Example: a view at (100, 400) that
        // is 300 by 80 counts a touch as inside only when 100 < x < 400 and 400 < y < 480.
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = view.getHeight() + top;
        int right = view.getWidth() + left;
        return event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
    }
}
