package com.welreria.vehicle.chargemap.contract;

import com.cyderen.sdk.charge.bean.StatusBean;
import com.welreria.vehicle.chargemap.presenter.GunSelectPresenter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The gun choice of a scanned pile as its presenter drives it.
 */
public interface GunSelectView {

    void showChargingPage(String qrCode, StatusBean initStatus);

    void showLoading();

    void hideLoading();

    void enableConfirmDelayed();

    BaseMvpActivity<GunSelectPresenter> getView();
}
