/*
 * Adapts the pay library's Alipay flow to VehicleAliPaySupporter. Success maps to paySuccess, and
 * both errors and cancellation map to payFail.
 */
package com.welreria.carcontrol.component;

import android.app.Activity;

import com.rm.lib.pay.SaicPayManager;
import com.rm.lib.pay.alipay.SaicAliPayListener;
import com.welreria.vehicle.core.component.pay.VehicleAliPaySupporter;

public final class VehicleAliPaySupporterImpl implements VehicleAliPaySupporter {

    @Override
    public void payWithOrderInfo(Activity context, String orderInfo, Callback callback) {
        SaicPayManager.getInstance().toAliPay(context, orderInfo, new SaicAliPayListener() {
            @Override
            public void onAlipaySuccess() {
                callback.paySuccess();
            }

            @Override
            public void onAliPayError(int code, String msg) {
                // The error code is dropped; only the message reaches the caller.
                callback.payFail(msg);
            }

            @Override
            public void onAliPayCancel() {
                // Cancellation is reported as a failure with the fixed message "cancel", and that
                // text is the only way a caller can tell it from an error.
                callback.payFail("cancel");
            }
        });
    }
}
