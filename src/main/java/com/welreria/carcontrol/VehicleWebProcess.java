/*
 * Handles a web page's request to open a native page. The pageType in the JSON body selects either
 * the vehicle bind flow or the charging-pile map, and the return value tells the caller whether
 * the request was handled.
 */
package com.welreria.carcontrol;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IRWWebJSProcessor;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.res.r.provider.VehicleChargeMapService;
import com.welreria.vehicle.bind.callback.BindVehicleCallback;
import com.welreria.vehicle.core.VehicleSDKManager;

import org.json.JSONObject;

public class VehicleWebProcess implements IRWWebJSProcessor {

    private VehicleChargeMapService vehicleChargeMapService;

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean webJumpToNativePage(Activity activity, JSONObject body, CompletionHandler handler) {
        // A null body leaves pageType null, which matches neither constant, so the method returns
        // false.
        String pageType = null;
        if (body != null) {
            pageType = body.optString("pageType");
        }
        // This is the same bind flow as CarServiceImpl.dispatchToBindCar: only a successful bind
        // triggers the car-owner identity check.
        if (ModuleConstants.PAGE_TYPE_VEHICLE_MAIN_WEBVIEW_PROCESS.equals(pageType)) {
            VehicleSDKManager.dispatchToBind(new BindVehicleCallback() {
                @Override
                public void onBindSuccess() {
                    ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
                    if (serviceVipRService != null) {
                        serviceVipRService.checkCarOwnerIdentity(Utils.getApp().getApplicationContext());
                    }
                }

                @Override
                public void onBindCancel() {

                }

                @Override
                public void onBindInterrupt() {

                }
            });
            return true;
        } else if (ModuleConstants.PAGE_TYPE_PUBLIC_PIPE_WEBVIEW_PROCESS.equals(pageType)) {
            // The map service is cached after the first lookup that finds it; a lookup that
            // returns null is retried on the next request.
            if (vehicleChargeMapService == null) {
                vehicleChargeMapService = RouterManager.getInstance().getService(VehicleChargeMapService.class);
            }
            if (vehicleChargeMapService != null && activity != null) {
                vehicleChargeMapService.startHome(activity);
            }
            // Returns true even when no map opened because the service or the activity was
            // missing, so the caller treats the page type as handled.
            return true;
        }
        return false;
    }
}
