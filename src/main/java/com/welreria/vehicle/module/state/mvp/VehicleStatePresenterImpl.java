/*
 * Implements the status request for the vehicle status screen. It posts the VIN to the last-status
 * endpoint and hands the response bean to the view, hiding the loading indicator first. The view
 * is read again in each callback, so answers arriving after the screen has gone are dropped. On
 * error, the indicator and the pull-to-refresh both end, and the server's message is shown when
 * one exists.
 */
package com.welreria.vehicle.module.state.mvp;

import android.text.TextUtils;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.module.api.VehicleUrls;

import io.reactivex.disposables.Disposable;

/**
 * Asks vehicle/1.0/getLastStatus for the car's snapshot and shows it; on failure the refresh ends
 * and the error text is shown.
 */
public class VehicleStatePresenterImpl extends VehicleStatePresenter {

    public VehicleStatePresenterImpl(VehicleStateView view) {
        super(view);
    }

    @Override
    public void requestCarStatus(boolean showLoading, String vin) {
        VehicleStateView view = getView();
        // With no attached view, nothing is requested.
        if (view == null) {
            return;
        }
        // An empty or null VIN ends the refresh at once: no request is made and no indicator is
        // shown.
        if (TextUtils.isEmpty(vin)) {
            view.stopRefreshing(vin);
            return;
        }
        // A pull-to-refresh passes false, so only its own spinner shows.
        if (showLoading) {
            view.showHud();
        }
        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(vin);
        VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_LAST_STATUS, request, CarLastStatusResponseBean.class)
                .subscribe(new VehicleObserver<CarLastStatusResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base presenter, so it can be disposed with
                        // the presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(CarLastStatusResponseBean response) {
                        // The screen may have detached while the request ran.
                        VehicleStateView current = getView();
                        if (current == null) {
                            return;
                        }
                        current.hideHud();
                        current.showCarStatus(response);
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        VehicleStateView current = getView();
                        if (current == null) {
                            return;
                        }
                        current.hideHud();
                        // Passes the same VIN the request was made for.
                        current.stopRefreshing(vin);
                        // Without an ErrorMessage no toast appears, but the refresh still ends.
                        if (errorMessage != null) {
                            current.showToast(errorMessage.msg);
                        }
                    }
                });
    }
}
