package com.welreria.vehicle.dataflow.activity;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.CarDetailInfoResponseBean;

/**
 * Answer of user/1.0/findVehicleInfo for the data-plan page: the car is known, so the page's
 * loading ends; a failure is shown.
 */
class CarInfoObserver extends VehicleObserver<CarDetailInfoResponseBean> {

    private final FlowBuyActivity activity;

    CarInfoObserver(FlowBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnNext(CarDetailInfoResponseBean response) {
        activity.hideHud();
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        activity.showToast(errorMessage.msg);
    }
}
