package com.welreria.vehicle.binding.presenter;

import android.text.TextUtils;

import com.welreria.vehicle.bind.bean.remoterequest.CheckPinCodeRequestBean;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckPinCodeResponseBean;
import com.welreria.vehicle.binding.view.VerityPhoneView;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.utils.EncryptionUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Checks the second factor of an unbind: the car's PIN typed in the dialog. A right PIN lets the
 * unbind go ahead with the SMS code already typed; a wrong one is reported for another try.
 */
public class VerityPhonePresenter {

    private VerityPhoneView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public VerityPhonePresenter(VerityPhoneView view) {
        this.view = view;
    }

    /**
     * @param vin      the car to unbind
     * @param pinCode  the PIN typed in the dialog
     * @param smsCode  the SMS code typed on the page, passed on to the unbind
     */
    public void verify(String vin, String pinCode, String smsCode) {
        CheckPinCodeRequestBean request = new CheckPinCodeRequestBean();
        request.vin = vin;
        request.pin = EncryptionUtil.encodePassword2(pinCode, VehicleBusinessCacheManager.getUserId(), vin);
        VehicleBasicDataManager.doPostToBean("user/1.0/checkPINCode", request, CheckPinCodeResponseBean.class)
                .subscribe(new VehicleObserver<CheckPinCodeResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(CheckPinCodeResponseBean response) {
                        if (view == null) {
                            return;
                        }
                        CheckPinCodeResponseBean.DataBean data = response == null ? null : response.getData();
                        if (data != null && data.isIsRight()) {
                            view.showUnbindFragment(VehicleBusinessCacheManager.getMobile(), smsCode);
                        } else {
                            view.onCodeError(data == null ? null : data.getDesc());
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        if (view != null) {
                            view.onFailure(TextUtils.isEmpty(errorMessage.msg) ? null : errorMessage.msg);
                        }
                    }
                });
    }

    public void release() {
        view = null;
        disposables.clear();
    }
}
