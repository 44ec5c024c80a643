package com.welreria.vehicle.dataflow.activity;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

import org.json.JSONObject;

/**
 * Answer of zmall/1.0/orderCreate (the reply as it came): the new order's pay order id is kept and
 * the order is paid at once. Without one the page unlocks and tells the user.
 */
class OrderCreateObserver extends VehicleObserver<String> {

    private final ConfirmOrderActivity activity;

    OrderCreateObserver(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnNext(String body) {
        String payOrderId = null;
        String message = null;
        try {
            JSONObject reply = new JSONObject(body);
            JSONObject data = reply.optJSONObject("data");
            if (data != null) {
                payOrderId = data.optString("pay_order_id", null);
            }
            JSONObject error = reply.optJSONObject("err_resp");
            if (error != null) {
                message = error.optString("msg", null);
            }
        } catch (Exception e) {
            // an unreadable reply is handled as one without an order
        }
        if (TextUtils.isEmpty(payOrderId)) {
            unlock(TextUtils.isEmpty(message) ? activity.getString(R.string.vehicle_dataflow_order_create_failed) : message);
            return;
        }
        activity.payOrderId = payOrderId;
        activity.payOrder();
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        unlock(errorMessage.msg);
    }

    private void unlock(String message) {
        activity.hideHud();
        activity.buyButton.setEnabled(true);
        activity.showToast(message);
    }
}
