/*
 * Sends a keyword search to the map's POI service and hands the answer to a view. Each call first
 * clears the list. A blank keyword ends there; any other keyword shows loading and starts an
 * asynchronous query. When the reply arrives, it is dropped unless it still matches the latest
 * keyword and a view is attached. After destroy, neither new calls nor late replies reach the
 * view.
 */
package com.welreria.vehicle.moment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welreria.vehicle.R;
import com.welreria.vehicle.moment.view.IPoiSearchView;

/**
 * Searches places by keyword with the map's POI search. Only the answer of the latest keyword is
 * shown.
 */
public class PoiSearchPresenter {

    static final int PAGE_SIZE = 20;

    private IPoiSearchView view;

    /**
     * Starts as an empty string rather than null, so the equals check in the callback never runs
     * on null.
     */
    private String keyword = "";

    public PoiSearchPresenter(IPoiSearchView view) {
        this.view = view;
    }

    public void searchPoi(Context context, String keyword) {
        // A null keyword is stored as "", so the trim below cannot fail.
        this.keyword = keyword == null ? "" : keyword;
        if (view == null) {
            return;
        }
        // The list is cleared before every search, including a blank one, so results for an older
        // keyword never stay on screen.
        view.showPoiList(null);
        // Whitespace-only input clears the list but sends no query.
        if (TextUtils.isEmpty(this.keyword.trim())) {
            return;
        }
        view.showLoading();
        PoiSearch.Query query = new PoiSearch.Query(this.keyword, "", "");
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(1);
        PoiSearch search = new PoiSearch(context, query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Drops stale replies: if the user types "ca" and then "cafe", a late reply for
                // "ca" no longer equals the stored "cafe" and is ignored.
                if (view == null || result == null || result.getQuery() == null
                        || !PoiSearchPresenter.this.keyword.equals(result.getQuery().getQueryString())) {
                    return;
                }
                // The result code is checked before the list, so a failed query shows the failure
                // text even if it carries no POIs.
                if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                    view.showEmptyTips(context.getString(R.string.vehicle_moment_poi_search_failed));
                } else if (result.getPois() == null || result.getPois().isEmpty()) {
                    view.showEmptyTips(context.getString(R.string.vehicle_moment_poi_search_empty));
                } else {
                    view.showPoiList(result.getPois());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }

    public void destroy() {
        // With view null, both searchPoi and any pending callback return early.
        view = null;
    }
}
