/*
 * Gives the charging-map presenter the map and the host activity, and the calls it drives the
 * screen with. These cover moving the camera, recording the current location, placing station and
 * grouped markers, and selecting a marker or showing a station card. They also list nearby
 * stations, show loading, and leave for charging, the scan page, an order's details or a filter.
 */
package com.welreria.vehicle.charge.contract;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cyderen.sdk.charge.bean.ChargeFilterBean;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.Query5kmResult;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.welreria.vehicle.charge.presenter.ChargeMapPresenter;
import com.welreria.vehicle.chargemap.bean.ChargeSpInfo;
import com.welreria.vehicle.chargemap.bean.StationMarkerBean;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import java.util.List;

/**
 * The charging map as its presenter drives it.
 */
public interface ChargeMapView {

    AMap getAMap();

    BaseMvpActivity<ChargeMapPresenter> getPresenterHost();

    void updateScanVisibility();

    void setCurrentLocation(LatLng currentLocation);

    void moveCameraTo(LatLng position);

    /**
     * Each add call returns the Marker it placed, so the presenter can keep it for selectMarker;
     * addTogetherMarker also takes a text and a number to show.
     */
    Marker addStationMarkerWithIcon(StationMarkerBean markerBean);

    Marker addStationMarker(StationMarkerBean markerBean);

    Marker addTogetherMarker(LatLng position, String text, int number);

    void selectMarker(Marker marker);

    void clearSelectedMarker();

    void showStationCard(ChargeSpInfo station, ChargeSpLbsDetailBean detail);

    void showStations(List<Query5kmResult.ContentItem> result);

    void setLoading(boolean loading);

    void openCharging(StatusBean status);

    void openScanPage();

    void openOrderDetails(String orderId);

    void applyFilter(ChargeFilterBean filterBean);
}
