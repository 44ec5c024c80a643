package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;

/**
 * Answer to setting the PIN of a bound car that had none: the result page shows the "PIN set" hint
 * and this screen closes; on failure the code is cleared to be typed again.
 */
class PinSetSubscriber extends VehicleObserver<FindVehicleInfoResponseBean> {

    private final SetPinCodeActivity activity;
    private final String vin;

    PinSetSubscriber(SetPinCodeActivity activity, String vin) {
        this.activity = activity;
        this.vin = vin;
    }

    @Override
    public void doOnNext(FindVehicleInfoResponseBean response) {
        activity.hideHud();
        VehicleBusinessCacheManager.saveIfHavePin(vin, true);
        Bundle bundle = new Bundle();
        bundle.putInt("stateFlag", 1);
        bundle.putBoolean("show_just_set_pin", true);
        bundle.putString("car_number", vin);
        Intent intent = new Intent(activity, SetPinCodeResultActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        activity.showToast(TextUtils.isEmpty(errorMessage.msg) ? activity.getString(R.string.vehicle_bind_set_pin_failed) : errorMessage.msg);
        activity.codeView.getCodeInput().setText("");
    }
}
