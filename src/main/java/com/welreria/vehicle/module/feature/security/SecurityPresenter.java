package com.welreria.vehicle.module.feature.security;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import io.reactivex.Observable;

/**
 * Loads the anti-theft screen: the car's last state, its functions and the photos of its last
 * shooting. Each query is returned for the screen to combine; its result reaches the view.
 */
public abstract class SecurityPresenter extends BasePresenter2<SecurityView> {

    public SecurityPresenter(SecurityView view) {
        super(view);
    }

    public abstract Observable<?> queryLastStatus(boolean showProgress, String vin);

    public abstract Observable<?> queryFunctions(String vin);

    public abstract Observable<?> queryPhotos(String vin);
}
