package com.welreria.vehicle.bind.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

import org.json.JSONObject;

/**
 * Answer to "which operator does the car's SIM belong to": the operator decides how the owner's
 * real name is checked. "aliyun" comes with a face-check token and order number and starts the face
 * check; any other operator checks it in its own web page (showGotellH5), which returns the order
 * number as result 146.
 */
class CommProviderObserver extends VehicleObserver<String> {

    static final int REQUEST_GOTELL = 146;
    private static final String PROVIDER_FACE = "aliyun";

    private final CardTypeSelectActivity activity;
    private final String carNumber;
    private final String engineNumber;

    CommProviderObserver(CardTypeSelectActivity activity, String carNumber, String engineNumber) {
        this.activity = activity;
        this.carNumber = carNumber;
        this.engineNumber = engineNumber;
    }

    @Override
    public void doOnNext(String body) {
        activity.hideHud();
        JSONObject data;
        try {
            data = new JSONObject(body).optJSONObject("data");
        } catch (Exception e) {
            data = null;
        }
        if (data == null) {
            activity.showTipDialog(activity.getString(R.string.vehicle_bind_get_provider_failed), false);
            return;
        }
        String provider = data.optString("provider", "");
        String token = data.optString("token", "");
        String orderNo = data.optString("order_no", "");
        // The order the real-name result is looked up with later belongs to this car.
        activity.idNumber = carNumber;
        if (PROVIDER_FACE.equalsIgnoreCase(provider) && !TextUtils.isEmpty(token)) {
            activity.showTaobaoAuthDialog(token, orderNo, String.valueOf(activity.cardType), data.optString("gender", "M"));
        } else {
            ARouter.getInstance().build("/vehicle_binds/showGotellH5")
                    .withString("vin", carNumber)
                    .withString("engine_number", engineNumber)
                    .navigation(activity, REQUEST_GOTELL);
        }
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        activity.showTipDialog(TextUtils.isEmpty(errorMessage.msg)
                ? activity.getString(R.string.vehicle_bind_get_provider_failed) : errorMessage.msg, false);
    }
}
