/*
 * Builds an add-or-update request from the VIN, name and phone and posts it, then reports the
 * outcome to the EmergencyContactView. The subscription is registered through addDisposable, and
 * both callbacks skip a null view. A success returns the name and phone that were sent; a failure
 * passes on the error code and message.
 */
package com.welreria.vehicle.feature.mycar.mvp;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.AddOrUpdateContactRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AddOrUpdateContactResponseBean;
import com.welreria.vehicle.module.api.VehicleUrls;

import io.reactivex.disposables.Disposable;

/**
 * Sends the contact to user/1.0/addOrUpdateEmergencyContact.
 */
public class EmergencyContactPresenterImpl extends EmergencyContactPresenter {

    public EmergencyContactPresenterImpl(EmergencyContactView view) {
        super(view);
    }

    @Override
    public void saveEmergencyContact(String vin, String name, String phone) {
        AddOrUpdateContactRequestBean request = new AddOrUpdateContactRequestBean();
        request.setVin(vin);
        request.setContact_name(name);
        request.setContact_mobile(phone);
        VehicleBasicDataManager.doPostToBean(VehicleUrls.ADD_OR_UPDATE_CONTACT, request, AddOrUpdateContactResponseBean.class)
                .subscribe(new VehicleObserver<AddOrUpdateContactResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(AddOrUpdateContactResponseBean response) {
                        EmergencyContactView view = getView();
                        if (view != null) {
                            // The view gets back the values that were sent, not fields read from
                            // the response, which is not examined.
                            view.onContactSaved(name, phone);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        EmergencyContactView view = getView();
                        if (view != null) {
                            // A null errorMessage is reported as code 0 with an empty message.
                            view.onError(errorMessage == null ? 0 : errorMessage.code, errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }
}
