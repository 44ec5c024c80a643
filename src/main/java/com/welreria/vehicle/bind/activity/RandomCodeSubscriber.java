/*
 * Chains two requests: this observer receives the random code, then posts the hashed PIN to
 * checkPINCode, bound to the activity's destroy event. Every failure path goes through fail, which
 * hides the hud, shows the given text or the generic check-failed text, and clears the typed code.
 * Only a right PIN leaves the screen open and starts the new-PIN page for result 33.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoterequest.CheckPinCodeRequestBean;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckPinCodeResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.RandomResponseBean;
import com.welreria.vehicle.utils.EncryptionUtil;
import com.welreria.vehicle.utils.SystemUtils;

/**
 * Second step of checking the old PIN: with the one-time random code the PIN is sent hashed
 * together with the code and this device's id, so the hash is good for this check only. A right
 * PIN opens the new-PIN page with the pass code the server gave; a wrong one clears the field.
 */
class RandomCodeSubscriber extends VehicleObserver<RandomResponseBean> {

    static final int REQUEST_NEW_PIN = 33;

    private final ResetExistPinActivity activity;
    private final String pinCode;
    private final String vin;

    RandomCodeSubscriber(ResetExistPinActivity activity, String pinCode, String vin) {
        this.activity = activity;
        this.pinCode = pinCode;
        this.vin = vin;
    }

    @Override
    public void doOnNext(RandomResponseBean response) {
        // A missing reply, missing data or empty rav_code ends the check before any PIN is sent.
        RandomResponseBean.RandomData data = response == null ? null : response.getData();
        if (data == null || TextUtils.isEmpty(data.getRav_code())) {
            fail(activity.getString(R.string.vehicle_bind_check_pin_failed));
            return;
        }
        CheckPinCodeRequestBean request = new CheckPinCodeRequestBean();
        request.vin = vin;
        // request.pin carries only the output of encryption2String2 over the PIN, the cached user
        // id, the VIN, the random code and the device id, never pinCode itself.
        request.pin = EncryptionUtil.encryption2String2(pinCode, VehicleBusinessCacheManager.getUserId(), vin,
                data.getRav_code(), SystemUtils.getIMEI(activity));
        VehicleBasicDataManager.doPostToBean("user/1.0/checkPINCode", request, CheckPinCodeResponseBean.class)
                .compose(activity.<CheckPinCodeResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VehicleObserver<CheckPinCodeResponseBean>() {
                    @Override
                    public void doOnNext(CheckPinCodeResponseBean checkResponse) {
                        CheckPinCodeResponseBean.DataBean result = checkResponse == null ? null : checkResponse.getData();
                        // A missing result and isRight false both fail. The server's desc is shown
                        // when present, otherwise the old-PIN-wrong text.
                        if (result == null || !result.isIsRight()) {
                            fail(result == null || TextUtils.isEmpty(result.getDesc())
                                    ? activity.getString(R.string.vehicle_bind_old_pin_wrong) : result.getDesc());
                            return;
                        }
                        // The hud stays up across both requests and is hidden here only on
                        // success; every other path hides it in fail.
                        activity.hideHud();
                        Intent intent = new Intent(activity, ResetExistNewPinActivity.class);
                        intent.putExtra("pvCode", result.getPvCode());
                        intent.putExtra("vin", vin);
                        // source is passed through unchanged from the reset screen to the new-PIN
                        // page.
                        intent.putExtra("source", activity.source);
                        activity.startActivityForResult(intent, REQUEST_NEW_PIN);
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // Errors of the check request also reach fail, which falls back to the
                        // generic text when the message is empty.
                        fail(errorMessage.msg);
                    }
                });
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        fail(errorMessage.msg);
    }

    /**
     * Shared by both observers and by the failed-answer branch, so every failure resets the screen
     * the same way.
     */
    private void fail(String message) {
        activity.hideHud();
        activity.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.vehicle_bind_check_pin_failed) : message);
        ResetExistPinActivity.clearCode(activity);
    }
}
