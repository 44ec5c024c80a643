/*
 * The calls the station-detail presenter makes on its page: filling in the station's name,
 * details, tabs and distance, showing or hiding the favourite control, and moving on to scanning,
 * a charging page, an order or a reservation result.
 */
package com.welreria.vehicle.charge.view;

import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.welreria.vehicle.charge.presenter.ChargeStationDetailPresenter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The station page as its presenter drives it.
 */
public interface ChargeStationDetailView {

    void setStationName(String stationName);

    void showStationDetail(String stationAddress, ChargeSpLbsDetailBean detail, int salePoolType);

    void setupViewPager(String[] tabs, ChargeSpLbsDetailBean detail);

    void setDistance(float distance);

    void setFavoriteVisible(boolean visible);

    void startScanActivity();

    void openChargingPage(StatusBean statusBean);

    void openOrderDetail(String unionOrderId);

    /**
     * Receives the connector whose reservation succeeded.
     */
    void onReserveSuccess(ChargeSpLbsDetailBean.EquipmentListBean equipmentListBean);

    void finishWithResult();

    /**
     * Gives the presenter the hosting activity, typed to this presenter.
     */
    BaseMvpActivity<ChargeStationDetailPresenter> getPresenterView();
}
