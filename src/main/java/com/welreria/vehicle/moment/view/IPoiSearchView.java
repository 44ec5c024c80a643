package com.welreria.vehicle.moment.view;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * The place search of a reminder.
 */
public interface IPoiSearchView {

    void showLoading();

    void showEmpty();

    /**
     * Places found; null clears the list.
     */
    void showPoiList(List<PoiItem> dataList);

    /**
     * Nothing was found (or the search failed), with the reason.
     */
    void showEmptyTips(String msg);
}
