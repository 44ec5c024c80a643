/*
 * Observer of the bind application request, working on the authentication screen's state. It
 * clears the screen's submitEnabled flag when subscribed, and sets it back and hides the hud on
 * either outcome. A success caches the returned codes and opens the card-type page with the VIN
 * and engine number. An error picks the dialog text and flags by error code.
 */
package com.welreria.vehicle.bind.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoteresponse.BindVehicleResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;

import io.reactivex.disposables.Disposable;

/**
 * Answer to the bind application of a scanned car: the codes the later steps need are kept and the
 * owner's ID check (card type) opens; known refusals are explained in a dialog.
 */
class BindVehicleSubscriber extends VehicleObserver<BindVehicleResponseBean> {

    private final VehicleBasicsInfoAuthenticationActivity activity;
    private final String vin;
    private final String engineNumber;

    BindVehicleSubscriber(VehicleBasicsInfoAuthenticationActivity activity, String vin, String engineNumber) {
        this.activity = activity;
        this.vin = vin;
        this.engineNumber = engineNumber;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stays false until doOnNext or doOnError sets it back to true.
        activity.submitEnabled = false;
    }

    @Override
    public void doOnNext(BindVehicleResponseBean response) {
        activity.hideHud();
        activity.submitEnabled = true;
        // A null reply and a reply without data both end in the generic failure dialog, and
        // nothing is cached.
        BindVehicleResponseBean.DataBean data = response == null ? null : response.getData();
        if (data == null) {
            activity.showResultDialog(activity.getString(R.string.vehicle_bind_apply_failed), false, false);
            return;
        }
        // Each value is cached only when non-empty, so an empty field in the reply leaves any
        // earlier cached value in place.
        if (!TextUtils.isEmpty(data.getMv_code())) {
            VehicleBusinessCacheManager.saveMvCode(data.getMv_code());
        }
        if (!TextUtils.isEmpty(data.getId_code())) {
            VehicleBusinessCacheManager.saveIdCode(data.getId_code());
        }
        if (!TextUtils.isEmpty(data.getName())) {
            VehicleBusinessCacheManager.saveRealName(data.getName());
        }
        Bundle bundle = new Bundle();
        // The same keys and route that CarBasicBindActivity uses for a free car, so the card-type
        // page gets the same input either way.
        bundle.putString("car_number", vin);
        bundle.putString("engine_number", engineNumber);
        ARouter.getInstance().build("/vehicle_binds/select_car_type").with(bundle).navigation();
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        activity.hideHud();
        activity.submitEnabled = true;
        // Codes 27009 and 27011 share the already-bound text, and 27024 shows the missing-info
        // text; these three pass true for both flags. Every other code passes false for both, with
        // the server message or, when it is empty, the generic failure text.
        switch (errorMessage.code) {
            case 27009:
            case 27011:
                activity.showResultDialog(activity.getString(R.string.vehicle_bind_already_bind_error_new), true, true);
                break;
            case 27024:
                activity.showResultDialog(activity.getString(R.string.vehicle_bind_car_miss_info), true, true);
                break;
            default:
                activity.showResultDialog(TextUtils.isEmpty(errorMessage.msg)
                        ? activity.getString(R.string.vehicle_bind_apply_failed) : errorMessage.msg, false, false);
                break;
        }
    }
}
