/*
 * Lets the route-planning presenter hand over the driving route, a planning failure, the planned
 * charging stops and one stop's station detail, and reach the base activity.
 */
package com.welreria.vehicle.charge.contract;

import com.amap.api.services.route.DriveRouteResult;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.RoutePlanBean;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The route-planning screen as its presenter drives it.
 */
public interface RoutePlanView {

    void onRouteResult(DriveRouteResult routeResult);

    void onRoutePlanFailed();

    void onRoutePlanResult(RoutePlanBean routePlanBean);

    void onStationDetail(RoutePlanBean.PathMatchsBean station, ChargeSpLbsDetailBean stationDetail);

    BaseMvpActivity getBaseActivity();
}
