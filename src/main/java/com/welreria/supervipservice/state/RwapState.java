/*
 * Implements the ServiceState actions for one variant. Most go methods share one gate:
 * checkNetworkConnect shows a toast and stops when offline, then Utils.isLogin must pass, and only
 * then is ServiceVipService fetched from RouterManager and handed the context. goServiceHelp
 * instead builds a two-item bottom dialog that leads to a web page or the phone dialer.
 * goChargingService opens the charge map service if one is registered.
 */
package com.welreria.supervipservice.state;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.kit.widget.BottomDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ServiceVipService;
import com.rm.lib.res.r.provider.VehicleChargeMapService;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.constant.ServiceConstant;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.util.Utils;
import com.welreria.supervipservice.widget.ServiceOnlineServiceDialog;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.RwapStateGuard;

/**
 * Holds no fields, so one instance can serve any number of calls and any context passed in.
 */
public class RwapState implements ServiceState {
    public RwapState() {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void goServiceHelp(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // itemClick relies on this order: index 0 is the online-service entry and index 1 is the
        // hotline entry, so inserting an item here shifts both cases.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(context.getString(R.string.service_online_service));
        arrayList.add(context.getString(R.string.service_hot_line_RW));
        // The dialog is not kept in a field or variable, so this method cannot dismiss it later.
        new ServiceOnlineServiceDialog(context, arrayList, new BottomDialog.DialogItemClick() {
            {
                if (this == null) {
                    RwapStateGuard.access$0();
                }
                Exist.started();
            }

            @Override
            public boolean itemClick(int index) {
                if (this == null) {
                    RwapStateGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // Any index other than 0 or 1 matches no case, does nothing and still returns
                // true, just as both handled cases do.
                switch (index) {
                    case 0:
                        Utils.goWebViewPage(ServiceConstant.SUPER_VIP_ONLINE_SERVICE_ADDRESS_RW, false);
                        return true;
                    case 1:
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Example: a resource string of 123 yields the URI tel:123; the string is
                        // appended as is, with no encoding.
                        intent.setData(Uri.parse("tel:" + StringUtils.getString(R.string.service_help_call_RW)));
                        // Precondition: the context must be able to start an activity without
                        // FLAG_ACTIVITY_NEW_TASK, such as an Activity, because that flag is not
                        // added.
                        context.startActivity(intent);
                        return true;
                }
                return true;
            }
        });

    }

    @Override
    public void goChargingService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Network is checked before login, so when offline the user sees only the network toast
        // and the login check never runs.
        if (!checkNetworkConnect(context)) {
            return;
        }

        // A false login result ends the method, and this method shows nothing of its own.
        if (!Utils.isLogin()) {
            return;
        }

        // Here the service is null-checked, so if no charge map service is registered the call
        // ends with no effect.
        VehicleChargeMapService vehicleChargeMapService = RouterManager.getInstance().getService(VehicleChargeMapService.class);
        if (vehicleChargeMapService != null) {
            vehicleChargeMapService.startHome(context);
        }
    }

    @Override
    public void goOneKeyPowerUpService(Context context, String powerLevel, String requestCityName, ServiceMainPresenter presenter) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void goPowerTransmissionService(Context context, String requestCityName) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        // Precondition: ServiceVipService must be registered with RouterManager, since the lookup
        // result is used without a null check and would throw a NullPointerException otherwise.
        RouterManager.getInstance().getService(ServiceVipService.class).goPowerTransmissionService(context);
    }

    @Override
    public void goSpecialChargeService(Context context, String requestCityName, String scatterUrl) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        // This method does not write Exist.started before its checks, unlike most of its siblings.
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }

        RouterManager.getInstance().getService(ServiceVipService.class).goSpecialChargeService(context);
    }

    @Override
    public void goMaintenanceService(Context context, String requestCityName) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        // This uses the same gate as above: the maintenance flow is handed the context only after
        // both checks pass.
        RouterManager.getInstance().getService(ServiceVipService.class).goMaintenanceService(context);
    }

    @Override
    public void goPickupCarService(Context context, String requestCityName) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        RouterManager.getInstance().getService(ServiceVipService.class).goPickupCarService(context);
    }

    @Override
    public void goRepairService(Context context, String requestCityName) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        RouterManager.getInstance().getService(ServiceVipService.class).goRepairService(context);
    }

    @Override
    public void goRescueServiceService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }

        // The rescue flow opens only after both the network and login checks pass, the same gate
        // that every delegating method here uses.
        RouterManager.getInstance().getService(ServiceVipService.class).goRescueServiceService(context);
    }

    @Override
    public void goWashCarService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        RouterManager.getInstance().getService(ServiceVipService.class).goWashCarService(context);
    }

    @Override
    public void goPickUpService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        RouterManager.getInstance().getService(ServiceVipService.class).goPickUpService(context);
    }

    @Override
    public void goDidiService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        RouterManager.getInstance().getService(ServiceVipService.class).goDidiService(context);
    }

    @Override
    public void goSecondHandCarService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void goFlowServiceActivity(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        // This is reached only after the shared gate; a missing ServiceVipService would throw
        // here, as in the other delegating methods.
        RouterManager.getInstance().getService(ServiceVipService.class).goFlowServiceActivity(context);
    }

    @Override
    public void goTransportationService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        RouterManager.getInstance().getService(ServiceVipService.class).goTransportationService(context);
    }

    @Override
    public void goExpressService(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!checkNetworkConnect(context)) {
            return;
        }

        if (!Utils.isLogin()) {
            return;
        }
        // Passes only the context, so the express flow gets no city or other data from this state.
        RouterManager.getInstance().getService(ServiceVipService.class).goExpressService(context);
    }

    /**
     * Returns true when NetworkUtils reports a connection. Otherwise it shows a long toast with
     * the service_net_error_info string and returns false, and every caller then returns at once.
     */
    private boolean checkNetworkConnect(Context context) {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!NetworkUtils.isConnected()) {
            // The text is read from the passed context's resources, so it follows that context's
            // locale.
            ToastUtils.showLong(context.getResources().getString(R.string.service_net_error_info));
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        if (this == null) {
            RwapStateGuard.access$0();
        }
        Exist.started();
        // With no fields or listeners of its own, the class only defers to ServiceState's default
        // release.
        ServiceState.super.release();
    }
}
