/*
 * Drives the BYOD map screen. Place searches, input tips and POI detail go to AMap's search
 * service, history reads and writes go to the Room DAO on one background thread, and the car's
 * route is read from and sent to NavigationManager. Results reach the view only through post,
 * which runs work on the main thread and drops it once release has detached the view. Search-type
 * requests share one counter: each new search, tip or detail request, cancelRequest and release
 * advance it, and a callback that captured an older value returns without touching the view.
 * loadData must run first, since it registers for navigation signals and reads the current status;
 * release undoes this.
 */
package com.welreria.vehicle.feature.map.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.db.dao.BYODMapHistoryRecordDao;
import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;
import com.welreria.vehicle.feature.map.adapter.ApproachAdapter;
import com.welreria.vehicle.feature.map.contract.MapContract;
import com.welreria.vehicle.feature.map.model.ByodMapDatabase;
import com.welreria.vehicle.feature.map.model.PoiInfo;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.navigation.NavigationManager;
import com.valberio.connectkit.navigation.bean.NavigationGuideInfo;
import com.valberio.connectkit.navigation.bean.NavigationSetting;
import com.valberio.connectkit.navigation.bean.POI;
import com.valberio.connectkit.navigation.callback.BMDestinationCallback;
import com.valberio.connectkit.navigation.enumerate.NavigationStatus;
import com.valberio.connectkit.navigation.signal.NavigationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The BYOD map page's logic: place search (AMap search), the per-user search history (local
 * database), the phone's location, and the car's route (NavigationManager: what the head unit
 * navigates to, and sending a destination or an approach point to it).
 */
public class MapPresenter implements NavigationListener {

    private static final String TAG = "BYOD:MapPresenter";

    /**
     * A first or next page shorter than this closes load-more: 13 results end the list, while 20
     * leave it open.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * A history page of exactly this size is taken to mean more entries may follow.
     */
    public static final int HISTORY_PAGE_SIZE = 20;
    /**
     * Caps both the history matches and AMap's suggestions in input tips, so at most twice this
     * many tips show.
     */
    public static final int TIPS_SIZE = 10;
    /** The car takes at most three approach points. */
    public static final int MAX_APPROACHES = 3;

    /**
     * Every view update goes through this main-thread handler, and release clears its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs all database work in submission order, so a save queued before a history
     * load is written before that load reads.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final NavigationManager navigation = NavigationManager.getInstance();
    private final Context context;
    private MapContract view;

    private AMapLocationClient locationClient;

    // search
    private int requestToken;
    /**
     * Last page of the current keyword search that returned results; loadMoreResults asks for the
     * page after it.
     */
    private int resultPage;
    /**
     * Places already seen by id, filled from search results, input tips and detail lookups, so a
     * detail request for one of them needs no query.
     */
    private final Map<String, PoiInfo> knownPois = new HashMap<>();

    // history
    private final List<BYODMapHistoryRecord> historyRecords = new ArrayList<>();
    /**
     * Set once the history list has been handed to the view; after that, loads and deletes only
     * change that list in place.
     */
    private boolean historyBound;
    /**
     * Kept so that a delete can rebind the panel with the load-more state it already had.
     */
    private boolean historyHasMore;
    /**
     * Highest history page loaded so far; page numbers start at 1.
     */
    private int historyPage;
    private final List<BYODMapHistoryRecord> tipRecords = new ArrayList<>();
    /**
     * The same once-only binding as historyBound, for the tip list; after the first time,
     * notifyHistoryChanged is used.
     */
    private boolean tipsBound;

    // the car's route
    private int navigationStatus = NavigationStatus.NAVI_STATUS_NO_NAVI;
    /**
     * Route destination as the car last reported it; null when there is no navigation.
     */
    private POI destination;
    /**
     * This class swaps in a new list on every update from the car rather than changing this one in
     * place.
     */
    private List<POI> approaches = new ArrayList<>();

    public MapPresenter(MapContract view) {
        this.view = view;
        // Only the application context is kept, so callbacks that use it later do not hold on to
        // the activity.
        this.context = view.getActivity().getApplicationContext();
    }

    private void post(Runnable r) {
        // The view check runs when the task executes, so a task posted after release, such as a
        // background query finishing late, does nothing.
        mainHandler.post(() -> {
            if (view != null) {
                r.run();
            }
        });
    }

    private void toast(int res) {
        // Goes through post so it can be called from any callback thread and is skipped after
        // release.
        post(() -> VehicleToast.showShortToast(context, context.getString(res)));
    }

    private BYODMapHistoryRecordDao dao() {
        // Looked up on each call; ByodMapDatabase hands back one database per process, and that
        // database reuses its DAO.
        return ByodMapDatabase.getDatabase(context).historyRecordDao();
    }

    private static String userId() {
        // History queries, saves and clearing all pass this value as the user.
        return VehicleBusinessCacheManager.getMD5Mobile();
    }

    // ---------------------------------------------------------------- start / stop

    public void loadData() {
        // The result list is prepared before listening starts. The status read here feeds
        // onNavigationStatusChanged, which loads or hides the route, and a null status counts as
        // no navigation.
        view.initResultList();
        navigation.registerNavigationListener(this);
        navigation.getNavigationStatus(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                onNavigationStatusChanged(status == null ? NavigationStatus.NAVI_STATUS_NO_NAVI : status);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getNavigationStatus failed: " + error);
            }
        });
    }

    public void release() {
        // Order matters: stop the car signals and location, invalidate pending searches, drop
        // queued main-thread tasks, stop the database thread, then detach the view so that
        // anything still arriving is ignored by post.
        navigation.unregisterNavigationListener(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // Any search callback still in flight now sees a different token and returns.
        requestToken++;
        mainHandler.removeCallbacksAndMessages(null);
        io.shutdown();
        view = null;
    }

    /** Drops the answer of the search still on its way (the user closed the loading dialog). */
    public void cancelRequest() {
        requestToken++;
    }

    // ---------------------------------------------------------------- location

    public void startLocation() {
        // Created once and set up for a single high-accuracy fix with address; later calls reuse
        // it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption()
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    .setOnceLocation(true)
                    .setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(locationListener);
        }
        // Stopping before starting lets each call begin a fresh one-shot request.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A failed fix is only logged, and the map keeps its current position.
            if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                Log.w(TAG, "location failed: " + (location == null ? "null" : location.getErrorInfo()));
                return;
            }
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            String city = location.getCity();
            // The coordinates and city are read on the callback thread and captured for the
            // main-thread update.
            post(() -> view.moveToLocation(latLng, city));
        }
    };

    // ---------------------------------------------------------------- search

    private PoiSearch.Query query(String keyword, String city, LatLng center, int page, int size) {
        // A null city becomes an empty string; with the city limit off, results outside that city
        // can still come back.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city == null ? "" : city);
        query.setPageNum(page);
        query.setPageSize(size);
        query.setCityLimit(false);
        // Distance sorting and the search location are set only when a centre is known; otherwise
        // AMap's default order applies.
        query.setDistanceSort(center != null);
        query.requireSubPois(true);
        if (center != null) {
            query.setLocation(new LatLonPoint(center.latitude, center.longitude));
        }
        return query;
    }

    private PoiInfo toPoiInfo(PoiItem item, LatLng center) {
        LatLonPoint point = item.getLatLonPoint();
        double lat = point == null ? 0 : point.getLatitude();
        double lon = point == null ? 0 : point.getLongitude();
        int distance = item.getDistance();
        // AMap's own distance is kept when it is positive. Otherwise it is computed from the
        // centre, and with no centre or no point it stays at 0 or below, which PoiInfo treats as
        // unknown.
        if (distance <= 0 && center != null && point != null) {
            distance = (int) ToastUtils2.calculateDistance(lat, lon, center, -1f);
        }
        PoiInfo poi = new PoiInfo(item.getPoiId(), item.getTitle(), distance, item.getSnippet(),
                item.getProvinceName(), item.getCityName(), lat, lon);
        poi.setDistrict(item.getAdName());
        return poi;
    }

    private void remember(List<PoiInfo> pois) {
        for (PoiInfo poi : pois) {
            // Places without an id are shown but not cached, because the cache is keyed by id.
            if (!TextUtils.isEmpty(poi.getPoiId())) {
                knownPois.put(poi.getPoiId(), poi);
            }
        }
    }

    /** First page of a keyword search: the result list opens and the results are marked. */
    public void searchKeyword(String keyword, String city, LatLng center) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A new token makes the callbacks of any earlier search, tip or detail request stale.
        final int token = ++requestToken;
        resultPage = 1;
        view.showLoading();
        PoiSearch search = new PoiSearch(context, query(keyword, city, center, resultPage, PAGE_SIZE));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Stale answers, and answers that arrive after release, are dropped before the
                // loading dialog is touched.
                if (token != requestToken || view == null) {
                    return;
                }
                view.hideLoading();
                if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                    Log.w(TAG, "search failed: " + rCode);
                    toast(R.string.vehicle_byod_map_error_search);
                    // On failure the search input is restored and the result list is left as it
                    // was.
                    view.restoreSearchInput();
                    return;
                }
                List<PoiInfo> pois = new ArrayList<>();
                if (result != null && result.getPois() != null) {
                    for (PoiItem item : result.getPois()) {
                        pois.add(toPoiInfo(item, center));
                    }
                }
                if (pois.isEmpty()) {
                    toast(R.string.vehicle_byod_map_error_no_result);
                    view.restoreSearchInput();
                    return;
                }
                remember(pois);
                // loadMoreResults appends pages through the same setter, so passing null first is
                // what makes this page replace the old list rather than extend it.
                view.setResultPois(null);
                view.setResultPois(pois);
                view.showPoiMarkers(pois);
                if (pois.size() < PAGE_SIZE) {
                    view.loadMoreEnd();
                } else {
                    view.loadMoreComplete();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }

    /** Next page of the current search, appended to the result list. */
    public void loadMoreResults(String keyword, String city, LatLng center) {
        if (TextUtils.isEmpty(keyword)) {
            view.loadMoreEnd();
            return;
        }
        // The token is read, not advanced: a newer search or a cancel drops this page, but asking
        // for the page cancels nothing.
        final int token = requestToken;
        final int page = resultPage + 1;
        PoiSearch search = new PoiSearch(context, query(keyword, city, center, page, PAGE_SIZE));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (token != requestToken || view == null) {
                    return;
                }
                if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                    view.loadMoreComplete();
                    return;
                }
                List<PoiInfo> pois = new ArrayList<>();
                if (result != null && result.getPois() != null) {
                    for (PoiItem item : result.getPois()) {
                        pois.add(toPoiInfo(item, center));
                    }
                }
                if (pois.isEmpty()) {
                    view.loadMoreEnd();
                    return;
                }
                // The page number advances only on a non-empty success, so a failed page is asked
                // for again on the next scroll.
                resultPage = page;
                remember(pois);
                view.setResultPois(pois);
                if (pois.size() < PAGE_SIZE) {
                    view.loadMoreEnd();
                } else {
                    view.loadMoreComplete();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }

    /**
     * Opens the detail of one POI: from what this page already found or has in its history, else
     * looked up by id.
     */
    public void searchPoiDetail(String poiId, LatLng center, boolean hideLocateFrontButton) {
        // Lookup order is this page's cache, then the first 200 history entries, then AMap by id;
        // the first hit wins.
        PoiInfo known = TextUtils.isEmpty(poiId) ? null : knownPois.get(poiId);
        if (known != null) {
            view.showPoiDetail(known, true, hideLocateFrontButton);
            return;
        }
        final int token = ++requestToken;
        view.showLoading();
        io.execute(() -> {
            BYODMapHistoryRecord record = null;
            try {
                List<BYODMapHistoryRecord> all = dao().getRecordByPage(userId(), 1, 200);
                for (BYODMapHistoryRecord r : all) {
                    // An entry with latitude or longitude exactly 0 is skipped as having no
                    // position, so the lookup falls through to AMap.
                    if (TextUtils.equals(poiId, r.getPoiId()) && r.getLat() != 0 && r.getLon() != 0) {
                        record = r;
                        break;
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "history lookup failed", e);
            }
            final BYODMapHistoryRecord found = record;
            // The history result returns to the main thread before AMap is asked, so the token
            // check and the AMap search both run there.
            post(() -> {
                if (token != requestToken) {
                    return;
                }
                if (found != null) {
                    view.hideLoading();
                    PoiInfo poi = fromRecord(found, center);
                    knownPois.put(poiId, poi);
                    view.showPoiDetail(poi, true, hideLocateFrontButton);
                    return;
                }
                // An id lookup needs no query, and only onPoiItemSearched receives its answer.
                PoiSearch search = new PoiSearch(context, null);
                search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult result, int rCode) {
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem item, int rCode) {
                        if (token != requestToken || view == null) {
                            return;
                        }
                        view.hideLoading();
                        if (item == null || rCode != AMapException.CODE_AMAP_SUCCESS) {
                            toast(R.string.vehicle_byod_map_error_poi_detail);
                            view.hidePoiPanel();
                            return;
                        }
                        PoiInfo poi = toPoiInfo(item, center);
                        knownPois.put(poiId, poi);
                        view.showPoiDetail(poi, true, hideLocateFrontButton);
                    }
                });
                search.searchPOIIdAsyn(poiId);
            });
        });
    }

    private static PoiInfo fromRecord(BYODMapHistoryRecord record, LatLng center) {
        // The int cast truncates the distance from the centre. The record's district goes into the
        // city position and province is empty, which mirrors toRecord storing the district or,
        // failing that, the city.
        int distance = (int) ToastUtils2.calculateDistance(record.getLat(), record.getLon(), center, -1f);
        PoiInfo poi = new PoiInfo(record.getPoiId(), record.getName(), distance, record.getAddress(),
                "", record.getDistrict(), record.getLat(), record.getLon());
        poi.setTypeCode(record.getTypeCode());
        return poi;
    }

    /**
     * Input tips for the typed text: the user's history entries containing it, then AMap's
     * suggestions. An empty outcome shows the "nothing found for …" tip.
     */
    public void requestInputTips(String keyword, String city, LatLng center) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        final int token = ++requestToken;
        // History matches are found off the main thread, and AMap is queried only after that, so
        // history tips come first in the list.
        io.execute(() -> {
            List<BYODMapHistoryRecord> matches = new ArrayList<>();
            try {
                for (BYODMapHistoryRecord r : dao().getRecordByPage(userId(), 1, 200)) {
                    // A plain case-sensitive substring match on the name; the scan stops once
                    // TIPS_SIZE matches are found.
                    if (r.getName() != null && r.getName().contains(keyword)) {
                        matches.add(r);
                        if (matches.size() >= TIPS_SIZE) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "history tips failed", e);
            }
            post(() -> {
                if (token != requestToken) {
                    return;
                }
                PoiSearch search = new PoiSearch(context, query(keyword, city, center, 1, TIPS_SIZE));
                search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult result, int rCode) {
                        if (token != requestToken || view == null) {
                            return;
                        }
                        // A failed AMap answer still shows the history matches; the empty-tip
                        // state appears only when both sources give nothing.
                        List<BYODMapHistoryRecord> tips = new ArrayList<>(matches);
                        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
                            for (PoiItem item : result.getPois()) {
                                PoiInfo poi = toPoiInfo(item, center);
                                knownPois.put(poi.getPoiId(), poi);
                                // AMap suggestions become history-shaped records so that one list
                                // can show both kinds.
                                tips.add(toRecord(poi));
                            }
                        }
                        showTips(tips, keyword);
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem item, int rCode) {
                    }
                });
                search.searchPOIAsyn();
            });
        });
    }

    private void showTips(List<BYODMapHistoryRecord> tips, String keyword) {
        tipRecords.clear();
        tipRecords.addAll(tips);
        // The first call hands tipRecords itself to the view; later calls refill it in place and
        // notify.
        if (!tipsBound) {
            tipsBound = true;
            view.setHistoryRecords(tipRecords);
        } else {
            view.notifyHistoryChanged();
        }
        view.setInputTipsState(tipRecords.isEmpty(), keyword);
    }

    // ---------------------------------------------------------------- history

    /** First page of the history panel. */
    public void loadHistoryRecords() {
        io.execute(() -> {
            List<BYODMapHistoryRecord> page = queryHistory(1);
            post(() -> {
                historyPage = 1;
                historyRecords.clear();
                historyRecords.addAll(page);
                // A full page of 20 keeps load-more open, while 7 records close it.
                bindHistory(page.size() >= HISTORY_PAGE_SIZE);
            });
        });
    }

    public void loadMoreHistoryRecords() {
        final int next = historyPage + 1;
        io.execute(() -> {
            List<BYODMapHistoryRecord> page = queryHistory(next);
            post(() -> {
                // historyPage advances only when the page returned rows, so after an empty page
                // the next call asks for the same page again.
                if (!page.isEmpty()) {
                    historyPage = next;
                    historyRecords.addAll(page);
                }
                bindHistory(page.size() >= HISTORY_PAGE_SIZE);
            });
        });
    }

    private List<BYODMapHistoryRecord> queryHistory(int page) {
        try {
            List<BYODMapHistoryRecord> list = dao().getRecordByPage(userId(), page, HISTORY_PAGE_SIZE);
            // A null result and a failed query both become an empty page, which callers read as
            // the end of history.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            Log.w(TAG, "history query failed", e);
            return new ArrayList<>();
        }
    }

    private void bindHistory(boolean hasMore) {
        historyHasMore = hasMore;
        if (!historyBound) {
            historyBound = true;
            // The same list object is handed over once, and later loads and deletes change it in
            // place.
            view.setApproachRecords(historyRecords);
        }
        view.selectApproach(hasMore ? ApproachAdapter.LOAD_STATE_MORE : ApproachAdapter.LOAD_STATE_END);
        view.setHistoryEmptyState(historyRecords.isEmpty());
    }

    /** Stores (or refreshes the time of) a searched or sent place; runs in the background. */
    public void saveHistoryRecord(BYODMapHistoryRecord record) {
        // Records without a name are not stored.
        if (record == null || TextUtils.isEmpty(record.getName())) {
            return;
        }
        // The user key is read on the calling thread, before the task is queued.
        final String user = userId();
        io.execute(() -> {
            try {
                // When an entry with the same user, name and id already exists, the record takes
                // over that entry's row id.
                BYODMapHistoryRecord existing = dao().getRecordByPOINameAndId(user, record.getName(), record.getPoiId());
                if (existing != null) {
                    record.setId(existing.getId());
                    // A record without a POI id takes the id, coordinates and address of the
                    // stored entry; saving only a typed name that was stored earlier with
                    // coordinates therefore keeps those coordinates.
                    if (TextUtils.isEmpty(record.getPoiId()) && !TextUtils.isEmpty(existing.getPoiId())) {
                        record.setPoiId(existing.getPoiId());
                        record.setLat(existing.getLat());
                        record.setLon(existing.getLon());
                        record.setAddress(existing.getAddress());
                    }
                }
                record.setUserId(user);
                // The time is set at save, so saving an entry again updates its time.
                record.setLastUpdateTime(System.currentTimeMillis());
                dao().save(record);
            } catch (Exception e) {
                Log.w(TAG, "save history failed", e);
            }
        });
    }

    public void savePoiRecord(PoiInfo poi) {
        if (poi != null) {
            saveHistoryRecord(toRecord(poi));
        }
    }

    private static BYODMapHistoryRecord toRecord(PoiInfo poi) {
        BYODMapHistoryRecord record = new BYODMapHistoryRecord();
        record.setPoiId(poi.getPoiId());
        record.setName(poi.getName());
        record.setAddress(poi.getAddress());
        // District falls back to city, and fromRecord later reads this value back in the city
        // position.
        record.setDistrict(poi.getDistrict() != null ? poi.getDistrict() : poi.getCity());
        record.setLat(poi.getLatitude());
        record.setLon(poi.getLongitude());
        record.setTypeCode(poi.getTypeCode());
        record.setUserId(userId());
        return record;
    }

    public void deleteHistoryRecord(BYODMapHistoryRecord record) {
        io.execute(() -> {
            try {
                dao().delete(record);
            } catch (Exception e) {
                Log.w(TAG, "delete history failed", e);
            }
            // The list and panel are updated after the delete task finishes, and the earlier
            // has-more state is kept.
            post(() -> {
                historyRecords.remove(record);
                bindHistory(historyHasMore);
            });
        });
    }

    public void clearHistoryRecords() {
        final String user = userId();
        io.execute(() -> {
            try {
                dao().deleteAll(user);
            } catch (Exception e) {
                Log.w(TAG, "clear history failed", e);
            }
            post(() -> {
                historyRecords.clear();
                // The page resets to 1 and load-more closes, since nothing is left to load.
                historyPage = 1;
                bindHistory(false);
            });
        });
    }

    // ---------------------------------------------------------------- the car's route

    public boolean isNavigationActive() {
        // Needs both a navigating status and a known destination; the status alone is not enough.
        return navigationStatus != NavigationStatus.NAVI_STATUS_NO_NAVI && destination != null;
    }

    public boolean hasNavigationRoute() {
        return isNavigationActive();
    }

    public boolean isApproachFull() {
        // With three approaches already set, the next sendApproach shows the limit dialog instead
        // of sending.
        return approaches != null && approaches.size() >= MAX_APPROACHES;
    }

    public List<POI> getApproaches() {
        // Returns the live list, not a copy; sendApproach copies it before adding a point.
        return approaches == null ? Collections.emptyList() : approaches;
    }

    public POI getDestination() {
        return destination;
    }

    /** Reads destination, remaining distance and time, and the route options from the car. */
    public void refreshNavigation() {
        // Three independent queries whose answers may arrive in any order, each updating its own
        // part of the panel.
        navigation.getDestination(new BMDestinationCallback() {
            @Override
            public void onSuccess(int remainDist, int totalDist, POI poi) {
                // Written on the callback's thread, while the view is updated through post.
                destination = poi;
                post(() -> {
                    view.setPoiDistance(ToastUtils2.formatDistance(context, remainDist, false));
                    view.refreshNavigationPanel();
                });
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getDestination failed: " + error);
            }
        });
        navigation.getRemainingTime(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer seconds) {
                // A null time counts as 0, which formatDuration turns into an empty string.
                post(() -> view.setNavigationLeftTime(formatDuration(seconds == null ? 0 : seconds)));
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getRemainingTime failed: " + error);
            }
        });
        navigation.getNavigationSetting(new BMResultCallback<NavigationSetting>() {
            @Override
            public void onSuccess(NavigationSetting setting) {
                onNavigationSettingChanged(setting);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getNavigationSetting failed: " + error);
            }
        });
    }

    private void loadRoute() {
        // Approach points are read first and the destination after, so when showRoute runs it sees
        // both from the same reading.
        navigation.getApproachPoints(new BMResultCallback<List<POI>>() {
            @Override
            public void onSuccess(List<POI> result) {
                approaches = result == null ? new ArrayList<>() : new ArrayList<>(result);
                navigation.getDestination(new BMDestinationCallback() {
                    @Override
                    public void onSuccess(int remainDist, int totalDist, POI poi) {
                        destination = poi;
                        post(() -> {
                            view.setPoiDistance(ToastUtils2.formatDistance(context, remainDist, false));
                            showRoute();
                        });
                        // After the route is drawn, refreshNavigation fills in the remaining time
                        // and the route options, and it reads the destination again as well.
                        refreshNavigation();
                    }

                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFail(String error) {
                        Log.w(TAG, "getDestination failed: " + error);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getApproachPoints failed: " + error);
            }
        });
    }

    private void showRoute() {
        // The route is drawn only while navigation is active; otherwise the navigation layout is
        // hidden.
        if (isNavigationActive()) {
            view.showNavigationRoute(getApproaches(), destination);
        } else {
            view.hideNavigationLayout();
        }
    }

    /** Sends a place to the car as the new destination. */
    public void sendDestination(String name, String address, double lat, double lon) {
        POI poi = poi(name, address, lat, lon);
        // Success and failure are only reported by toast; this method does not set destination,
        // which changes through the car's callbacks.
        navigation.setDestination(poi, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                toast(R.string.vehicle_byod_map_send_success);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "setDestination failed: " + error);
                toast(R.string.vehicle_byod_map_send_failed);
            }
        });
    }

    /** Adds a place to the car's route as one more approach point (at most three). */
    public void sendApproach(String name, String address, double lat, double lon) {
        // With three points already set, the limit dialog shows and nothing is sent.
        if (isApproachFull()) {
            post(() -> view.showReachMaxDialog());
            return;
        }
        // The whole list is sent, with the existing points first and the new one at the end, so
        // two current points become a three-point list; approaches itself is left for the car's
        // change callback to update.
        List<POI> list = new ArrayList<>(getApproaches());
        list.add(poi(name, address, lat, lon));
        navigation.setApproachPoints(list, new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                toast(R.string.vehicle_byod_map_send_success);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "setApproachPoints failed: " + error);
                toast(R.string.vehicle_byod_map_send_failed);
            }
        });
    }

    private static POI poi(String name, String address, double lat, double lon) {
        POI poi = new POI();
        poi.name = name;
        poi.address = address;
        poi.lat = lat;
        poi.lon = lon;
        return poi;
    }

    /**
     * Rounds up to whole minutes: 61 s gives 2 minutes, and 3661 s gives 62 minutes, shown in the
     * hours-and-minutes form as 1 and 2. Zero or a negative time gives an empty string.
     */
    static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "";
        }
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return String.format(Locale.getDefault(), "%d\u5206\u949f", minutes);
        }
        return String.format(Locale.getDefault(), "%d\u5c0f\u65f6%d\u5206", minutes / 60, minutes % 60);
    }

    /**
     * Collects one label per active option in a fixed order: congestion, tolls, then the highway
     * choice, where no-highway and prefer-highway exclude each other. The labels are joined by a
     * separator, and with none of them, or with a null setting, the recommended-route label is
     * used.
     */
    String strategyText(NavigationSetting setting) {
        List<String> parts = new ArrayList<>();
        if (setting != null) {
            if (setting.traffic == NavigationSetting.NAVI_TRAFFICMODE_ESCAPECROWDING) {
                parts.add(context.getString(R.string.vehicle_byod_map_strategy_avoid_congestion));
            }
            if (setting.charge == NavigationSetting.NAVI_CHARGEMODE_AVOIDTOLLS) {
                parts.add(context.getString(R.string.vehicle_byod_map_strategy_avoid_tolls));
            }
            if (setting.expressway == NavigationSetting.NAVI_EXPRESSWAYMODE_NOHIGHWAY) {
                parts.add(context.getString(R.string.vehicle_byod_map_strategy_no_highway));
            } else if (setting.expressway == NavigationSetting.NAVI_EXPRESSWAYMODE_PREFERHIGHWAY) {
                parts.add(context.getString(R.string.vehicle_byod_map_strategy_prefer_highway));
            }
        }
        if (parts.isEmpty()) {
            return context.getString(R.string.vehicle_byod_map_strategy_recommend);
        }
        return TextUtils.join(" \u00b7 ", parts);
    }

    // ---------------------------------------------------------------- signals from the car

    @Override
    public void onNavigationStatusChanged(int status) {
        // The status is stored before branching so that isNavigationActive sees it while the route
        // loads. Leaving navigation clears the destination and approaches at once, and any other
        // status reloads the route from the car.
        navigationStatus = status;
        if (status == NavigationStatus.NAVI_STATUS_NO_NAVI) {
            destination = null;
            approaches = new ArrayList<>();
            post(() -> view.hideNavigationLayout());
        } else {
            loadRoute();
        }
    }

    @Override
    public void onNavigationGuideInfoChanged(NavigationGuideInfo guideInfo) {
        if (guideInfo == null) {
            return;
        }
        post(() -> {
            // A negative distance or time leaves the value already shown unchanged.
            if (guideInfo.remainRouteDis >= 0) {
                view.setPoiDistance(ToastUtils2.formatDistance(context, guideInfo.remainRouteDis, false));
            }
            if (guideInfo.remainRouteTime >= 0) {
                view.setNavigationLeftTime(formatDuration(guideInfo.remainRouteTime));
            }
        });
    }

    @Override
    public void onNavigationSettingChanged(NavigationSetting setting) {
        // Called both by the car and by refreshNavigation's setting query.
        post(() -> view.setNavigationStrategy(strategyText(setting)));
    }

    @Override
    public void onDestinationChanged(POI poi) {
        destination = poi;
        // showRoute runs on the main thread and checks again whether navigation is active.
        post(this::showRoute);
    }

    @Override
    public void onApproachPointsChanged(List<? extends POI> pois) {
        // Copied into a new list so that later changes to the car's list do not reach approaches.
        approaches = pois == null ? new ArrayList<>() : new ArrayList<>(pois);
        post(this::showRoute);
    }
}
