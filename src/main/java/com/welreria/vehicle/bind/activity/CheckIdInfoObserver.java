package com.welreria.vehicle.bind.activity;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckIdInfoResponseBean;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

/**
 * The car's order record, fetched when no engine number came along: the confirmation shows the
 * car's VIN, and the user is told when the car has no order on record or the lookup failed.
 */
class CheckIdInfoObserver extends VehicleObserver<CheckIdInfoResponseBean> {

    private final CardBindingConfirmActivity activity;

    CheckIdInfoObserver(CardBindingConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnNext(CheckIdInfoResponseBean response) {
        activity.carVinText.setText(activity.carNumber);
        CheckIdInfoResponseBean.DataBean data = response == null ? null : response.getData();
        if (data == null || TextUtils.isEmpty(data.getOrderNo())) {
            activity.showToast(activity.getString(R.string.vehicle_bind_no_order_info));
        }
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.carVinText.setText(activity.carNumber);
        if (!TextUtils.isEmpty(errorMessage.msg)) {
            activity.showToast(errorMessage.msg);
        }
    }
}
