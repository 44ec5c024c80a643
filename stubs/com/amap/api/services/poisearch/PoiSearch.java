// Stand-in for the AMap SDK (not served): search: POI search; answers each search through the listener, on the main thread,
// with no POIs unless a test set some.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;
        private boolean cityLimit;
        private boolean distanceSort = true;
        private boolean requireSubPois;
        private LatLonPoint location;

        public Query(String query, String category) {
            this(query, category, "");
        }

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void requireSubPois(boolean requireSubPois) {
            this.requireSubPois = requireSubPois;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private static ArrayList<PoiItem> testPois = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** For tests: the POIs every later search finds; an empty list goes back to none. */
    public static void setTestPois(List<PoiItem> pois) {
        testPois = new ArrayList<>(pois);
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(asked, new ArrayList<>(testPois)), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Looks one POI up by id; the stand-in knows none, so the listener gets no item (still a success code). */
    public void searchPOIIdAsyn(final String poiId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiItemSearched(null, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
