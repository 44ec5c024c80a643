/*
 * Lets the pile-number presenter show and hide loading, re-enable submit after a delay, and open
 * charging with the entered code and first status.
 */
package com.welreria.vehicle.charge.contract;

import com.cyderen.sdk.charge.bean.StatusBean;
import com.welreria.vehicle.charge.presenter.GunSelectPresenter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The pile-number input as its presenter drives it.
 */
public interface GunSelectView {

    void showLoading();

    void dismissLoading();

    void enableSubmitDelayed();

    void openCharging(String qrcode, StatusBean initStatus);

    BaseMvpActivity<GunSelectPresenter> getView();
}
