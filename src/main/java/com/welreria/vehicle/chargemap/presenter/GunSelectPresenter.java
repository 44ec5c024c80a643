/*
 * Drives the gun-select screen. confirmGun remembers the gun and vin, shows loading and asks the
 * charge helper for the gun's policies. A non-empty answer opens the charging page with a starting
 * status; an empty answer or a failure hides loading and re-enables confirm. loadData repeats the
 * last confirmGun with the remembered values. Every callback first checks that the view is still
 * attached, since the reply can arrive after the screen is gone.
 */
package com.welreria.vehicle.chargemap.presenter;

import android.text.TextUtils;

import com.cyderen.sdk.charge.bean.PolicyBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.chargemap.contract.GunSelectView;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.util.List;

/**
 * The gun choice of a scanned pile: the chosen gun's code is checked with the operator (its
 * charging policy must be known) before the charging page opens and starts the charge.
 */
public class GunSelectPresenter extends BasePresenter2<GunSelectView> {

    /**
     * Kept so loadData can resend the same check; they are stored before the request, so they hold
     * the gun even when that request fails.
     */
    private String lastGun;
    private String lastVin;

    public GunSelectPresenter(GunSelectView view) {
        super(view);
    }

    public void confirmGun(String gunCode, String vin) {
        // An empty gun code returns before loading is shown, so no request is made and the confirm
        // state is left untouched.
        if (!isViewAttached() || TextUtils.isEmpty(gunCode)) {
            return;
        }
        lastGun = gunCode;
        lastVin = vin;
        getView().showLoading();
        ChargeHelperProvider.getInstance().getChargeHelper().queryPolicy(gunCode, null,
                new BMResultCallback<List<PolicyBean>>() {
                    @Override
                    public void onSuccess(List<PolicyBean> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        // An empty or null list means the gun has no known policy: the page is not
                        // opened and no message is shown, only the confirm button comes back.
                        if (result == null || result.isEmpty()) {
                            getView().enableConfirmDelayed();
                            return;
                        }
                        // The charging page gets a fresh status in STARTING phase whose QR code is
                        // the gun code, as its starting point.
                        StatusBean status = new StatusBean();
                        status.phase = StatusBean.STARTING;
                        status.qrCode = gunCode;
                        getView().showChargingPage(gunCode, status);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().enableConfirmDelayed();
                        // getView() is the GunSelectView and its getView() the activity, which
                        // shows the failure message.
                        getView().getView().showToast(apiException.getDisplayMessage());
                    }
                });
    }

    /**
     * Checks the last chosen gun again.
     */
    public void loadData() {
        if (!TextUtils.isEmpty(lastGun)) {
            confirmGun(lastGun, lastVin);
        }
    }
}
