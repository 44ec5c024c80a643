package com.welreria.vehicle.bind.activity;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoteresponse.PinCodeResp;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

/**
 * Answer to setting the PIN at the end of binding: the car has a PIN and the result page shows
 * success; a car already bound to another account shows the "already bound" result (state 3),
 * which offers a rebind.
 */
class SetPinCodeV3Subscriber extends VehicleObserver<PinCodeResp> {

    private final SetBindCarPinCodeConfirmActivity activity;
    private final String vin;

    SetPinCodeV3Subscriber(SetBindCarPinCodeConfirmActivity activity, String vin) {
        this.activity = activity;
        this.vin = vin;
    }

    @Override
    public void doOnNext(PinCodeResp response) {
        activity.hideHud();
        VehicleBusinessCacheManager.saveIfHavePin(vin, true);
        SetBindCarPinCodeConfirmActivity.startResultActivity(activity, 1, activity.showJustSetPin, vin, false);
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        if (errorMessage.code == 27009) {
            SetBindCarPinCodeConfirmActivity.startResultActivity(activity, 3, activity.showJustSetPin, vin, false);
            return;
        }
        activity.showToast(TextUtils.isEmpty(errorMessage.msg) ? activity.getString(R.string.vehicle_bind_set_pin_failed) : errorMessage.msg);
        activity.codeView.getCodeInput().setText("");
    }
}
