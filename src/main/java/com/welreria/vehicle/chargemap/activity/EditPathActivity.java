/*
 * Lets a route's start, up to three through points and end be edited by typing into text fields,
 * running AMap POI searches as the text changes, and returning the chosen POIs to the caller as an
 * activity result. setUpView binds the views and lists, setUpData fills the fields from intent
 * extras and applies the requested action, and setUpListener attaches one SearchInputListener per
 * field. Typing goes through afterTextChanged, searchTip and searchPoi, and results come back in
 * onPoiSearched. A result or history pick lands in onItemClick, which fills the focused field and
 * calls submitResult. submitResult either finishes with the result or moves focus to the first
 * field that is not valid. mFocusedEdit, pageNum and mQueryString are state shared by these paths.
 */
package com.welreria.vehicle.chargemap.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.PoiHistoryAdapter;
import com.welreria.vehicle.charge.adapter.PoiSearchAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.listener.HistoryRefreshListener;
import com.welreria.vehicle.charge.presenter.PoiEditPresenter;
import com.welreria.vehicle.charge.listener.SearchInputListener;
import com.welreria.vehicle.library.util.StringUtils;
import com.rm.kit.widget.SaicLoadMoreView;

import java.util.ArrayList;

/**
 * 编辑路径 起点,经过点,终点.
 */
public class EditPathActivity extends BaseMvpActivity implements HistoryRefreshListener,
        View.OnClickListener, PoiSearch.OnPoiSearchListener, View.OnFocusChangeListener,
        BaseQuickAdapter.OnItemClickListener {

    private ImageView mBackIv;

    /** 添加经过点 */
    private ImageView mAddThroughLocationIv;
    /**
     * Handled in onClick, where it swaps the start and end texts, their POIs and the my-location
     * flag.
     */
    private ImageView mSwapStartEndIv;

    /**
     * History list, shown while the active field is empty; searchTip, onFocusChange and
     * onPoiSearched switch between it and the result list.
     */
    private RecyclerView mHistoryRv;
    /**
     * Search results, shown instead of the history list while a non-empty keyword is being
     * searched.
     */
    private RecyclerView mResultRv;

    private EditText mStartEdit;
    /**
     * Through fields are revealed in slot order by addThrough; submitResult validates a field only
     * while it is VISIBLE.
     */
    private EditText mThrough1Edit;

    private EditText mThrough2Edit;

    private EditText mThrough3Edit;
    private EditText mEndEdit;
    /** 当前焦点停留的输入框 */
    private EditText mFocusedEdit;

    /**
     * Adapter for saved search history; its header holds the clear-history icon.
     */
    private PoiHistoryAdapter mHistoryAdapter;
    private PoiSearchAdapter mAdapter;

    /**
     * Page to request next; searches starting from new text reset it to 1, and onPoiSearched
     * increments it after each non-empty page so load-more asks for the following page.
     */
    private int pageNum = 0;
    /**
     * Keyword of the latest request; onPoiSearched drops responses whose query string differs, so
     * answers to earlier keystrokes are ignored.
     */
    private String mQueryString;
    /**
     * Position from the "gps" extra; used as the search location and required before a "my
     * location" label counts as a valid start or end.
     */
    private LatLonPoint mPoint;

    /**
     * The watchers keep each POI only while its field's text equals the POI title and set it to
     * null as soon as the text differs.
     */
    private PoiItem mStartPoi;
    private PoiItem mThroughPoi1;
    private PoiItem mThroughPoi2;
    private PoiItem mThroughPoi3;
    private PoiItem mEndPoi;

    /**是否起点为我的位置 */
    private boolean isStartLocationIsGps;
    /*所有经过点路径View*/
    private View mThroughLocationLineView1;
    private View mThroughLocationLineView2;
    private View mThroughLocationLineView3;

    private ImageView mDeleteThroughLocationIv1;
    private ImageView mDeleteThroughLocationIv2;
    private ImageView mDeleteThroughLocationIv3;

    private ImageView mIconDotIv;

    /**
     * Filled by submitResult in slot order 1, 2, 3, skipping empty slots, and sent as the
     * "throughpois" extra.
     */
    private final ArrayList<PoiItem> throughLocationList = new ArrayList<>();


    /**
     * Reveals the first hidden through slot, trying them in order 1, 2, 3, together with its line
     * and delete icon, and hides the dot icon. When all three are already visible nothing happens,
     * so there are at most three through points. The focus request is posted with a 200 ms delay,
     * so it runs on a later pass of the message queue, after the visibility change.
     */
    private void addThrough(){
        if(mIconDotIv.getVisibility()==View.VISIBLE){
            mIconDotIv.setVisibility(View.GONE);
        }
        if(mThrough1Edit.getVisibility()==View.GONE){
            mThroughLocationLineView1.setVisibility(View.VISIBLE);
            mThrough1Edit.setVisibility(View.VISIBLE);
            mDeleteThroughLocationIv1.setVisibility(View.VISIBLE);

            mThrough1Edit.postDelayed(this::focusThrough1Edit,200);
        }else if(mThrough2Edit.getVisibility()==View.GONE){
            mThroughLocationLineView2.setVisibility(View.VISIBLE);
            mThrough2Edit.setVisibility(View.VISIBLE);
            mDeleteThroughLocationIv2.setVisibility(View.VISIBLE);

            mThrough2Edit.postDelayed(this::focusThrough2Edit,200);

        }else if(mThrough3Edit.getVisibility()==View.GONE){
            mThroughLocationLineView3.setVisibility(View.VISIBLE);
            mThrough3Edit.setVisibility(View.VISIBLE);
            mDeleteThroughLocationIv3.setVisibility(View.VISIBLE);

            mThrough3Edit.postDelayed(this::focusThrough3Edit,200);
        }
    }

    private void focusThrough1Edit() {
        mThrough1Edit.requestFocus();
    }

    private void focusThrough2Edit() {
        mThrough2Edit.requestFocus();
    }

    private void focusThrough3Edit() {
        mThrough3Edit.requestFocus();
    }

    /**
     * Checks fields in the order through 1, 2, 3, then start, then end. The first field that fails
     * gets focus with all its text selected after 100 ms, and the method returns without a result.
     * A visible through field passes only with a POI whose title equals the text.
     */
    private void submitResult(){

        if(mThrough1Edit.getVisibility()==View.VISIBLE){
            if(mThroughPoi1 == null || !mThrough1Edit.getText().toString().equals(mThroughPoi1.getTitle())){
                mThrough1Edit.postDelayed(this::selectThrough1Text,100);
                return;
            }
        }
        if(mThrough2Edit.getVisibility()==View.VISIBLE){
            if(mThroughPoi2 == null || !mThrough2Edit.getText().toString().equals(mThroughPoi2.getTitle())){
                mThrough2Edit.postDelayed(this::selectThrough2Text,100);
                return;
            }

        }

        if(mThrough3Edit.getVisibility()==View.VISIBLE){
            if(mThroughPoi3 == null || !mThrough3Edit.getText().toString().equals(mThroughPoi3.getTitle())){
                mThrough3Edit.postDelayed(this::selectThrough3Text,100);
                return;
            }

        }


        // Start passes with a matching POI, or with no POI when the text is the my-location label,
        // the start is the GPS side and mPoint is known. Example: text "my location", flag true,
        // mPoint set gives start_location_is_poi false and a null startPoi extra.
        boolean isStartLocationIsPoi;
        if(mStartPoi != null){
            if(!mStartPoi.getTitle().equals(mStartEdit.getText().toString())){
                mStartEdit.postDelayed(this::reselectStartText,100);
                return;
            }
            isStartLocationIsPoi = true;
        }else {
            //判断" 我的位置"是否扔存在
            if(getString(R.string.vehicle_chargemap_my_location).equals(mStartEdit.getText().toString())
                    && isStartLocationIsGps && mPoint != null){
                isStartLocationIsPoi = false;
            }else {
                mStartEdit.postDelayed(this::selectStartText,100);
                return;
            }
        }

        // End is the mirror of start: a matching POI, or the my-location label while the flag is
        // false, meaning GPS belongs to the end.
        boolean isEndLocationIsPoi;
        if(mEndPoi != null  && mEndPoi.getTitle().equals(mEndEdit.getText().toString())){
            isEndLocationIsPoi = true;
        }else {
            //判断" 我的位置"是否扔存在
            if(getString(R.string.vehicle_chargemap_my_location).equals(mEndEdit.getText().toString())
                    && !isStartLocationIsGps && mPoint != null){
                isEndLocationIsPoi = false;
            }else {
                mEndEdit.postDelayed(this::selectEndText,100);
                return;
            }
        }


        if(mThroughPoi1 != null){
            throughLocationList.add(mThroughPoi1);
        }
        if(mThroughPoi2 != null){
            throughLocationList.add(mThroughPoi2);
        }
        if(mThroughPoi3 != null){
            throughLocationList.add(mThroughPoi3);
        }

        // startPoi or endPoi is null when that side is "my location"; the two boolean extras tell
        // the caller which case applies.
        Intent intent = new Intent();
        intent.putExtra("startPoi", mStartPoi);
        intent.putExtra("endPoi", mEndPoi);
        intent.putParcelableArrayListExtra("throughpois", throughLocationList);

        intent.putExtra("end_location_is_poi", isEndLocationIsPoi);
        intent.putExtra("start_location_is_poi", isStartLocationIsPoi);


        setResult(Activity.RESULT_OK, intent);

        // Focuses a field, hides the keyboard after 100 ms and finishes after 300 ms, so the
        // keyboard is dismissed before the activity closes.
        mFocusedEdit.requestFocus();
        mFocusedEdit.postDelayed(this::hideKeyboard,100);
        mFocusedEdit.postDelayed(this::finish,300);

    }


    /**
     * Each SearchInputListener is registered both as a text watcher and as an editor-action
     * listener for its own field, so typing and the keyboard action share one object. A single
     * focus listener serves all five fields.
     */
    @Override
    protected void setUpListener() {
        super.setUpListener();
        mBackIv.setOnClickListener(this);
        mAddThroughLocationIv.setOnClickListener(this);
        mSwapStartEndIv.setOnClickListener(this);

        mDeleteThroughLocationIv1.setOnClickListener(this);
        mDeleteThroughLocationIv2.setOnClickListener(this);
        mDeleteThroughLocationIv3.setOnClickListener(this);

        mStartEdit.addTextChangedListener(this.startEditWatcher);
        mThrough1Edit.addTextChangedListener(this.through1EditWatcher);
        mThrough2Edit.addTextChangedListener(this.through2EditWatcher);
        mThrough3Edit.addTextChangedListener(this.through3EditWatcher);
        mEndEdit.addTextChangedListener(this.endEditWatcher);

        mStartEdit.setOnEditorActionListener(startEditWatcher);
        mThrough1Edit.setOnEditorActionListener(through1EditWatcher);
        mThrough2Edit.setOnEditorActionListener(through2EditWatcher);
        mThrough3Edit.setOnEditorActionListener(through3EditWatcher);
        mEndEdit.setOnEditorActionListener(endEditWatcher);

        mStartEdit.setOnFocusChangeListener(this);
        mThrough1Edit.setOnFocusChangeListener(this);
        mThrough2Edit.setOnFocusChangeListener(this);
        mThrough3Edit.setOnFocusChangeListener(this);
        mEndEdit.setOnFocusChangeListener(this);
    }

    /**
     * search poi.
     */
    private void searchPoi(String key) {
        if (!TextUtils.isEmpty(key)) {
            mQueryString = key;
            mAdapter.setKeyword(key);
            PoiSearch.Query query = new PoiSearch.Query(mQueryString, "", "");
            query.setDistanceSort(false);
            query.setPageSize(10);
            query.setPageNum(pageNum);
            query.setLocation(this.mPoint);

            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Focuses the start field and selects its whole text, so the next typed text replaces it.
     */
    private void selectStartText(){
        mStartEdit.requestFocus();
        mStartEdit.setSelection(0,mStartEdit.getText().toString().length());
    }

    /**
     * Focuses the end field and selects its whole text, so the next typed text replaces it.
     */
    private void selectEndText(){
        mEndEdit.requestFocus();
        mEndEdit.setSelection(0,mEndEdit.getText().toString().length());
    }

    /**
     * Focuses through field 1 and selects its whole text so typing replaces it.
     */
    private void selectThrough1Text(){
        mThrough1Edit.requestFocus();
        mThrough1Edit.setSelection(0,mThrough1Edit.getText().toString().length());
    }

    /**
     * Focuses through field 2 and selects its whole text so typing replaces it.
     */
    private void selectThrough2Text(){
        mThrough2Edit.requestFocus();
        mThrough2Edit.setSelection(0,mThrough2Edit.getText().toString().length());
    }

    /**
     * Focuses through field 3 and selects its whole text so typing replaces it.
     */
    private void selectThrough3Text(){
        mThrough3Edit.requestFocus();
        mThrough3Edit.setSelection(0,mThrough3Edit.getText().toString().length());
    }

    /**
     * Same steps as selectStartText; submitResult posts it when a start POI exists but its title
     * differs from the text.
     */
    private void reselectStartText(){
        mStartEdit.requestFocus();
        mStartEdit.setSelection(0,mStartEdit.getText().toString().length());
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_edit_path;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        Intent intent = getIntent();
        mPoint = intent.getParcelableExtra("gps");

        isStartLocationIsGps = intent.getBooleanExtra("key_edit_location_gps_is_start",true);

        mStartPoi = intent.getParcelableExtra("startPoi");
        mEndPoi = intent.getParcelableExtra("endPoi");

        // Only the first three entries are used, and entry i goes to slot i + 1; for example, a
        // list of two fills slots 1 and 2 and leaves slot 3 null.
        ArrayList<PoiItem> through =  intent.getParcelableArrayListExtra("throughpois");
        if (through != null) {//有经过点
            for (int i = 0; i < through.size(); i++) {
                if (i == 0) {
                    mThroughPoi1 = through.get(i);
                }
                if (i == 1) {
                    mThroughPoi2 = through.get(i);
                }

                if (i == 2) {
                    mThroughPoi3 = through.get(i);
                }
            }
        }

        // Without a start POI, the my-location label is written only when GPS is the start and a
        // position is known; otherwise the field keeps its current text.
        if (mStartPoi != null) {
            mStartEdit.setText(mStartPoi.getTitle());
        } else {
            if(isStartLocationIsGps && mPoint != null){
                mStartEdit.setText(R.string.vehicle_chargemap_my_location);
            }
        }

        if(mThroughPoi1 != null){
            mThrough1Edit.setText(mThroughPoi1.getTitle());
            mThrough1Edit.setVisibility(View.VISIBLE);
            mDeleteThroughLocationIv1.setVisibility(View.VISIBLE);

        }

        if(mThroughPoi2 != null){
            mThrough2Edit.setText(mThroughPoi2.getTitle());
            mThrough2Edit.setVisibility(View.VISIBLE);
            mDeleteThroughLocationIv2.setVisibility(View.VISIBLE);

        }

        if(mThroughPoi3 != null){
            mThrough3Edit.setText(mThroughPoi3.getTitle());
            mThrough3Edit.setVisibility(View.VISIBLE);
            mDeleteThroughLocationIv3.setVisibility(View.VISIBLE);

        }

        // The end watcher has no my-location branch, so writing the label here also runs searchTip
        // with that text when the watcher is attached.
        if (mEndPoi != null) {
            mEndEdit.setText(mEndPoi.getTitle());
        } else {
            if(!isStartLocationIsGps && mPoint != null){
                mEndEdit.setText(R.string.vehicle_chargemap_my_location);
            }
        }

        handleIntentAction();
    }

    /**
     * 根据 action 进行处理, 自动打开输入法光标自动移动到对应位置.
     */
    private void handleIntentAction() {
        String action = getIntent().getStringExtra("action");
        // A switch on a null String throws NullPointerException, so a missing extra is mapped to
        // "" and falls to default.
        if (action == null) {
            action = "";
        }
        switch (action) {
            case "start_location":
                mStartEdit.postDelayed(this::focusStartCaret,200);
                break;
            case "end_location":
                mEndEdit.postDelayed(this::focusEndCaret,200);
                break;
            case "through_location":
            case "add_through":
                this.addThrough();
                break;
            default:
                break;
        }
    }

    /**
     * Focuses the start field with the caret after its last character; setSelection is skipped for
     * empty text.
     */
    private void focusStartCaret(){
        mStartEdit.requestFocus();
        if (mStartEdit.getText().length() > 0) {
            mStartEdit.setSelection(mStartEdit.getText().length());
        }
    }

    /**
     * Focuses the end field with the caret after its last character; setSelection is skipped for
     * empty text.
     */
    private void focusEndCaret(){
        mEndEdit.requestFocus();
        if (mEndEdit.getText().length() > 0) {
            mEndEdit.setSelection(mEndEdit.getText().length());
        }
    }

    /**
     * Binds all views before initLists, which needs both RecyclerViews.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        mBackIv = findViewById(R.id.iv_back);
        mAddThroughLocationIv = findViewById(R.id.iv_add_through);
        mSwapStartEndIv = findViewById(R.id.iv_change_start_end);
        mStartEdit = findViewById(R.id.et_start_location);
        mThrough1Edit = findViewById(R.id.et_through1);
        mThrough2Edit = findViewById(R.id.et_through2);
        mThrough3Edit = findViewById(R.id.et_through3);
        mEndEdit = findViewById(R.id.et_end_location);

        mDeleteThroughLocationIv1 = findViewById(R.id.iv_delete_through1);
        mDeleteThroughLocationIv2 = findViewById(R.id.iv_delete_through2);
        mDeleteThroughLocationIv3 = findViewById(R.id.iv_delete_through3);
        mIconDotIv = findViewById(R.id.iv_icon_dot);
        mThroughLocationLineView1 = findViewById(R.id.line_through1);
        mThroughLocationLineView2 = findViewById(R.id.line_through2);
        mThroughLocationLineView3 = findViewById(R.id.line_through3);

        mHistoryRv = findViewById(R.id.recyclerView_history);
        mResultRv = findViewById(R.id.recyclerView_result);

        initLists();
    }

    /**
     * Both adapters report clicks to this activity, and onItemClick tells them apart by reference.
     * The header's delete icon goes to onClick, and reaching the end of the result list calls
     * loadMoreResults.
     */
    private void initLists() {
        mHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        this.mHistoryAdapter = new PoiHistoryAdapter(R.layout.vehicle_chargemap_item_poi_search_history, true);
        mHistoryRv.setAdapter(this.mHistoryAdapter);
        this.mHistoryAdapter.setOnItemClickListener(this);

        View headView = LayoutInflater.from(this)
                .inflate(R.layout.vehicle_chargemap_poi_history_head_view, null);

        View deleteHistoryView = headView.findViewById(R.id.iv_del_pile_search_record);
        deleteHistoryView.setOnClickListener(this);

        mHistoryAdapter.setHeadView(headView);

        // The casts on presenter depend on createPresenter returning a PoiEditPresenter.
        mHistoryAdapter.setNewData(((PoiEditPresenter) presenter).getSearchHistory());

        mResultRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PoiSearchAdapter(R.layout.vehicle_chargemap_item_poi_search);
        mResultRv.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new SaicLoadMoreView());
        mAdapter.setOnItemClickListener(this);

        mAdapter.setOnLoadMoreListener(this::loadMoreResults,mResultRv);
    }


    /**
     * Repeats the last keyword at the page onPoiSearched advanced to; after a first page of 10,
     * pageNum is 2.
     */
    private void loadMoreResults(){
        searchPoi(mQueryString);
    }


    /**
     * Keyboard search goes through runSearchFromField; text changes go through afterTextChanged.
     */
    private final SearchInputListener startEditWatcher = new SearchInputListener() {
        @Override
        public void onSearch(String query) {
            runSearchFromField(EditPathActivity.this, mStartEdit, query);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The my-location label with a known position clears the start POI and skips
            // searching. Otherwise, text that no longer equals the POI title drops the POI and
            // searches. Example: POI "A Station" edited to "A Statio" becomes null and triggers a
            // search.
            mFocusedEdit = mStartEdit;
            String query = s.toString();
            if (getString(R.string.vehicle_chargemap_my_location).equals(query) && EditPathActivity.this.mPoint != null) {
                mStartPoi = null;
                return;
            }
            if (mStartPoi == null
                    || !query.equals(mStartPoi.getTitle())) {
                mStartPoi = null;
                searchTip(query);
            }
        }
    };

    private final  SearchInputListener through1EditWatcher = new SearchInputListener() {
        @Override
        public void onSearch(String query) {
            EditPathActivity.runSearchFromField(EditPathActivity.this, mThrough1Edit, query);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Drops the slot-1 POI and searches as soon as the text stops matching its title.
            mFocusedEdit = mThrough1Edit;
            String query = s.toString();
            if (mThroughPoi1 == null
                    || !query.equals(mThroughPoi1.getTitle())) {
                mThroughPoi1 = null;
                EditPathActivity.this.searchTip(query);
            }
        }
    };

    private  final SearchInputListener through2EditWatcher = new SearchInputListener() {
        @Override
        public void onSearch(String query) {
            EditPathActivity.runSearchFromField(EditPathActivity.this, mThrough2Edit, query);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule for slot 2: a title mismatch clears mThroughPoi2 and runs searchTip.
            mFocusedEdit = mThrough2Edit;
            String query = s.toString();
            if (mThroughPoi2 == null
                    || !query.equals(mThroughPoi2.getTitle())) {
                mThroughPoi2 = null;
                searchTip(query);
            }
        }
    };

    private final  SearchInputListener through3EditWatcher = new SearchInputListener() {
        @Override
        public void onSearch(String query) {
            runSearchFromField(EditPathActivity.this, mThrough3Edit, query);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule for slot 3: a title mismatch clears mThroughPoi3 and runs searchTip.
            mFocusedEdit = mThrough3Edit;
            String query = s.toString();
            if (mThroughPoi3 == null
                    || !query.equals(mThroughPoi3.getTitle())) {
                mThroughPoi3 = null;
                searchTip(query);
            }
        }
    };

    private final SearchInputListener endEditWatcher = new SearchInputListener() {
        @Override
        public void onSearch(String query) {
            EditPathActivity.runSearchFromField(EditPathActivity.this, mEndEdit, query);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Unlike the start watcher, this one has no my-location check, so any text other than
            // the POI title clears mEndPoi and searches.
            mFocusedEdit = mEndEdit;
            String query = s.toString();
            if (mEndPoi == null
                    || !query.equals(mEndPoi.getTitle())){
                mEndPoi = null;
                searchTip(query);
            }

        }
    };


    /**
     * run search.
     */
    private static void runSearchFromField(EditPathActivity activity,EditText editText, String query) {
        activity.mFocusedEdit = editText;
        if (!TextUtils.isEmpty(query)) {
            activity.pageNum = 1;
            activity.searchPoi(query);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && activity.mFocusedEdit != null) {
                imm.hideSoftInputFromWindow(activity.mFocusedEdit.getApplicationWindowToken(), 0);
            }
        } else {
            activity.showToast(activity.getString(R.string.vehicle_chargemap_input_search_key));
        }
    }

    /**
     * search tip.
     */
     private void searchTip(String keyword) {
        if (StringUtils.isNull(keyword)) {
            mAdapter.setNewData(null);
            mResultRv.setVisibility(View.GONE);
            mHistoryRv.setVisibility(View.VISIBLE);
        } else {
            if(!StringUtils.isNull(keyword.trim())){
                mResultRv.setVisibility(View.VISIBLE);
                mHistoryRv.setVisibility(View.GONE);

                pageNum = 1;
                searchPoi(keyword);
            }
        }
    }


    /**
     * Every cast of presenter to PoiEditPresenter in this class depends on this return type.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return new PoiEditPresenter(this);
    }



    /**
     * Hides the keyboard using mFocusedEdit's window token, so mFocusedEdit must be set before
     * this runs.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mFocusedEdit.getWindowToken(), 0);// 隐藏键盘
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_back){
            onBackPressed();
        } else if(id == R.id.iv_add_through){// 添加经过点
            this.addThrough();
        }else if(id == R.id.iv_change_start_end ){//交换起点和终点
            // The POIs are swapped before the texts. Each setText runs that field's watcher
            // against the POI it holds after the swap.
            String endStr = mEndEdit.getText().toString();
            String startStr = mStartEdit.getText().toString();

            PoiItem tmp = mStartPoi;
            mStartPoi = mEndPoi;
            mEndPoi = tmp;

            mEndEdit.setText(startStr);
            // Together with the flag inversion that follows, the my-location label moves with its
            // text. Example: start "my location" with the flag true and end POI B become start B,
            // with the flag false and end "my location", which submitResult still accepts.
            mStartEdit.setText(endStr);

            //交换"我的位置"标志
            isStartLocationIsGps = !isStartLocationIsGps;

        }else if(id == R.id.iv_delete_through1){// 删除第一个经过点
            // Clearing the text fires the slot's watcher, which drops the POI and runs searchTip
            // with the empty text. hideThroughRow then tries to submit the route.
            mThrough1Edit.setText("");
            mThroughPoi1 = null;
            hideThroughRow(mThroughLocationLineView1, mThrough1Edit,mDeleteThroughLocationIv1);
        }else if(id == R.id.iv_delete_through2){// 删除第二个经过点
            mThrough2Edit.setText("");
            mThroughPoi2 = null;
            hideThroughRow(mThroughLocationLineView2, mThrough2Edit,mDeleteThroughLocationIv2);
        }else if(id == R.id.iv_delete_through3){// 删除第三个经过点
            mThrough3Edit.setText("");
            mThroughPoi3 = null;
            hideThroughRow(mThroughLocationLineView3, mThrough3Edit,mDeleteThroughLocationIv3);
        }else if(R.id.iv_del_pile_search_record == id){//删除历史搜索纪录
            ((PoiEditPresenter) presenter).clearSearchHistory();
        }
    }


    /**
     * 中途经过点删除逻辑
     */
    private void hideThroughRow(View lineView,EditText throughEt,ImageView deleteIv){
        lineView.setVisibility(View.GONE);
        throughEt.setVisibility(View.GONE);
        deleteIv.setVisibility(View.GONE);

        if(this.mThrough1Edit.getVisibility()==View.GONE &&
                this.mThrough2Edit.getVisibility()==View.GONE &&
                this.mThrough3Edit.getVisibility()==View.GONE){
            mIconDotIv.setVisibility(View.VISIBLE);
        }

        this.submitResult();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof EditText) {
            EditText editText = (EditText) view;
            String query = editText.getText().toString();

            if(query.isEmpty()){
                mResultRv.setVisibility(View.GONE);
                mHistoryRv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshHistory() {
        if (mHistoryAdapter != null) {
            mHistoryAdapter.setNewData(((PoiEditPresenter) presenter).getSearchHistory());
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        if (rcode == 1000) {
            // Drops responses whose query string is not the latest keyword.
            if (poiResult.getQuery() != null
                    && !TextUtils.equals(mQueryString, poiResult.getQuery().getQueryString())) {
                return;
            }
            if (poiResult.getPois() != null) {

                // Page 1 replaces the list and later pages append to it. With page size 10, a
                // shorter page ends load-more; for example, 7 results set pageNum to 2 and call
                // loadMoreEnd. An empty page shows the empty state with the keyword and leaves
                // pageNum unchanged.
                if (poiResult.getPois().size() > 0) {
                    mAdapter.loadMoreComplete();

                    if(pageNum ==1){
                        mAdapter.setNewData(poiResult.getPois());
                    }else {
                        mAdapter.addData(poiResult.getPois());
                    }
                    pageNum++;
                    if(poiResult.getPois().size() < 10){
                        mAdapter.loadMoreEnd();
                    }

                    // The result list stays visible only while the focused field has text, so a
                    // response arriving after the field was cleared leaves history on screen.
                    boolean hideHistory = mFocusedEdit != null && mFocusedEdit.getText().toString().length() > 0;

                    mResultRv.setVisibility(hideHistory ? View.VISIBLE : View.GONE);
                    mHistoryRv.setVisibility(hideHistory ? View.GONE : View.VISIBLE);
                    showContent();
                } else {
                    showEmpty(String.format(getString(R.string.vehicle_chargemap_search_text), mQueryString));
                    if(pageNum !=1){
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        } else {
            showRetry(getString(R.string.vehicle_chargemap_net_error), ContextCompat.getDrawable(this, R.drawable.vehicle_webview_pic_error));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Any id other than the start or end field maps to the through label, so the three through
     * fields share one label.
     */
    private String getLocationLabel(int viewId) {
        if (viewId == R.id.et_start_location) {
            return getString(R.string.vehicle_chargemap_start_location);
        } else if (viewId == R.id.et_end_location) {
            return getString(R.string.vehicle_chargemap_end_location);
        } else {
            return getString(R.string.vehicle_chargemap_through_location);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PoiItem poiItem = null;
        if (baseQuickAdapter == mHistoryAdapter) {
            poiItem = (PoiItem) mHistoryAdapter.getItem(position);

        } else if (baseQuickAdapter == mAdapter) {
            poiItem = (PoiItem) mAdapter.getItem(position);

        }

        //EditText的光标所在位置
        if (mStartEdit.hasFocus()) {
            mFocusedEdit = mStartEdit;
        }
        if (mThrough1Edit.hasFocus()) {
            mFocusedEdit = mThrough1Edit;
        }
        if (mThrough2Edit.hasFocus()) {
            mFocusedEdit = mThrough2Edit;
        }
        if (mThrough3Edit.hasFocus()) {
            mFocusedEdit = mThrough3Edit;
        }

        if (mEndEdit.hasFocus()) {
            mFocusedEdit = mEndEdit;
        }

        ((PoiEditPresenter) presenter).saveSearchHistory(poiItem);
        //判断过点名称是否重复与提交
        if (mStartEdit == mFocusedEdit) {
            // The pick was already saved to history above, so a pick rejected as a duplicate is
            // still stored there.
            if (isDuplicatePoi(poiItem, mStartEdit)) {
                return;
            }
            // The POI is stored before setText, so the watcher sees matching text and keeps it;
            // the caret then goes to the end.
            mStartPoi = poiItem;
            if(mStartPoi != null){
                mStartEdit.setText(mStartPoi.getTitle());
                mStartEdit.setSelection(mStartPoi.getTitle().length());
            }
        }

        //中途经过点名称是否重复与提交
        if (mThrough1Edit == mFocusedEdit) {
            if (isDuplicatePoi(poiItem, mThrough1Edit)) {
                return;
            }
            mThroughPoi1 = poiItem;

            if(mThroughPoi1 != null){
                mThrough1Edit.setText(mThroughPoi1.getTitle());
                mThrough1Edit.setSelection(mThroughPoi1.getTitle().length());
            }
        }

        if (mThrough2Edit == mFocusedEdit) {
            if (isDuplicatePoi(poiItem, mThrough2Edit)) {
                return;
            }
            mThroughPoi2 = poiItem;

            if(mThroughPoi2 != null){
                mThrough2Edit.setText(mThroughPoi2.getTitle());
                mThrough2Edit.setSelection(mThroughPoi2.getTitle().length());
            }
        }

        if (mThrough3Edit == mFocusedEdit) {
            if (isDuplicatePoi(poiItem, mThrough3Edit)) {
                return;
            }
            mThroughPoi3= poiItem;

            if(mThroughPoi3 != null){
                mThrough3Edit.setText(mThroughPoi3.getTitle());
                mThrough3Edit.setSelection(mThroughPoi3.getTitle().length());
            }
        }

        //终点地址名称是否重复校验与提交
        if (mEndEdit == mFocusedEdit) {
            if (isDuplicatePoi(poiItem, mEndEdit)) {
                return;
            }
            mEndPoi = poiItem;
            if(mEndPoi != null){
                mEndEdit.setText(mEndPoi.getTitle());
                mEndEdit.setSelection(mEndPoi.getTitle().length());
            }
        }
        // Runs after any accepted pick. Example: with start and through points valid and the end
        // empty, focus moves to the end field.
        this.submitResult();
    }

    /**
     * 检查是否重复
     */
    private boolean isDuplicatePoi(PoiItem selectPoiItem, EditText editText) {

        if (editText != mStartEdit && this.mStartPoi != null) {
            if (selectPoiItem.getTitle().equals(this.mStartPoi.getTitle())) {
                if (selectPoiItem.getPoiId().equals(this.mStartPoi.getPoiId())) {
                    showDuplicateToast(editText, mStartEdit);
                    return true;
                }
            }
        }

        if (editText != mEndEdit && this.mEndPoi != null) {
            if (selectPoiItem.getTitle().equals(this.mEndPoi.getTitle())) {
                if (selectPoiItem.getPoiId().equals(this.mEndPoi.getPoiId())) {
                    showDuplicateToast(editText, this.mEndEdit);
                    return true;
                }
            }
        }

        if (editText != mThrough1Edit && this.mThroughPoi1 != null) {
            if (selectPoiItem.getTitle().equals(this.mThroughPoi1.getTitle())) {
                if (selectPoiItem.getPoiId().equals(this.mThroughPoi1.getPoiId())) {
                    showDuplicateToast(editText, this.mThrough1Edit);
                    return true;
                }
            }
        }

        if (editText != mThrough2Edit && this.mThroughPoi2 != null) {
            if (selectPoiItem.getTitle().equals(this.mThroughPoi2.getTitle())) {
                if (selectPoiItem.getPoiId().equals(this.mThroughPoi2.getPoiId())) {
                    showDuplicateToast(editText, this.mThrough2Edit);
                    return true;
                }
            }
        }

        if (editText != mThrough3Edit && this.mThroughPoi3 != null) {
            if (selectPoiItem.getTitle().equals(this.mThroughPoi3.getTitle())) {
                if (selectPoiItem.getPoiId().equals(this.mThroughPoi3.getPoiId())) {
                    showDuplicateToast(editText, this.mThrough3Edit);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理重复的漂浮提示
     **/
    private void showDuplicateToast(EditText focusEdit, EditText otherEdit){
        String focusLabel = this.getLocationLabel(focusEdit.getId());
        String otherLabel = this.getLocationLabel(otherEdit.getId());
        String duplicateTip;
        if (!focusLabel.equals(otherLabel)) {
            duplicateTip = String.format(
                    getString(R.string.vehicle_chargemap_location_must_different), focusLabel, otherLabel);
        } else {
            duplicateTip = getString(R.string.vehicle_chargemap_through_must_different);
        }
        showToast(duplicateTip);
    }

    @Override
    public BaseMvpActivity getHostActivity() {
        return this;
    }

}
