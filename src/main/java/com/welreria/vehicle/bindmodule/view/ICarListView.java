package com.welreria.vehicle.bindmodule.view;

import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;

import java.util.List;

/**
 * The PIN-reset car list as CarListPresenter sees it.
 */
public interface ICarListView {

    /**
     * The cars whose PIN the user may reset; empty when there are none or loading failed.
     */
    void onCarListLoaded(List<CarListInfoResponseBean.CarInfoDetail> carList);
}
