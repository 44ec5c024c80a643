/*
 * Keeps a newest-first history of chosen places as one JSON list in the vehicle safe data store,
 * under a key built from KEY_HISTORY by ChargeFilterPrefs.buildKey. Each save reads the whole
 * list, removes earlier copies of the place, puts it first, trims the tail to MAX_HISTORY and
 * writes the list back. Saving and clearing then ask an attached view to refresh its history.
 */
package com.welreria.vehicle.charge.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;
import com.welreria.vehicle.charge.listener.HistoryRefreshListener;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The places the user chose when editing a route's stops: the newest first, at most ten, kept
 * per user.
 */
public class PoiEditPresenter extends BasePresenter2<HistoryRefreshListener> {

    /**
     * Store name and key prefix; a change to either makes earlier saved history unreachable.
     */
    static final String SP_NAME = "vehicle_charge_map";
    static final String KEY_HISTORY = "key_vehicle_path_poi_history_";
    static final int MAX_HISTORY = 10;

    public PoiEditPresenter(HistoryRefreshListener view) {
        super(view);
    }

    /**
     * Built on each call, so reads and writes use whatever key buildKey returns at that moment.
     */
    private String key() {
        return ChargeFilterPrefs.buildKey(KEY_HISTORY);
    }

    /**
     * Never returns null: a missing value or a null parse gives a new empty ArrayList.
     */
    public List<PoiItem> getSearchHistory() {
        String json = VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_NAME, key(), "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<PoiItem> history = GsonUtils.json2List(json, new TypeToken<List<PoiItem>>() {
        }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    /**
     * Puts the place first, dropping an earlier entry with the same title and position.
     */
    public void saveSearchHistory(PoiItem poiItem) {
        if (poiItem == null) {
            return;
        }
        List<PoiItem> history = getSearchHistory();
        // Runs backwards so removing index i doesn't shift entries still to be checked; every
        // match is removed, not just the first.
        for (int i = history.size() - 1; i >= 0; i--) {
            PoiItem old = history.get(i);
            // Both title and position must match; the same title at another point stays as its own
            // entry.
            if (TextUtils.equals(old.getTitle(), poiItem.getTitle())
                    && Objects.equals(old.getLatLonPoint(), poiItem.getLatLonPoint())) {
                history.remove(i);
            }
        }
        history.add(0, poiItem);
        // Trims from the tail; with ten stored and a new place that matches none, the list reaches
        // 11 and index 10, the oldest, is dropped.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_NAME, key(), GsonUtils.list2Json(history));
        if (isViewAttached()) {
            getView().refreshHistory();
        }
    }

    public void clearSearchHistory() {
        // Removes the key itself; getSearchHistory then returns an empty list.
        VehicleComponentProvider.getVehicleSafeDataStore().remove(SP_NAME, key());
        if (isViewAttached()) {
            getView().refreshHistory();
        }
    }
}
