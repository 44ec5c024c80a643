package com.welreria.vehicle.charge.contract;

import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The route-preference screen as its presenter drives it.
 */
public interface ChargeMapView2 {

    BaseMvpActivity getHostActivity();
}
