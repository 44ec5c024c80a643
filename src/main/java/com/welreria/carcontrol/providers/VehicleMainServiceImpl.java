/*
 * Exposes order-detail navigation to other modules by passing it to a showroom presenter. Dagger
 * injects that presenter in init from the shared business component.
 */
package com.welreria.carcontrol.providers;

import android.content.Context;

import com.rm.lib.res.r.provider.VehicleMainService;
import com.welreria.carcontrol.BusinessProvider;
import com.welreria.carcontrol.di.component.DaggerVehicleMainComponent;
import com.welreria.carcontrol.mvp.presenter.VehicleShowRoomPresenter;

import javax.inject.Inject;

public class VehicleMainServiceImpl implements VehicleMainService {

    @Inject
    VehicleShowRoomPresenter showRoomPresenter;

    @Override
    public void init(Context context) {
        // This must run before goOrderDetail. Until then showRoomPresenter is null and
        // goOrderDetail silently does nothing.
        DaggerVehicleMainComponent.builder().vehicleBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
    }

    @Override
    public void goOrderDetail(Context context, String orderNo) {
        // The context argument is not used; only the order number reaches the presenter.
        if (showRoomPresenter != null) {
            showRoomPresenter.getOrderDetailHtmlUrl(orderNo);
        }
    }
}
