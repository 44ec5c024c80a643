package com.welreria.vehicle.bind.activity;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;

/**
 * Answer to setting the first PIN of a Bluetooth-key user: the car now has a PIN and the result page
 * shows success; a car bound meanwhile by someone else shows the "already bound" result.
 */
class SetPinCodeSubscriber extends VehicleObserver<FindVehicleInfoResponseBean> {

    private final SetBindCarPinCodeConfirmActivity activity;
    private final String vin;

    SetPinCodeSubscriber(SetBindCarPinCodeConfirmActivity activity, String vin) {
        this.activity = activity;
        this.vin = vin;
    }

    @Override
    public void doOnNext(FindVehicleInfoResponseBean response) {
        activity.hideHud();
        VehicleBusinessCacheManager.saveIfHavePin(vin, true);
        SetBindCarPinCodeConfirmActivity.startResultActivity(activity, 1, activity.showJustSetPin, vin, true);
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        if (errorMessage.code == 27009) {
            SetBindCarPinCodeConfirmActivity.startResultActivity(activity, 3, activity.showJustSetPin, vin, true);
            return;
        }
        activity.showToast(TextUtils.isEmpty(errorMessage.msg) ? activity.getString(R.string.vehicle_bind_set_pin_failed) : errorMessage.msg);
        activity.codeView.getCodeInput().setText("");
    }
}
