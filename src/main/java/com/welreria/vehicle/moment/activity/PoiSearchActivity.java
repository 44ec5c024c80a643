/*
 * Lets the user search for a point of interest and hand it back to the caller. Each edit of
 * searchEdit resets the current pick and passes the text to poiPresenter.searchPoi. showPoiList
 * and showEmptyTips switch the screen between the result list and a message view. Tapping a row
 * stores it in selectedPoi and enables finish, which packs the place's coordinates and address
 * parts into a RESULT_OK Intent. Touches outside the focused EditText hide the keyboard. A global
 * layout listener watches the visible window height so that focus leaves the search box when the
 * keyboard closes.
 */
package com.welreria.vehicle.moment.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.moment.adapter.PoiListAdapter;
import com.welreria.vehicle.moment.presenter.PoiSearchPresenter;
import com.welreria.vehicle.schedule.util.KeyboardUtils2;
import com.welreria.vehicle.moment.view.IPoiSearchView;

import java.util.List;

public class PoiSearchActivity extends VehicleBaseActivity implements IPoiSearchView, View.OnClickListener {

    private EditText searchEdit;
    private View clearButton;
    private View cancelButton;
    private View finishButton;
    private RecyclerView poiRecycler;
    private View emptyTipsLayout;
    private TextView emptyTipsText;
    private View containerLayout;
    private View contentLayout;

    private PoiSearchPresenter poiPresenter;
    private PoiListAdapter poiAdapter;

    /**
     * Row picked from the current results, or null when nothing is picked; reset to null on every
     * text change.
     */
    private PoiItem selectedPoi = null;
    /**
     * Visible window height in pixels from the last keyboard check; 0 means no height has been
     * measured yet.
     */
    private int lastWindowHeight;

    private void onPoiItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the stored item is the row that was
        // tapped.
        selectedPoi = poiAdapter.getData().get(position);
        poiAdapter.setSelectedPosition(position);
        finishButton.setEnabled(true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {

    }

    /**
     * A null list clears the adapter, while a non-null list is appended to the rows already shown
     * rather than replacing them.
     */
    public void showPoiList(List<PoiItem> dataList) {
        // Switches back from the empty-tips view only when the list is hidden, so repeated calls
        // don't report the same visibility again to VdsAgent.
        if (poiRecycler.getVisibility() == View.GONE) {
            poiRecycler.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(poiRecycler, View.VISIBLE);
            emptyTipsLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emptyTipsLayout, View.GONE);
        }
        if (dataList == null) {
            poiAdapter.setNewData(null);
        } else {
            poiAdapter.addData(dataList);
        }
    }

    public void showEmptyTips(String msg) {
        poiRecycler.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(poiRecycler, View.GONE);
        emptyTipsLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(emptyTipsLayout, View.VISIBLE);
        emptyTipsText.setText(msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event always continues to super
        // afterwards, so hiding the keyboard never consumes a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusView = getCurrentFocus();
            // Starts true and is cleared by any reason to keep the keyboard: a touch on the
            // visible clear button, a touch inside the focused EditText, or focus not being on an
            // EditText at all, including no focus.
            boolean hideSoftKeyboard=true;
            if (clearButton.getVisibility() == View.VISIBLE) {
                int[] leftTop = {0, 0};
                clearButton.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + clearButton.getHeight();
                int right = left + clearButton.getWidth();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                    hideSoftKeyboard = false;
                }
            }
            if (currentFocusView instanceof EditText) {
                int[] leftTop = {0, 0};
                currentFocusView.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + currentFocusView.getHeight();
                int right = left + currentFocusView.getWidth();
                // Bounds are strict, so a touch exactly on an edge counts as outside. For an
                // EditText at (40, 100) that is 600 by 80, a touch at (300, 200) lies below the
                // bottom of 180, so the keyboard is hidden.
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                    hideSoftKeyboard = false;
                }
            } else {
                hideSoftKeyboard = false;
            }
            if (hideSoftKeyboard) {
                KeyboardUtils2.hideKeyboard(searchEdit);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_moment_activity_poi_search;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent)
                .init();
    }

    @Override
    protected void setUpView() {
        finishButton = findViewById(R.id.tv_finish);
        contentLayout = findViewById(R.id.lly_content);
        searchEdit = findViewById(R.id.et_search_content);
        clearButton = findViewById(R.id.iv_clear);
        poiRecycler = findViewById(R.id.recycler_poi_list);
        emptyTipsLayout = findViewById(R.id.rly_tips_empty);
        emptyTipsText = findViewById(R.id.tv_empty_tips);
        cancelButton = findViewById(R.id.tv_cancel);
        containerLayout = findViewById(R.id.lly_container);

        // Presenter and adapter are created here; setUpListener attaches listeners to them and to
        // the views found above.
        poiPresenter = new PoiSearchPresenter(this);
        poiAdapter = new PoiListAdapter(null);
        poiRecycler.setAdapter(poiAdapter);
        poiRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_moment_shape_line_gray, null);
        // If the drawable can't be resolved, the divider keeps its default drawable.
        if (drawable!=null){
            divider.setDrawable(drawable);
        }
        poiRecycler.addItemDecoration(divider);
    }

    @Override
    protected void onPause() {
        // Undoes the touch-mode focusability granted in adjustForKeyboard and drops any focus the
        // layout holds before pausing.
        contentLayout.setFocusableInTouchMode(false);
        if (contentLayout.hasFocus()) {
            contentLayout.clearFocus();
        }
        super.onPause();
    }

    @Override
    protected void setUpListener() {
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        poiAdapter.setOnItemClickListener(this::onPoiItemSelected);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The clear button shows only while there is text, so clearing through iv_clear
                // also hides it.
                int clearVisibility = TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE;
                clearButton.setVisibility(clearVisibility);
                VdsAgent.onSetViewVisibility(clearButton, clearVisibility);
                // The old pick doesn't belong to the new results, so the selection and the finish
                // button are reset before the new search starts.
                selectedPoi = null;
                finishButton.setEnabled(false);
                poiAdapter.setKeyword(content);
                poiPresenter.searchPoi(PoiSearchActivity.this, content);
                // Passes -1 as the selected position, matching selectedPoi now being null.
                poiAdapter.setSelectedPosition(-1);
            }
        });

        View decorView = getWindow().getDecorView();
        // Runs on every layout pass of the whole window, which is how keyboard open and close are
        // noticed.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustForKeyboard(decorView));
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        poiPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            onBackPressed();
        }
        // Requires selectedPoi to be non-null, and the finish button's enabled state tracks this:
        // a row tap sets it and each text change clears it.
        if (id == R.id.tv_finish) {
            Intent intent = new Intent();
            // Coordinates are sent as decimal strings, so the receiver reads them with
            // getStringExtra and parses them; the other extras carry province, city, district,
            // snippet and title.
            intent.putExtra("key_longitude", String.valueOf(selectedPoi.getLatLonPoint().getLongitude()));
            intent.putExtra("key_latitude", String.valueOf(selectedPoi.getLatLonPoint().getLatitude()));
            intent.putExtra("key_province", selectedPoi.getProvinceName());
            intent.putExtra("key_city", selectedPoi.getCityName());
            intent.putExtra("key_district", selectedPoi.getAdName());
            intent.putExtra("key_address", selectedPoi.getSnippet());
            intent.putExtra("key_location", selectedPoi.getTitle());
            setResult(RESULT_OK, intent);
            finish();
        }
        if (id == R.id.iv_clear) {
            // Setting null empties the field and fires afterTextChanged, which hides this button,
            // resets the selection and searches with an empty string.
            searchEdit.setText(null);
        }
    }

    // Tracks the visible window height to detect the soft keyboard closing
    private void adjustForKeyboard(View decorView) {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int currentWindowHeight = rect.height();
        // The first measurement only seeds lastWindowHeight; there is nothing to compare it with
        // yet.
        if (lastWindowHeight == 0) {
            lastWindowHeight = currentWindowHeight;
            return;
        }
        if (lastWindowHeight == currentWindowHeight) {
            return;
        }
        // Growth of more than 200 px is taken as the keyboard closing; for example, going from
        // 1000 to 1800 is +800. contentLayout is made focusable in touch mode first so that it can
        // take the focus searchEdit gives up.
        if (currentWindowHeight - lastWindowHeight > 200) {
            lastWindowHeight = currentWindowHeight;
            contentLayout.setFocusableInTouchMode(true);
            searchEdit.clearFocus();
        }
        // A drop of more than 200 px (the keyboard opening) only records the new height. A change
        // of 200 or less leaves lastWindowHeight as it was, so several small steps are still
        // measured against the old baseline.
        if (lastWindowHeight - currentWindowHeight > 200) {
            lastWindowHeight = currentWindowHeight;
        }
    }
}
