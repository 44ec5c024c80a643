package com.welreria.vehicle.feature.map.contract;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;
import com.welreria.vehicle.feature.map.model.PoiInfo;
import com.valberio.connectkit.navigation.bean.POI;

import java.util.List;

/**
 * The BYOD map page as {@link com.welreria.vehicle.feature.map.presenter.MapPresenter} drives it:
 * search results, POI detail, search history, input tips and the car's current route. All calls
 * arrive on the main thread.
 */
public interface MapContract {

    Activity getActivity();

    void showLoading();

    void hideLoading();

    // ---- search results ----

    /** Builds the result list once; later calls keep it. */
    void initResultList();

    /** null clears the results; a list is appended as the next page. */
    void setResultPois(List<PoiInfo> list);

    void showPoiMarkers(List<PoiInfo> pois);

    void loadMoreComplete();

    void loadMoreEnd();

    /** Puts the search bar back to editing after a search that found nothing. */
    void restoreSearchInput();

    void clearMarkers();

    // ---- POI detail ----

    void showPoiDetail(PoiInfo poi, boolean isSelected, boolean hideLocateFrontButton);

    void hidePoiPanel();

    // ---- history panel (records shown when the search box is empty) ----

    /** Hands the list the history panel shows; later pages are appended to this same list. */
    void setApproachRecords(List<BYODMapHistoryRecord> records);

    void setHistoryEmptyState(boolean isEmpty);

    /** Load state of the history panel's footer, see ApproachAdapter.LOAD_STATE_*. */
    void selectApproach(int loadState);

    // ---- input tips (records matching the typed text) ----

    /** Hands the list the tips panel shows; later updates change this same list. */
    void setHistoryRecords(List<BYODMapHistoryRecord> records);

    void notifyHistoryChanged();

    void setInputTipsState(boolean empty, String tips);

    // ---- location ----

    void moveToLocation(LatLng location, String city);

    // ---- the car's navigation ----

    void showNavigationRoute(List<POI> approaches, POI destination);

    void hideNavigationLayout();

    void refreshNavigationPanel();

    void setPoiDistance(String distance);

    void setNavigationLeftTime(String time);

    void setNavigationStrategy(String strategy);

    void showReachMaxDialog();

    void clearSearchInput(boolean requestRoute);
}
