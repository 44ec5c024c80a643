/*
 * Lets the public-charging scan presenter report a granted permission, show the scan fragment,
 * schedule a later treaty check and open charging with the scanned result code and first status;
 * getPresenterView gives it the host activity.
 */
package com.welreria.vehicle.charge.contract;

import com.cyderen.sdk.charge.bean.StatusBean;
import com.welreria.vehicle.charge.presenter.ChargeMapScanPresenter;
import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The scan screen of public charging as its presenter drives it.
 */
public interface ChargeMapScanView extends BaseView {

    void onPermissionGranted();

    void showScanFragment();

    void delayCheckTreatyLong();

    void openCharging(String resultCode, StatusBean initStatus);

    BaseMvpActivity<ChargeMapScanPresenter> getPresenterView();
}
