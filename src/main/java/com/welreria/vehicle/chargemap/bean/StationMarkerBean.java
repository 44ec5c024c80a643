package com.welreria.vehicle.chargemap.bean;

import com.amap.api.maps.model.LatLng;
import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean;

/**
 * What a station marker on the charging map stands for: the station entry, where it is drawn
 * and whether it is the selected one.
 */
public class StationMarkerBean {

    private final ChargeSpTogetherListBean.ContentBean station;
    private boolean selected;

    public StationMarkerBean(ChargeSpTogetherListBean.ContentBean station) {
        this.station = station;
    }

    public ChargeSpTogetherListBean.ContentBean getStation() {
        return station;
    }

    public LatLng getPosition() {
        return new LatLng(station.getLat(), station.getLng());
    }

    /**
     * How many stations the marker stands for.
     */
    public int getCount() {
        return station.getCount();
    }

    public String getLabel() {
        return station.getLabel();
    }

    /**
     * "1000" for the brand's own stations, which get the brand's pins.
     */
    public String getSourceType() {
        return station.getSourceType();
    }

    /**
     * The pin of a brand station: 1 destination, 2 top-up, 3 fast, 4 super charging.
     */
    public int getType() {
        return station.getExt() == null ? 0 : station.getExt().getStationType();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
