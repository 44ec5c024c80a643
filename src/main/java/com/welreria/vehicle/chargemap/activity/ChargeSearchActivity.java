/*
 * Runs a keyword search for places through the AMap PoiSearch API and returns the chosen place to
 * the caller. Each edit in the search box goes through handleInputChanged. A non-blank edit
 * switches from the history panel to the results panel, resets currentPage to 1 and calls search.
 * search stores the keyword in lastKeyword and sends an asynchronous query, and onPoiSearched
 * later uses that keyword to drop replies that arrive too late. Scrolling to the end of the list
 * calls loadNextPage, which asks for the page currentPage now points to. Tapping a result puts its
 * title at the front of a JSON history list kept under "pile_search_key", posts the PoiItem on
 * EventBus, sets it as the activity result and finishes. setUpListener uses the views that
 * setUpView looks up, so setUpView has to run first.
 */
package com.welreria.vehicle.chargemap.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.charge.adapter.PileSearchAdapter;
import com.welreria.vehicle.charge.adapter.SearchHistoryAdapter;
import com.welreria.vehicle.charge.listener.SearchInputListener;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChargeSearchActivity extends VehicleBaseActivity implements PoiSearch.OnPoiSearchListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private ImageView backButton;
    private EditText searchInput;
    private ImageView resetButton;
    private TextView cancelButton;
    private ImageView deleteRecordButton;
    private LinearLayout historyLayout;
    private LinearLayout emptyLayout;
    private FrameLayout recordFrame;
    private FrameLayout resultFrame;
    private SearchHistoryAdapter historyAdapter;
    private PileSearchAdapter resultAdapter;
    private LatLonPoint location;
    private String lastKeyword;
    private int currentPage = 0;

    /**
     * The same object is added as the text watcher and as the editor action listener in setUpView.
     * For an editor action, onSearch searches with whatever currentPage holds at that moment and
     * does not reset it. An empty key only shows a toast.
     */
    SearchInputListener inputListener = new SearchInputListener() {
        @Override
        public void onSearch(String key) {
            if (!TextUtils.isEmpty(key)) {
                search(key);
            } else {
                showToast(getString(R.string.vehicle_chargemap_input_search_key));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            handleInputChanged(ChargeSearchActivity.this, editable.toString());
        }
    };
    private final InputFilter spaceFilter = ChargeSearchActivity::filterSpace;

    /**
     * Chooses the panel from the new text. Empty text clears the results, shows the history panel
     * and hides the reset button. Text that has characters but is only whitespace matches neither
     * branch, so nothing changes. Any other text starts a fresh search from page 1.
     */
    static void handleInputChanged(ChargeSearchActivity activity, String newText) {
        if (TextUtils.isEmpty(newText)) {
            activity.resultAdapter.setNewData(null);
            activity.resultFrame.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.resultFrame, View.GONE);
            activity.recordFrame.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activity.recordFrame, View.VISIBLE);
            activity.resetButton.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(newText.trim())) {
            activity.resetButton.setVisibility(View.VISIBLE);
            activity.resultFrame.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activity.resultFrame, View.VISIBLE);
            activity.recordFrame.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.recordFrame, View.GONE);
            // Setting page 1 makes onPoiSearched replace the adapter data instead of appending to
            // it.
            activity.currentPage = 1;
            activity.search(newText);
        }
    }

    /**
     * A null or empty keyword does nothing. Because of this, loadNextPage and retry do nothing
     * until some keyword has been searched.
     */
    private void search(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            // lastKeyword is set before the request is sent. onPoiSearched compares each reply
            // against it to discard results for older keywords.
            lastKeyword = keyWord;
            resultAdapter.setKeyword(keyWord);
            PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
            query.setDistanceSort(false);
            // onPoiSearched compares the reply size with this page size of 20 to detect the last
            // page.
            query.setPageSize(20);
            query.setPageNum(currentPage);
            // location comes from the "gps" intent extra that setUpView reads.
            query.setLocation(location);
            PoiSearch search = new PoiSearch(this, query);
            search.setOnPoiSearchListener(this);
            search.searchPOIAsyn();
        }
    }

    /**
     * This depends on onPoiSearched having already moved currentPage forward. For example, after
     * page 1 comes back with 20 items, currentPage is 2, so this call asks for page 2 of the same
     * keyword.
     */
    private void loadNextPage() {
        search(lastKeyword);
    }

    /**
     * Reads the history again from the data store instead of the adapter. A null list and an empty
     * list both count as empty.
     */
    public void refreshHistoryVisibility() {
        if (ObjectUtils.isEmpty(getSearchHistory())) {
            emptyLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(emptyLayout, View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(historyLayout, View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emptyLayout, View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(historyLayout, View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }

        if (id == R.id.tv_right) {
            onBackPressed();
        }

        if (id == R.id.iv_pile_search_reset) {
            // Clearing the text fires afterTextChanged with empty text, and handleInputChanged
            // then hides the results and shows the history panel.
            searchInput.setText(null);
            resetButton.setVisibility(View.GONE);
        }

        if (id == R.id.iv_del_pile_search_record) {
            // Writes an empty JSON list instead of removing the key. getSearchHistory then returns
            // an empty list, which refreshHistoryVisibility treats the same as no history.
            VehicleComponentProvider.getVehicleSafeDataStore().putString("pile_search_key", "pile_search_key", GsonUtils.list2Json(new ArrayList<>()));
            historyAdapter.setNewData(null);
            refreshHistoryVisibility();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter ada, View view, int position) {
        PoiItem poiItem = (PoiItem) ada.getData().get(position);
        String keyWord = poiItem.getTitle();
        // getSearchHistory returns null when nothing has been stored yet, so a new list is made in
        // that case.
        List<String> poiSearchRecord = getSearchHistory();
        if (ObjectUtils.isEmpty(poiSearchRecord)) {
            poiSearchRecord = new ArrayList<>();
        }
        // Removes every earlier copy of this title, so the title appears only once after it is put
        // at the front.
        Iterator<String> iterator = poiSearchRecord.iterator();
        while (iterator.hasNext()) {
            String poi = iterator.next();
            if (poi.equals(keyWord)) {
                iterator.remove();
            }
        }
        // Keep at most 20 entries, newest first
        if (poiSearchRecord.size() > 19) {
            // Example: with 20 stored titles and no match, the oldest is removed to leave 19, then
            // the new one is added to make 20. If the title was already stored, its removal above
            // has already made room.
            poiSearchRecord.remove(poiSearchRecord.size() - 1);
        }
        poiSearchRecord.add(0, keyWord);
        VehicleComponentProvider.getVehicleSafeDataStore().putString("pile_search_key", "pile_search_key", GsonUtils.list2Json(poiSearchRecord));
        // The chosen item goes out two ways: to EventBus subscribers and to the caller as the
        // "key_search_poi" result extra.
        EventBus.getDefault().post(poiItem);
        Intent intent = new Intent();
        intent.putExtra("key_search_poi", poiItem);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Any result code other than 1000 shows the retry state, and currentPage is left as it was.
     * Retrying through onRetryClick then asks for the same page again.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == 1000) {
            // A reply to an earlier keyword arrives too late to be shown.
            if (!TextUtils.equals(lastKeyword, poiResult.getQuery().getQueryString())) {
                return;
            }
            // A null POI list changes nothing on screen.
            if (poiResult.getPois() != null) {
                if (poiResult.getPois().size() > 0) {
                    resultAdapter.loadMoreComplete();
                    if (poiResult.getQuery().getPageNum() == 1) {
                        resultAdapter.setNewData(poiResult.getPois());
                    } else {
                        resultAdapter.addData(poiResult.getPois());
                    }
                    // Example: page 3 comes back with 7 items. They are appended, currentPage
                    // becomes 4, and since 7 is less than the page size of 20, load-more is ended.
                    currentPage = poiResult.getQuery().getPageNum() + 1;
                    if (poiResult.getPois().size() < poiResult.getQuery().getPageSize()) {
                        resultAdapter.loadMoreEnd();
                    }
                    showContent();
                } else if (poiResult.getQuery().getPageNum() > 1) {
                    // A later page that is empty only ends load-more; the results shown stay.
                    resultAdapter.loadMoreEnd();
                } else {
                    // An empty first page shows the empty state, with the text currently in the
                    // search box put into the message.
                    showEmpty(String.format(getString(R.string.vehicle_chargemap_search_text), searchInput.getText().toString()));
                }
            }
        } else {
            showRetry(getString(R.string.vehicle_chargemap_net_error), ContextCompat.getDrawable(this, R.drawable.vehicle_webview_pic_error));
        }
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.rv_search_result;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_pile_search;
    }

    @Override
    protected void setUpListener() {
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        deleteRecordButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        backButton = findViewById(R.id.iv_back);
        searchInput = findViewById(R.id.et_search);
        resetButton = findViewById(R.id.iv_pile_search_reset);
        cancelButton = findViewById(R.id.tv_right);
        deleteRecordButton = findViewById(R.id.iv_del_pile_search_record);
        RecyclerView historyRecycler = findViewById(R.id.rv_record);
        historyLayout = findViewById(R.id.ll_his_search);
        emptyLayout = findViewById(R.id.ll_empty_search);
        recordFrame = findViewById(R.id.fl_search_recorde);
        RecyclerView resultRecycler = findViewById(R.id.rv_search_result);
        resultFrame = findViewById(R.id.fl_search_result);
        // May be null if the caller sent no "gps" extra. It is passed unchanged to every query.
        location = getIntent().getParcelableExtra("gps");
        searchInput.setFilters(new InputFilter[]{spaceFilter});
        searchInput.addTextChangedListener(inputListener);
        searchInput.setOnEditorActionListener(inputListener);
        historyAdapter = new SearchHistoryAdapter(R.layout.vehicle_chargemap_item_poi_search_history);
        resultAdapter = new PileSearchAdapter(R.layout.vehicle_chargemap_item_pile_search);
        resultAdapter.setLoadMoreView(new SaicLoadMoreView());
        resultAdapter.setOnItemClickListener(this);
        // Load-more is bound to the result list and always continues the last keyword.
        resultAdapter.setOnLoadMoreListener(() -> loadNextPage(), resultRecycler);
        resultRecycler.setAdapter(resultAdapter);
        historyRecycler.setAdapter(historyAdapter);
        // The history list is loaded only once here. onItemClick saves a new history but finishes
        // the activity, so this list is not reloaded.
        historyAdapter.setNewData(getSearchHistory());
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        refreshHistoryVisibility();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> onRetryClick(v);
    }

    /**
     * Returns null when nothing is stored, otherwise the stored JSON parsed as a list of strings.
     */
    private List<String> getSearchHistory() {
        String json = VehicleComponentProvider.getVehicleSafeDataStore().getString("pile_search_key", "pile_search_key", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.json2List(json, new TypeToken<List<String>>() {
        }.getType());
    }

    // Blocks spaces and line breaks typed into the search box
    private static CharSequence filterSpace(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Blocks only an insertion that is exactly one space or one newline. Pasted text such as
        // "a b" is kept. Returning an empty string drops the insertion, and returning null keeps
        // the source text as it is.
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }

    /**
     * Setting the text fires afterTextChanged, so tapping a history entry starts a page-1 search
     * for it. The cursor is then moved to the end of the text.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        String keyWord = (String) adapter.getData().get(position);
        searchInput.setText(keyWord);
        searchInput.setSelection(keyWord.length());
    }

    /**
     * Searches again with the same keyword and the same currentPage.
     */
    private void onRetryClick(View v) {
        VdsAgent.lambdaOnClick(v);
        search(lastKeyword);
    }

}
