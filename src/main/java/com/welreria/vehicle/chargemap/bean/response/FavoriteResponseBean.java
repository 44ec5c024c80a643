package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;

/**
 * Reply of looking a station up among the favourites: the favourite, or no data.
 */
public class FavoriteResponseBean extends BaseResponseBean<FavoriteResponseBean.DataBean> {

    /**
     * The favourite station.
     */
    public static class DataBean extends ChargeSpBean {
    }
}
