/*
 * Handles the server's answer to the owner certification sent from CardBindingConfirmActivity. On
 * success, whichever of the returned mv and id codes are non-empty go to
 * VehicleBusinessCacheManager, and SetBindCarPinCodeActivity opens for the screen's carNumber. On
 * error, the code and message go to CardBindingConfirmActivity.showBindError. Both paths clear the
 * activity's submitting flag first.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welreria.vehicle.bind.bean.remoteresponse.SubmitRealAuthResp;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

/**
 * Answer to the owner certification: the codes it returns are kept for the PIN step, which opens
 * next; a refusal is explained (see showBindError) and the user may confirm again.
 */
class SubmitObserver extends VehicleObserver<SubmitRealAuthResp> {

    private final CardBindingConfirmActivity activity;

    SubmitObserver(CardBindingConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnNext(SubmitRealAuthResp response) {
        // Reset at the start of both paths, so the submitting flag never stays set once any answer
        // has arrived.
        activity.submitting = false;
        SubmitRealAuthResp.DataBean data = response == null ? null : response.getData();
        if (data != null) {
            // An empty code is not saved, and the PIN step still opens even when the response
            // carried no data at all.
            if (!TextUtils.isEmpty(data.getMv_code())) {
                VehicleBusinessCacheManager.saveMvCode(data.getMv_code());
            }
            if (!TextUtils.isEmpty(data.getId_code())) {
                VehicleBusinessCacheManager.saveIdCode(data.getId_code());
            }
        }
        Bundle bundle = new Bundle();
        // The car goes to the PIN screen under the "car_number" extra, taken from the confirming
        // screen.
        bundle.putString("car_number", activity.carNumber);
        Intent intent = new Intent(activity, SetBindCarPinCodeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.submitting = false;
        CardBindingConfirmActivity.showBindError(activity, errorMessage.code, errorMessage.msg);
    }
}
