/*
 * A place search screen built on the AMap POI search API: with an empty box it lists a paged
 * history of places the user picked, kept in a Room table, and as the user types it lists paged
 * search results with their straight-line distance from the user. setUpView binds the views and
 * the throttled text watcher. setUpData uses those views, so it must run after setUpView: it reads
 * the launch extras, asks for location permission when no coordinates came in, loads the first
 * history page and creates the PoiSearch. pageNum, searchState, keyword and the user's coordinates
 * are shared by the text watcher, the search callback and the load-more listener, which each reset
 * or advance pageNum. The single list adapter is created when the first history page arrives and
 * is then reused for search results, and picking an item of either kind saves it to history and
 * opens the navigation screen.
 */
package com.welreria.vehicle.main.activity.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.dialog.ClearHistoryDialog;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.feature.mvp.presenter.PoiPresenter;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.common.util.PoiShareUtil;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.SimpleVehicleObserver;
import com.welreria.vehicle.db.VehicleRoomDatabase;
import com.welreria.vehicle.db.dao.POISearchRecordDao;
import com.welreria.vehicle.db.entity.POISearchRecord;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.main.widgets.VehicleLoadMoreView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 地址搜索
 */
public class VehicleSearchPOIActivity extends BaseMvpActivity<PoiPresenter> implements AMapLocationListener, View.OnClickListener {
    /**
     * Used as the fragment tag when the clear-history dialog is shown.
     */
    private static final String TAG                   = VehicleSearchPOIActivity.class.getSimpleName();
    /**
     * Next page to request for whichever list is showing. It starts at 1, is reset to 1 for each
     * new search or on the switch back to history, and is advanced only after a full page of 10
     * arrives.
     */
    int           pageNum               = 1;
    /**
     * A latitude or longitude equal to this counts as no known position, which triggers the
     * location request in setUpData.
     */
    public static final int   ZERO_VALUE           = 0;
    private static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The user's position, taken from the launch extras or from a one-shot location fix. Search
     * results use it for their distance, and the navigation screen receives it as the start point.
     */
    private double                  latitude, longitude;
    private View                    backButton;
    private View                    searchButton;
    EditText                        searchInput;
    private CardView                friendLocationCard;
    private RelativeLayout          historyLayout;
    private RecyclerView            poiRecyclerView;
    private PoiAdapter              poiAdapter;
    /**
     * The text of the current search. A result whose query string differs from it, ignoring case,
     * is dropped as stale.
     */
    private String                  keyword;
    /**
     * Search area for PoiSearch.Query. It is replaced by the AMap city code after a successful
     * location fix; when empty, a default city string is used instead.
     */
    private String                  city;
    /**
     * Created once in setUpData, and searchPoi gives it a new query each time before an
     * asynchronous search.
     */
    private PoiSearch               poiSearch;
    private View                    emptyView;
    private View                    clearHistoryButton;
    /**
     * 1-历史记录
     * 2-搜索
     */
    private int searchState = 1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_location_activity_search_poi;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // A missing extra reads as 0, and that makes the check below request the user's location.
        latitude = getIntent().getDoubleExtra("key_lat", 0);
        longitude = getIntent().getDoubleExtra("key_lon", 0);
        city = getIntent().getStringExtra("key_city");
        keyword = getIntent().getStringExtra("key_word");

        // The share-location card is shown only when the auth cache grants the code "7-2-4-0-0"
        // for the selected VIN.
        friendLocationCard.setVisibility(
                AuthStateCache.getInstance().hasAuthority(VehicleBusinessCacheManager.getSelectVin(), "7-2-4-0-0")
                        ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(keyword)) {
            // This text change also reaches the throttled watcher set up in setUpView, which runs
            // the search on a later main-thread tick, after poiSearch below has been created. The
            // selection then puts the cursor at the end.
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
        }

        // If either coordinate is exactly 0, the permission callback starts a single location fix,
        // whose result arrives in onLocationChanged.
        if (longitude == ZERO_VALUE || latitude == ZERO_VALUE) {
            PermissionsUtil.requestPermission(this, null,
                    new LocationPermissionCallback(this), LOCATION_PERMISSIONS);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(this,
                        R.drawable.vehicle_main_location_shape_poi_divider));
        poiRecyclerView.addItemDecoration(itemDecoration);
        poiRecyclerView.setLayoutManager(layoutManager);
        // Dragging the list closes the soft keyboard, so the results are not hidden behind it.
        poiRecyclerView.addOnScrollListener(new PoiScrollListener(this));

        // First history page. HistoryObserver creates the adapter and advances pageNum to 2 if the
        // page is full, and bindUntilEvent disposes the subscription when the activity is
        // destroyed.
        PoiRepository.getInstance()
                .getRecords(pageNum)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HistoryObserver(this));
        // Created with no query, because searchPoi sets a fresh query before every search.
        poiSearch = new PoiSearch(this, null);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
    }

    @Override
    protected void setUpListener() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        friendLocationCard.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        searchInput = findViewById(R.id.et_input);
        friendLocationCard = findViewById(R.id.cvGetFriendLocation);
        historyLayout = findViewById(R.id.rlHistory);
        poiRecyclerView = findViewById(R.id.rvPoi);
        emptyView = findViewById(R.id.view_empty);
        backButton = findViewById(R.id.iv_back);
        clearHistoryButton = findViewById(R.id.iv_history_clear);
        searchButton = findViewById(R.id.tv_search);
        // RxTextView emits the current text on subscription as well as on every change.
        // throttleLast passes on only the latest text at the end of each 600 ms window, so fast
        // typing starts at most one search per window.
        RxTextView.textChanges(searchInput)
                .throttleLast(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new SimpleVehicleObserver() {
                    @Override
                    public void doOnNext(Object o) {
                        CharSequence key = (CharSequence) o;
                        // An empty box switches back to history only when search results are
                        // showing. The initial empty emission, while history is already shown,
                        // does nothing.
                        if (TextUtils.isEmpty(key)) {
                            if (2 == searchState) {
                                searchState = 1;
                                pageNum = 1;
                                // Hides the empty view and shows the list again before page 1 of
                                // the history is loaded into it.
                                setEmptyViewVisible(VehicleSearchPOIActivity.this, false);
                                loadHistory(VehicleSearchPOIActivity.this);
                            }
                        } else {
                            // Every new non-empty text starts again from page 1 and marks the
                            // screen as searching, so the load-more listener asks for search
                            // pages, not history pages.
                            setHistoryLayoutVisible(VehicleSearchPOIActivity.this, false);
                            pageNum = 1;
                            searchState = 2;
                            keyword = key.toString();
                            searchPoi(keyword);
                        }
                    }
                });//获取输入
        // The IME search key runs the same search immediately, without waiting for the throttle.
        searchInput.setOnEditorActionListener(this::onEditorAction);//键盘上的search点击事件


    }

    @Override
    protected String getVin() {
        return VehicleBusinessCacheManager.getSelectVin();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is AMap's success code. On any failure the earlier city and coordinates
            // are kept.
            if (aMapLocation.getErrorCode() == 0) {
                city = aMapLocation.getCityCode();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
            }
        }
    }

    /**
     * Returns true only for the search action, so the IME treats that key as handled. Empty text
     * shows a toast and starts no search. The old results and pageNum are cleared only when an
     * adapter exists.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                showToast(getString(R.string.vehicle_main_location_search_content_empty));
            } else {
                keyword = searchInput.getText().toString();
                // 用户多次点击，去掉旧搜索结果
                if (poiAdapter != null) {
                    poiAdapter.setNewData(null);
                    pageNum = 1;
                }
                searchPoi(keyword);
                KeyboardUtils.hideSoftInput(searchInput);
            }
            return true;
        }
        return false;
    }

    /**
     * Loads history at the current pageNum, which both callers reset to 1 first. HistoryObserver
     * then replaces the whole list.
     */
    static void loadHistory(VehicleSearchPOIActivity activity) {
        PoiRepository.getInstance()
                .getRecords(activity.pageNum)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HistoryObserver(activity));
    }

    private void showClearHistoryDialog() {
        // A new dialog instance is created on every tap. The cancel button is given an empty
        // handler, and the clear button runs onClearHistoryConfirmed.
        ClearHistoryDialog dialog = (ClearHistoryDialog) Fragment.instantiate(this,
                ClearHistoryDialog.class.getName());
        dialog.setContent(getString(R.string.vehicle_main_location_search_poi_clear_history));
        dialog.setLeftButton(getString(R.string.vehicle_main_location_search_poi_cancel), v -> {
        });
        dialog.setRightButton(getString(R.string.vehicle_main_location_search_poi_clear),
                this::onClearHistoryConfirmed);
        if (!dialog.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialog.show(fragmentManager, TAG);
        }
    }

    /**
     * The table is cleared on the io thread, and resetSearch runs on the main thread only after
     * the delete completes.
     */
    private void onClearHistoryConfirmed(View v) {
        PoiRepository.getInstance()
                .clearAll()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::resetSearch);
    }

    /**
     * After a clear there is nothing to show, so the history header is hidden, paging starts again
     * from 1 and the list is emptied.
     */
    private void resetSearch() {
        setHistoryVisible(false);
        pageNum = 1;
        if (poiAdapter != null) {
            poiAdapter.setNewData(null);
        }
    }

    private void setHistoryVisible(boolean visible) {
        historyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // The back button first closes an open keyboard, and only a tap with the keyboard
            // already closed leaves the screen.
            if (isKeyboardVisible()) {
                KeyboardUtils.hideSoftInput(searchInput);
            } else {
                finish();
            }

        } else if (id == R.id.tv_search) {
            // Unlike the IME action, an empty box here is ignored without a toast.
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                return;
            } else {
                keyword = searchInput.getText().toString();
                if (poiAdapter != null) {
                    // 用户多次点击，去掉旧搜索结果
                    poiAdapter.setNewData(null);
                    pageNum = 1;
                }
                searchPoi(keyword);
            }

        } else if (id == R.id.cvGetFriendLocation) {
            // Sharing needs a selected VIN. The share URL is built from the VIN, and the message
            // text is formatted with the app name and that URL.
            String vin = getVin();
            if (TextUtils.isEmpty(vin)) {
                showToast(getString(R.string.vehicle_main_location_vin_empty));
            } else {
                String title = getString(R.string.vehicle_main_location_share_location_title);
                String description = getString(R.string.vehicle_main_location_share_description);
                String shareUrl = PoiShareUtil.buildShareUrl(vin);

                String text = getString(R.string.vehicle_main_location_share_poi_sms,
                        AppUtils.getAppName(), shareUrl);
                VehicleComponentProvider.getVehicleShareSupporter()
                        .share(this, shareUrl, title, description, text);
            }

        } else if (id == R.id.iv_history_clear) {
            showClearHistoryDialog();

        }
    }

    /**
     * Handles every page of every search: page 1 replaces the list, and later pages are appended
     * through the load-more flow.
     */
    private final PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            // Only code 1000 is handled. Any other code leaves the list, the empty view and
            // pageNum unchanged; on a load-more page it marks the load-more failed.
            if (i == 1000) {
                List<PoiEntity> poiList = new ArrayList<>();

                if (poiResult != null) {
                    // Throttled typing can have several searches in flight, so an answer for an
                    // earlier keyword can arrive after a newer one is set; it is discarded.
                    if (!poiResult.getQuery()
                            .getQueryString()
                            .equalsIgnoreCase(keyword)) {
                        return;
                    }
                    List<PoiItem> pois = poiResult.getPois();

                    // Locals copy the activity's current coordinates, so every item in this page
                    // is measured from the same point.
                    double latitude = VehicleSearchPOIActivity.this.latitude;
                    double longitude = VehicleSearchPOIActivity.this.longitude;
                    int shareState = PoiShareUtil.state;

                    if (pois != null) {
                        for (PoiItem item : pois) {
                            if (item == null) {
                                continue;
                            }

                            // Both coordinates must be above zero. Otherwise the distance stays
                            // -1, and the adapter shows it as no text.
                            boolean hasUserLocation = latitude > 0 && longitude > 0;

                            String poiTitle = item.getTitle();
                            String poiSnippet = item.getSnippet();
                            double poiLat = item.getLatLonPoint().getLatitude();
                            double poiLng = item.getLatLonPoint().getLongitude();
                            int distance = -1;
                            if (hasUserLocation) {
                                // calculateLineDistance gives straight-line metres as a float, and
                                // the cast truncates it, so 1234.9 becomes 1234.
                                distance = (int) AMapUtils.calculateLineDistance(
                                        new LatLng(latitude, longitude),
                                        new LatLng(poiLat, poiLng));
                            }
                            poiList.add(new SearchPoiItem(poiTitle, poiSnippet, poiLat,
                                    poiLng, distance));
                        }
                    }

                    // Only an empty first page shows the empty view. An empty later page falls
                    // into the other branch, appends nothing and ends load-more.
                    if (pageNum == 1 && poiList.isEmpty()) {
                        setEmptyViewVisible(VehicleSearchPOIActivity.this, true);
                    } else {
                        setEmptyViewVisible(VehicleSearchPOIActivity.this, false);
                        if (pageNum == 1) {
                            poiAdapter.setNewData(poiList);
                            // The full-page test counts the raw POIs, including null items that
                            // were skipped, against the page size of 10 set in searchPoi.
                            poiAdapter.setEnableLoadMore(pois != null && pois.size() == 10);
                        } else {
                            poiAdapter.addData(poiList);
                        }
                        // Example: page 1 returns 10 items, so pageNum becomes 2 and load-more
                        // stays on. Page 2 then returns 4 items, which are appended, and
                        // loadMoreEnd stops further requests.
                        if (pois != null && pois.size() == 10) {
                            pageNum++;
                            poiAdapter.loadMoreComplete();
                        } else {
                            poiAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A null result counts as no data. On page 1 it shows the empty view, and on
                    // later pages nothing changes.
                    if (pageNum == 1) {
                        setEmptyViewVisible(VehicleSearchPOIActivity.this, true);
                    }
                }
            } else if (pageNum > 1 && poiAdapter != null) {
                poiAdapter.loadMoreFail();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    };

    /**
     * Keeps the empty view and the list mutually exclusive. Each view is switched only between
     * GONE and VISIBLE, so a view set to INVISIBLE elsewhere is left as it is.
     */
    static void setEmptyViewVisible(VehicleSearchPOIActivity activity, boolean visible) {
        if (visible) {
            if (activity.emptyView.getVisibility() == View.GONE) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            if (activity.poiRecyclerView.getVisibility() == View.VISIBLE) {
                activity.poiRecyclerView.setVisibility(View.GONE);
            }

        } else {
            if (activity.emptyView.getVisibility() == View.VISIBLE) {
                activity.emptyView.setVisibility(View.GONE);
            }
            if (activity.poiRecyclerView.getVisibility() == View.GONE) {
                activity.poiRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    final boolean isKeyboardVisible() {
        final Window window = getWindow();
        final Rect r = new Rect();
        final View contentView =
                getWindow().getDecorView();//this View must be the root view of an activity
        // Example: the decor is 1920 px high and the keyboard leaves a visible bottom at 1100.
        // Then 1920 * 2 / 3 = 1280 is greater than 1100, so the keyboard counts as shown.
        final int dm = contentView.getHeight();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // 可见区域底部高于窗口高度的2/3时认为软键盘已弹出
        return dm * 2 / 3 > r.bottom;
    }

    /**
     * Static form of setHistoryVisible, for calls from inside the text watcher.
     */
    static void setHistoryLayoutVisible(VehicleSearchPOIActivity activity, boolean visible) {
        activity.historyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The history header is shown only when the page has items. The adapter is built once, on the
     * first history page, with its load-more view, load-more listener and click listener; after
     * that its data is only replaced.
     */
    static void setPoiList(VehicleSearchPOIActivity activity, List<PoiEntity> list) {
        activity.setHistoryVisible(list != null && !list.isEmpty());
        if (activity.poiAdapter == null) {
            activity.poiAdapter = new PoiAdapter(list);
            activity.poiAdapter.setLoadMoreView(new VehicleLoadMoreView());
            activity.poiAdapter.setOnLoadMoreListener(activity.loadMoreListener, activity.poiRecyclerView);
            activity.poiAdapter.setOnItemClickListener(activity.itemClickListener);
            activity.poiRecyclerView.setAdapter(activity.poiAdapter);
        } else {
            activity.poiAdapter.setNewData(list);
        }
        // Load-more is offered only when exactly 10 records came back. A short page means the
        // history has no more records.
        activity.poiAdapter.setEnableLoadMore(list != null && list.size() == 10);
    }

    private final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        // Reuses the current keyword and pageNum, which the search callback has already advanced
        // after a full page.
        if (2 == searchState) {
            searchPoi(keyword);
        } else {
            PoiRepository.getInstance()
                    .getRecords(pageNum)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SimpleVehicleObserver() {
                        @Override
                        public void doOnNext(Object o) {
                            List<PoiEntity> list = (List<PoiEntity>) o;
                            if (poiAdapter != null && list != null) {
                                // A short page ends load-more. A full page leaves it open and
                                // advances pageNum for the next request, and either way the
                                // records are appended.
                                if (list.size() < 10) {
                                    poiAdapter.loadMoreEnd();
                                } else {
                                    poiAdapter.loadMoreComplete();
                                    pageNum++;
                                }
                                poiAdapter.addData(list);
                            }
                        }
                    });
        }
    };

    /**
     * Works for history and search items alike. The subscription saving the record is not bound to
     * the activity lifecycle, so the save is still subscribed when finish runs.
     */
    private final BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        Object item = adapter.getItem(position);
        if (item instanceof PoiEntity) {
            PoiEntity poiEntity = (PoiEntity) item;
            PoiRepository.getInstance()
                    .saveRecord(poiEntity.title,
                            poiEntity.address,
                            poiEntity.latitude,
                            poiEntity.longitude)
                    .subscribe();

            // The navigation start is the user's position, which may still be 0,0 if no fix
            // arrived, and the destination is the chosen place.
            VehiclePOINavigationActivity.PoiNaviInfo poiInfo = new VehiclePOINavigationActivity.PoiNaviInfo(poiEntity.title,
                    poiEntity.address,
                    latitude,
                    longitude,
                    poiEntity.latitude,
                    poiEntity.longitude,
                    city);

            VehiclePOINavigationActivity.launch(this, poiInfo);
            finish();
        }
    };

    /**
     * The extra keys must match the ones setUpData reads. An empty keyword is left out, so the box
     * starts empty and history is shown.
     */
    public static void start(Context context,
            double latitude,
            double longitude,
            String city,
            String keyword) {
        Intent intent = new Intent(context, VehicleSearchPOIActivity.class);
        intent.putExtra("key_lat", latitude);
        intent.putExtra("key_lon", longitude);
        intent.putExtra("key_city", city);
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra("key_word", keyword);
        }
        context.startActivity(intent);
    }

    private void searchPoi(String keyword) {
        searchState = 2;
        // An empty type string applies no category filter. The default city string is used when no
        // city is known.
        PoiSearch.Query query = new PoiSearch.Query(keyword,
                "",
                TextUtils.isEmpty(city) ? getString(R.string.vehicle_main_location_city_default) : city);//第一个参数表示搜索关键字，第二个参数表示搜索类型，第三个参数表示搜索区域
        // This page size of 10 is the number the full-page checks elsewhere compare against.
        query.setPageSize(10); //设置每页最多返回多少条poi item
        // The same pageNum is used for search and history paging, which is why each switch between
        // them resets it to 1.
        query.setPageNum(pageNum); //设置查询页码
        query.setDistanceSort(true);
        query.requireSubPois(true);
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Chooses the row layout from getItemType: 0 for history rows and 1 for search rows.
     */
    private static class PoiAdapter extends BaseMultiItemQuickAdapter<PoiEntity, BaseViewHolder> {

        PoiAdapter(List<PoiEntity> data) {
            super(data);
            addItemType(0, R.layout.vehicle_main_location_item_poi_history);
            addItemType(1, R.layout.vehicle_main_location_item_poi_search);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiEntity item) {
            if (item == null) {
                return;
            }
            switch (item.getItemType()) {
                case 0:
                    helper.setText(R.id.tv_history_name, item.title);
                    helper.setText(R.id.tv_history_address, item.address);
                    break;
                case 1:
                    // The cast holds because SearchPoiItem is the only item type that returns 1.
                    SearchPoiItem poiItem = (SearchPoiItem) item;
                    helper.setText(R.id.tv_search_name, poiItem.title);
                    helper.setText(R.id.tv_search_address, poiItem.address);

                    // A distance of 1,000,000 m or more shows an icon instead of text.
                    if (poiItem.getDistance() >= 1000000) {
                        helper.setVisible(R.id.iv_distance_1000000, true);
                        helper.setVisible(R.id.tv_search_distance, false);
                        break;
                    }

                    helper.setVisible(R.id.iv_distance_1000000, false);
                    helper.setVisible(R.id.tv_search_distance, true);

                    // From 100,000 m upward, the whole kilometres come from integer division, so
                    // 123456 m shows "123Km".
                    if (poiItem.getDistance() >= 100000) {
                        helper.setText(R.id.tv_search_distance,
                                String.valueOf(poiItem.getDistance() / 1000).concat("Km"));
                    } else if (poiItem.getDistance() > 1000) {
                        helper.setText(R.id.tv_search_distance,
                                new DecimalFormat("0.0").format(poiItem.getDistance()
                                        / 1000F)
                                        .concat("Km"));
                    } else {
                        // From 101 to 1000 metres the value is rounded down to a multiple of 50,
                        // so 287 gives "250m". At 100 or less it is rounded down to a multiple of
                        // 10, and a result of 0 (0 to 9 metres) is shown as "10m". An unknown
                        // distance (-1) shows no text.
                        if (poiItem.getDistance() > 100) {
                            helper.setText(R.id.tv_search_distance,
                                    (poiItem.getDistance() / 50) * 50 + "m");
                        } else {
                            int distance = poiItem.getDistance() < 0 ? -1 : (poiItem.getDistance() / 10) * 10;
                            distance = distance == 0 ? 10 : distance;
                            helper.setText(R.id.tv_search_distance,
                                    distance < 0 ? "" : distance + "m");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Base type for both kinds of row. Its coordinates are used to save the record and as the
     * navigation destination, and the two-argument constructor leaves them at 0.
     */
    public abstract static class PoiEntity implements MultiItemEntity {
        protected String title;
        protected String address;

        PoiEntity(String title, String address) {
            this.title = title;
            this.address = address;
        }

        protected double latitude;
        protected double longitude;

        PoiEntity(String title, String address, double latitude, double longitude) {
            this(title, address);
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * A row built from a stored history record, with item type 0.
     */
    public static class HistoryPoiItem extends PoiEntity {

        HistoryPoiItem(String title, String subTitle, double lat, double lng) {
            super(title, subTitle, lat, lng);
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * A search result row. Its distance is in metres, or -1 when the user's position is unknown.
     */
    public static class SearchPoiItem extends PoiEntity {

        private final int distance;

        public SearchPoiItem(String title,
                String subTitle,
                double lat,
                double lng,
                int distance) {
            super(title, subTitle, lat, lng);
            this.distance = distance;
        }

        public int getDistance() {
            return distance;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Singleton repository.
     */
    private static class PoiRepository {

        /**
         * The DAO is fetched once, with the application context, when the singleton is first
         * created.
         */
        private final POISearchRecordDao dao = VehicleRoomDatabase.getDatabase(
                Utils.getApp()).poiSearchRecordDao();

        /**
         * The JVM creates the instance on the first getInstance call, and class initialisation
         * guarantees it is built only once, even across threads.
         */
        private static class Holder {
            private static final PoiRepository instance = new PoiRepository();
        }

        private PoiRepository() {
        }

        private static PoiRepository getInstance() {
            return Holder.instance;
        }

        //在io线程写入数据库，主线程回调
        Completable saveRecord(String poiName,
                String poiAddress,
                double lat,
                double lng) {
            // Nothing is written until the Completable is subscribed. The record is stamped with
            // the current time when the write runs on the io thread.
            return Completable.create(emitter -> doSaveRecord(poiName,
                    poiAddress,
                    lat,
                    lng,
                    emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        private void doSaveRecord(String poiName,
                String poiAddress,
                double lat,
                double lng,
                CompletableEmitter emitter) {
            POISearchRecord record = new POISearchRecord(poiName,
                    poiAddress,
                    System.currentTimeMillis(),
                    lat,
                    lng);
            dao.save(record);
            emitter.onComplete();
        }

        //在io线程分页读取历史记录，每页10条，主线程回调
        Observable<List<PoiEntity>> getRecords(int page) {
            // Pages are requested from the DAO with a size of 10, which matches the full-page
            // checks in the observers.
            return Observable.<List<PoiEntity>>create(emitter -> emitRecords(page, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        private void emitRecords(int page, ObservableEmitter emitter) {
            List<PoiEntity> list = new ArrayList<>();
            List<POISearchRecord> records = dao.getRecord(page, 10);
            // A null or empty result still emits an empty list, so subscribers get a list, never
            // null.
            if (records != null && !records.isEmpty()) {
                for (POISearchRecord record : records) {
                    list.add(new HistoryPoiItem(record.getPoiName(),
                            record.getPoiAddress(),
                            record.getLatitude(),
                            record.getLongitude()));
                }
            }
            emitter.onNext(list);
            emitter.onComplete();
        }

        //在io线程清空历史记录，主线程回调
        Completable clearAll() {
            return Completable.create(this::doClearAll)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        private void doClearAll(CompletableEmitter emitter) {
            dao.clearAll();
            emitter.onComplete();
        }
    }

    /**
     * Location permission: granted locates the user once, so results get their distance.
     */
    private static class LocationPermissionCallback implements com.rm.kit.requestpermission.PermissionListener {

        /**
         * The weak reference keeps a late permission result from holding the activity in memory,
         * and the check below ignores it once the activity is gone.
         */
        private final java.lang.ref.WeakReference<VehicleSearchPOIActivity> activityRef;

        LocationPermissionCallback(VehicleSearchPOIActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void permissionGranted(String[] permissions) {
            VehicleSearchPOIActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // A one-shot fix, using the application context. The activity is its listener, so
            // onLocationChanged updates the city and coordinates.
            com.amap.api.location.AMapLocationClient client = new com.amap.api.location.AMapLocationClient(activity.getApplicationContext());
            com.amap.api.location.AMapLocationClientOption option = new com.amap.api.location.AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(activity);
            client.startLocation();
        }

        @Override
        public void permissionDenied(String[] permissions) {
        }
    }

    /**
     * Scrolling the results closes the keyboard.
     */
    private static class PoiScrollListener extends RecyclerView.OnScrollListener {

        private final java.lang.ref.WeakReference<VehicleSearchPOIActivity> activityRef;

        PoiScrollListener(VehicleSearchPOIActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            VehicleSearchPOIActivity activity = activityRef.get();
            // Reacts only when a drag starts, and only if the keyboard is open.
            if (activity != null && newState == RecyclerView.SCROLL_STATE_DRAGGING && activity.isKeyboardVisible()) {
                KeyboardUtils.hideSoftInput(activity.searchInput);
            }
        }
    }

    /**
     * A page of the search history: shown, and a full page lets the next one load.
     */
    private static class HistoryObserver extends SimpleVehicleObserver<List<PoiEntity>> {

        private final java.lang.ref.WeakReference<VehicleSearchPOIActivity> activityRef;

        HistoryObserver(VehicleSearchPOIActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        /**
         * Used for the first history load and for loadHistory, so each page it receives replaces
         * the list. A full page of 10 advances pageNum so the load-more listener asks for the next
         * page.
         */
        @Override
        public void doOnNext(List<PoiEntity> list) {
            VehicleSearchPOIActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            setPoiList(activity, list);
            if (list != null && list.size() == 10) {
                activity.pageNum++;
            }
        }
    }
}
