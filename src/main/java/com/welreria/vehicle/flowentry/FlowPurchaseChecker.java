package com.welreria.vehicle.flowentry;

import android.text.TextUtils;

import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.dataflow.callback.DetectCanBuyFlowCallback;
import com.welreria.vehicle.feature.PlateNumCallbackProvider;

/**
 * Whether the user can buy a data plan: a logged-in user with a bound car can; the plans
 * themselves are loaded by the purchase page.
 */
public final class FlowPurchaseChecker {

    private FlowPurchaseChecker() {
    }

    public static void detectCanBuyFlow(DetectCanBuyFlowCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            callback.onResult(false, "0");
            return;
        }
        PlateNumCallbackProvider.checkHasBindVehicle(hasBind -> callback.onResult(hasBind, hasBind ? "" : "0"));
    }
}
