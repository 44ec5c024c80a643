/*
 * Posts the VIN and new plate number and forwards the result to the PlateNumView. The subscription
 * is registered through addDisposable, and a null view means the result is dropped. A success
 * hands the view the parsed response together with the plate that was sent; a failure hands over
 * the error code and message.
 */
package com.welreria.vehicle.feature.mycar.mvp;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.UpdateVehicleNoRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.UpdateVehicleNoResponseBean;
import com.welreria.vehicle.module.api.VehicleUrls;

import io.reactivex.disposables.Disposable;

/**
 * Sends the plate to user/1.0/updateVehicleNo.
 */
public class PlateNumPresenterImpl extends PlateNumPresenter {

    public PlateNumPresenterImpl(PlateNumView view) {
        super(view);
    }

    @Override
    public void updatePlateNum(String vin, String plate) {
        UpdateVehicleNoRequestBean request = new UpdateVehicleNoRequestBean();
        request.setVin(vin);
        request.setVehicle_no(plate);
        VehicleBasicDataManager.doPostToBean(VehicleUrls.UPDATE_VEHICLE_NO, request, UpdateVehicleNoResponseBean.class)
                .subscribe(new VehicleObserver<UpdateVehicleNoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(UpdateVehicleNoResponseBean response) {
                        PlateNumView view = getView();
                        if (view != null) {
                            // The plate passed back is the one sent, so the view can show it
                            // without reading it from the response.
                            view.onUpdateSuccess(response, plate);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        PlateNumView view = getView();
                        if (view != null) {
                            // A null errorMessage turns into code 0 and an empty message.
                            view.onUpdateError(errorMessage == null ? 0 : errorMessage.code, errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }
}
