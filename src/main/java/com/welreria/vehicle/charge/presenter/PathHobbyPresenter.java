package com.welreria.vehicle.charge.presenter;

import com.welreria.vehicle.charge.contract.ChargeMapView2;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Presenter of the route-preference screen, which keeps its choices itself.
 */
public class PathHobbyPresenter extends BasePresenter2<ChargeMapView2> {

    public PathHobbyPresenter(ChargeMapView2 view) {
        super(view);
    }
}
