package com.welreria.vehicle.schedule.contract;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * The place search of a trip.
 */
public interface PoiSearchView {

    void showLoading();

    void showEmpty();

    void showLoadMoreEnd();

    void finishLoadMore();

    /**
     * A page of places; null starts a new list.
     */
    void showPoiResults(List<PoiItem> modelList);

    /**
     * Where the phone is, to show the distance to each place.
     */
    void setLocation(double lat, double lon);
}
