package com.welreria.vehicle.dataflow.activity;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.dataflow.bean.response.CancelOrderResponseBean;
import com.welreria.vehicle.dataflow.callback.DataFlowBuyCallback;
import com.welreria.vehicle.flowentry.CallbackManager;

/**
 * Answer of zmall/1.0/cancelOrder: a cancelled order is reported to the host and shown again with
 * its new state; a refusal or failure is shown as a toast.
 */
class CancelOrderObserver extends VehicleObserver<CancelOrderResponseBean> {

    private final OrderDetailActivity activity;

    CancelOrderObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnNext(CancelOrderResponseBean response) {
        activity.hideHud();
        if (response != null && Boolean.TRUE.equals(response.getData())) {
            DataFlowBuyCallback callback = CallbackManager.getInstance().getCallback();
            if (callback != null) {
                callback.onCancelOrder();
            }
            activity.loadOrderDetail();
        } else {
            activity.showToast(activity.getString(com.welreria.vehicle.R.string.vehicle_dataflow_cancel_order_failed));
        }
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        activity.showToast(errorMessage.msg);
    }
}
