/*
 * Supplies fixed router path strings for the car-control module's pages and services. Asking for
 * the init service path also registers this module's home-created init route with the home-init
 * manager, so that getter has a side effect. The other getters only return constants.
 */
package com.welreria.carcontrol.providers;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedManagerProvider;
import com.rm.lib.res.r.route.vehic.VehicleMainRouterConstantsProvider;

public class VehicleMainRouterConstantsProviderImpl implements VehicleMainRouterConstantsProvider {

    private InitOnHomeActivityCreatedManagerProvider initOnHomeActivityCreatedManagerProvider;

    @Override
    public void init(Context context) {

    }

    @Override
    public String getInitServicePath() {
        // The registration runs on every call, so each call registers the same path again before
        // the constant is returned.
        registerHomeInit();
        return "/RWCarControlModule/vehicleMainInitService";
    }

    private void registerHomeInit() {
        initOnHomeActivityCreatedManagerProvider = RouterManager.getInstance().getService(InitOnHomeActivityCreatedManagerProvider.class);
        // If no manager is registered in the router, the path is still returned but nothing is
        // hooked into home-activity creation.
        if(initOnHomeActivityCreatedManagerProvider!=null){
            initOnHomeActivityCreatedManagerProvider.registerInitProviderPath("/RWCarControlModule/vehicleMainHomeRouterService");
        }
    }

    @Override
    public String getExhibitionFragmentPath() {
        return "/RWCarControlModule/showGuestPage";
    }

    @Override
    public String getHtmlToNativeRouterPath() {
        return "/RVehicleHome/htmlToNativeService";
    }

    @Override
    public String getWebViewProcessRouterPath() {
        // This is the same path that the home-created init provider registers with the web-view
        // event manager.
        return "/RBindingVehicles/vehicleWebViewProcessService";
    }
}
