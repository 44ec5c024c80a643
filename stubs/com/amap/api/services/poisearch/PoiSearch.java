// Stand-in for the AMap SDK (not served): search: POI search over the places in stubs/amap/data/places.json; a search finds
// those whose name or address holds the query's keyword (of one of the query's '|'-separated types when it names any, in
// the query's city when it is limited to it, within the bound's radius when it has one, each with its distance from the
// bound's centre), a page at a time; an id search finds the place with that id. Answers through the listener, on the
// main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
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
        /**
         * distanceSort, requireSubPois and location are stored but never read by the search, so
         * results keep the order of places.json whatever these say, unlike the SDK, whose distance
         * sort orders places by distance.
         */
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

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        final SearchBound within = bound;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ArrayList<PoiItem> found = new ArrayList<>();
                    // places() reads and parses the file again on every search, on the main
                    // thread; an unreadable or malformed file ends in an IllegalStateException
                    // thrown from this posted task.
                    for (JSONObject place : places()) {
                        float[] metres = {0};
                        if (within != null) {
                            Location.distanceBetween(within.center.getLatitude(), within.center.getLongitude(),
                                    place.optDouble("lat"), place.optDouble("lng"), metres);
                        }
                        // An empty keyword matches every place, and the city limit compares by
                        // prefix only, so a query city of "" lets any city through.
                        if ((place.optString("name").contains(asked.query) || place.optString("address").contains(asked.query))
                                && ofType(place, asked.category)
                                && (!asked.cityLimit || place.optString("city").startsWith(asked.city))
                                && (within == null || metres[0] <= within.radiusInMeters)) {
                            found.add(item(place));
                            found.get(found.size() - 1).setDistance(within == null ? -1 : Math.round(metres[0]));
                        }
                    }
                    // With 45 places found and a page size of 20, page 3 starts at 40 and holds 5
                    // places, while page 4 starts at min(45, 60) = 45 and is empty.
                    int from = Math.min(found.size(), (Math.max(asked.pageNum, 1) - 1) * asked.pageSize); // pages count from 1 (0: the first)
                    listener.onPoiSearched(new PoiResult(asked, new ArrayList<>(
                            found.subList(from, Math.min(found.size(), from + asked.pageSize)))), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Looks one POI up by id; the listener gets the place with that id, else no item (still a success code). */
    public void searchPOIIdAsyn(final String poiId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    PoiItem found = null;
                    for (JSONObject place : places()) {
                        // The loop does not stop at a match, so when an id appears twice in the
                        // file the last place with it is the one returned.
                        if (place.optString("id").equals(poiId)) {
                            found = item(place);
                        }
                    }
                    listener.onPoiItemSearched(found, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static PoiItem item(JSONObject place) {
        PoiItem item = new PoiItem(place.optString("id"), new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")),
                place.optString("name"), place.optString("address"));
        item.setCityName(place.optString("city"));
        return item;
    }

    /** Whether the place is of one of these '|'-separated types (none: any type); a place's type is "category;sub-category". */
    private static boolean ofType(JSONObject place, String types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        List<String> its = Arrays.asList(place.optString("type").split(";"));
        for (String type : types.split("\\|")) {
            if (its.contains(type)) {
                return true;
            }
        }
        return false;
    }

    private static ArrayList<JSONObject> places() {
        ArrayList<JSONObject> places = new ArrayList<>();
        try {
            JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/amap/data/places.json")), StandardCharsets.UTF_8));
            for (int i = 0; i < all.length(); i++) {
                places.add(all.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("the places of the POI search stand-in", e);
        }
        return places;
    }
}
