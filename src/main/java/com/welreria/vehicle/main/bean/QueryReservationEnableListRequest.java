/*
 * Request holding only a VIN, final so it cannot change after construction.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.base.BaseRequestBean;

public final class QueryReservationEnableListRequest  extends BaseRequestBean{
    public final String vin;
    public QueryReservationEnableListRequest(String vin){
        this.vin=vin;
    }
}
