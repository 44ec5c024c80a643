package com.welreria.vehicle.module.location.navi;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Sends a place to the car's navigation.
 */
public abstract class PoiNaviPresenter extends BasePresenter2<PoiNaviView> {

    public PoiNaviPresenter(PoiNaviView view) {
        super(view);
    }

    /**
     * @param poiUrl the signed send-to-car link (VehicleSendCarPoiUtils)
     */
    public abstract void sendPoi(String poiUrl);
}
