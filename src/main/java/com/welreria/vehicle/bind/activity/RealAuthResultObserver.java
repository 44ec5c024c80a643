package com.welreria.vehicle.bind.activity;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoteresponse.RealAuthResultResp;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

/**
 * Result of the real-name check: when it passed, the owner confirmation opens with the name, ID
 * number, gender and engine number the check found; otherwise the user is told it did not pass.
 */
class RealAuthResultObserver extends VehicleObserver<RealAuthResultResp> {

    private final CardTypeSelectActivity activity;
    private final String vin;
    private final String defaultGender;

    RealAuthResultObserver(CardTypeSelectActivity activity, String vin) {
        this(activity, vin, "M");
    }

    /**
     * @param defaultGender used when the result names no gender
     */
    RealAuthResultObserver(CardTypeSelectActivity activity, String vin, String defaultGender) {
        this.activity = activity;
        this.vin = vin;
        this.defaultGender = TextUtils.isEmpty(defaultGender) ? "M" : defaultGender;
    }

    @Override
    public void doOnNext(RealAuthResultResp response) {
        activity.hideHud();
        RealAuthResultResp.DataBean data = response == null ? null : response.getData();
        if (data == null || !data.isFlag()) {
            activity.showTipDialog(activity.getString(R.string.vehicle_bind_real_person_no_pass), false);
            return;
        }
        String carVin = TextUtils.isEmpty(data.getVin()) ? vin : data.getVin();
        String gender = TextUtils.isEmpty(data.getGender()) ? defaultGender : data.getGender();
        CardTypeSelectActivity.navigateToBindingConfirmWithGender(activity, carVin, data.getEngerNo(),
                data.getName(), data.getCard_no(), activity.cardType, gender);
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        activity.showTipDialog(TextUtils.isEmpty(errorMessage.msg)
                ? activity.getString(R.string.vehicle_bind_real_person_no_pass) : errorMessage.msg, false);
    }
}
