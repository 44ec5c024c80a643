package com.welreria.vehicle.bind.activity;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoteresponse.UpdatePinCodeResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

/**
 * Answer to setting the new PIN: a changed PIN drops the PIN remembered for this car (the next
 * remote command asks again) and closes the reset pages (result 132 also closes the old-PIN page);
 * otherwise the field is cleared to be typed again.
 */
class UpdatePinCodeSubscriber extends VehicleObserver<UpdatePinCodeResponseBean> {

    static final int RESULT_PIN_CHANGED = 132;

    private final ResetExistNewPinActivity activity;
    private final String vin;
    private final String pinCode;

    UpdatePinCodeSubscriber(ResetExistNewPinActivity activity, String vin, String pinCode) {
        this.activity = activity;
        this.vin = vin;
        this.pinCode = pinCode;
    }

    @Override
    public void doOnNext(UpdatePinCodeResponseBean response) {
        activity.hideHud();
        UpdatePinCodeResponseBean.DataBean data = response == null ? null : response.getData();
        if (data == null || !data.isIsChanged()) {
            activity.showToast(activity.getString(R.string.vehicle_bind_update_pin_failed));
            ResetExistNewPinActivity.clearCode(activity);
            return;
        }
        VehicleBusinessCacheManager.savePinCode(vin, "");
        VehicleBusinessCacheManager.savePinCodeInputTime(vin, 0L);
        VehicleBusinessCacheManager.saveIfHavePin(vin, !TextUtils.isEmpty(pinCode));
        activity.showToast(activity.getString(R.string.vehicle_bind_update_pin_success));
        activity.setResult(RESULT_PIN_CHANGED);
        activity.finish();
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        activity.showToast(TextUtils.isEmpty(errorMessage.msg) ? activity.getString(R.string.vehicle_bind_update_pin_failed) : errorMessage.msg);
        ResetExistNewPinActivity.clearCode(activity);
    }
}
