package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Looks a station up among the user's favourites.
 */
public class QueryStationFavoriteInfoReq extends BaseRequestBean {

    private String stationId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
