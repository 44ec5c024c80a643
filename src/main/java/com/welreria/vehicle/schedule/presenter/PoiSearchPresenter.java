/*
 * Searches places page by page. search starts a fresh query at page 1, and loadMore asks for the
 * next page of the same keyword. The shared fields keyword and page mark the current query. Each
 * request captures them, and its answer is dropped once they have moved on. The phone's position
 * is looked up at most once, by locateOnce. Each new search fixes the centre it sorts by distance
 * around.
 */
package com.welreria.vehicle.schedule.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welreria.vehicle.schedule.contract.PoiSearchView;

/**
 * Searches places by keyword, page by page, with the map's POI search around the phone's position
 * (located once). Only answers to the current keyword and page are shown.
 */
public class PoiSearchPresenter {

    /**
     * A page shorter than this tells request that there is no more.
     */
    static final int PAGE_SIZE = 20;

    private final PoiSearchView view;

    private String keyword = "";

    private int page = 1;

    /**
     * The last position found, set asynchronously by the locateOnce listener; it stays null until
     * a fix succeeds.
     */
    private LatLonPoint location;

    /**
     * The centre of the current search. It is copied from location only in search, so every page
     * of one keyword uses the same centre even if location arrives in between.
     */
    private LatLonPoint searchLocation;

    public PoiSearchPresenter(PoiSearchView view) {
        this.view = view;
    }

    /**
     * Starts a new search for the keyword; an empty keyword only clears the list.
     */
    public void search(Context context, String keyword) {
        // Null becomes "", so the equals checks in loadMore and the listener never see null.
        this.keyword = keyword == null ? "" : keyword;
        page = 1;
        // Clears the old list before deciding anything, so even a blank keyword empties it.
        view.showPoiResults(null);
        // A keyword of only spaces counts as empty: "  " clears the list and marks the end.
        if (TextUtils.isEmpty(this.keyword.trim())) {
            view.showLoadMoreEnd();
            return;
        }
        locateOnce(context);
        // Takes whatever position is known now. A fix started by this call comes later through its
        // listener, so this search runs without distance sorting and later searches use the fix.
        searchLocation = location;
        request(context);
    }

    /**
     * Loads the next page of the keyword's places.
     */
    public void loadMore(Context context, String keyword) {
        // The keyword must equal exactly what search stored; "cafe" after searching "cafe " is
        // refused and ends loading.
        if (TextUtils.isEmpty(keyword) || !keyword.equals(this.keyword)) {
            view.showLoadMoreEnd();
            return;
        }
        page++;
        request(context);
    }

    private void locateOnce(Context context) {
        // Once a position has been found, no new client is made; after a failed fix, the next
        // search tries again.
        if (location != null) {
            return;
        }
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(aMapLocation -> {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                location = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                view.setLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
            // The client is destroyed after its first answer, whether or not it succeeded.
            client.onDestroy();
        });
        client.startLocation();
    }

    private void request(Context context) {
        view.showLoading();
        // Snapshot of the query, compared with the live fields when the answer comes back.
        final String askedKeyword = keyword;
        final int askedPage = page;
        PoiSearch.Query query = new PoiSearch.Query(askedKeyword, "", "");
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(askedPage);
        // The location and distance sorting are set only when a centre is known; otherwise the
        // query uses the keyword alone.
        if (searchLocation != null) {
            query.setLocation(searchLocation);
            query.setDistanceSort(true);
        }
        PoiSearch search = new PoiSearch(context, query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A newer search or page has replaced this one, so its result would show the wrong
                // list.
                if (!askedKeyword.equals(keyword) || askedPage != page) {
                    return;
                }
                boolean found = rCode == AMapException.CODE_AMAP_SUCCESS && result != null
                        && result.getPois() != null && !result.getPois().isEmpty();
                if (!found) {
                    // Only an empty first page means no places at all; an empty later page just
                    // ends loading.
                    if (askedPage == 1) {
                        view.showEmpty();
                    }
                    view.showLoadMoreEnd();
                    return;
                }
                view.showPoiResults(result.getPois());
                // With PAGE_SIZE 20, a page of 7 ends the list, while a full page of 20 allows
                // another loadMore.
                if (result.getPois().size() < PAGE_SIZE) {
                    view.showLoadMoreEnd();
                } else {
                    view.finishLoadMore();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }
}
