/*
 * Runs the SMS environment check through VerificationCodeUtils and maps its four outcomes (success
 * with a token, failure, cancel and close) onto the caller's callback. One VerificationCodeUtils
 * is created lazily and kept for the object's lifetime, so it holds the context from the first
 * validate call.
 */
package com.welreria.carcontrol.component;

import android.content.Context;

import com.welreria.carcontrol.utils.VerificationCodeUtils;
import com.welreria.vehicle.core.component.safe.VehicleSMSEnvironmentValidator;

public class VehicleSMSEnvironmentValidatorImpl implements VehicleSMSEnvironmentValidator {
    private VerificationCodeUtils mVerificationCodeUtils;

    @Override
    public void validate(Context context, Callback callback) {
        getVerificationCodeUtils(context).setCheckoutResultListener(new VerificationCodeUtils.CheckoutResultListener() {
            @Override
            public void onSuccess(String token) {
                // The token is passed on with a fixed app id string as the first argument.
                callback.validateResultSuccess("YOUR_APP_ID", token);
            }

            @Override
            public void onFailed(String message) {
                callback.validateResultFail(message);
            }

            @Override
            public void onCancel() {
                callback.validateCancel();
            }

            @Override
            public void onClose() {
                callback.validateClose();
            }
        });
    }

    /**
     * Later calls reuse the first instance and ignore their context argument.
     */
    private VerificationCodeUtils getVerificationCodeUtils(Context context) {
        if (mVerificationCodeUtils == null) {
            mVerificationCodeUtils = new VerificationCodeUtils(context);
        }
        return mVerificationCodeUtils;
    }
}
