/*
 * Turns each service-menu action into navigation for one kind of user. Most actions first check
 * the network, which shows a toast when offline, and then check login, then hand off to a provider
 * looked up from RouterManager. Others open a poster page keyed by "service_code", open a web
 * view, or ask the presenter to act. The two help actions build a bottom-sheet menu dialog kept in
 * a field, and release() dismisses and drops it.
 */
package com.welreria.supervipservice.state;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.res.r.provider.VehicleChargeMapService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.constant.ServiceConstant;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.util.Utils;

import java.util.ArrayList;

public class RappState implements ServiceState {

    /**
     * Holds the dialog from the most recent goServiceHelp or goOneKeyServiceHelp call; each call
     * assigns a new one here, and release() clears it through dismissDialog().
     */
    private MgBottomDialog mgBottomDialog;

    /**
     * Dismisses only a dialog that is still showing, but nulls the field in every case, so a
     * second call does nothing and no window is kept after release.
     */
    private void dismissDialog() {
        if (mgBottomDialog != null) {
            if (mgBottomDialog.isShowing()) {
                mgBottomDialog.dismiss();
            }
            mgBottomDialog = null;
        }
    }

    /**
     * This state gives the flow service no destination, so the StateManager call reaches nothing.
     */
    @Override
    public void goFlowServiceActivity(Context context) {
    }

    @Override
    public void goServiceHelp(Context context) {
        // Menu order fixes the click positions below: index 0 is online service and index 1 is the
        // hotline, so inserting or reordering entries needs the switch changed to match.
        ArrayList<String> menus = new ArrayList<>();
        menus.add(context.getString(R.string.service_online_service));
        menus.add(context.getString(R.string.service_hot_line_R));

        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(context);
        if (menus.size() > 0) {
            for (String menu : menus) {
                builder.addMenu(menu);
            }
        }
        mgBottomDialog = builder.setOnMenuClickListener((view, position) -> {
            switch (position) {
                case 0:
                    // The online service route is resolved at click time; if no provider is
                    // registered, the tap does nothing.
                    OnlineServiceRouterProvider rService = RouterManager.getInstance().getService(OnlineServiceRouterProvider.class);
                    if (rService != null) {
                        String routerPath = rService.getOnlineServiceRouterPath();
                        RouterManager.getInstance().navigation(routerPath);
                    }

                    break;
                case 1:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number comes from a string resource; ACTION_DIAL only opens the dialer
                    // with the number filled in and does not place the call.
                    intent.setData(Uri.parse("tel:" + StringUtils.getString(R.string.service_help_call_R)));
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }).create();
    }

    @Override
    public void goChargingService(Context context) {
        // The network check runs before the login check, so an offline user gets the toast
        // whatever their login state, and a failed check returns without navigating.
        if (!checkNetworkConnect(context)) return;
        if (!Utils.isLogin()) return;
        VehicleChargeMapService vehicleChargeMapService = RouterManager.getInstance()
                .getService(VehicleChargeMapService.class);
        if (vehicleChargeMapService != null) {
            // If VehicleChargeMapService is not registered, the call ends silently after both
            // checks pass.
            vehicleChargeMapService.startHome(context);
        }
    }

    @Override
    public void goRepairService(Context context, String posterId) {
        if (!checkNetworkConnect(context)) return;
        if (!Utils.isLogin()) return;
        // Repair, wash, maintenance, pick-up and Didi all use this pattern: network, then login,
        // then the matching ServiceVipRService method, or nothing if that provider is absent.
        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.goRepairService(context);
        }
    }

    @Override
    public void goPickupCarService(Context context, String posterId) {
        if (!checkNetworkConnect(context)) return;
        if (!Utils.isLogin()) return;
        Bundle bundle = new Bundle();
        // "service_code" is the bundle key that the common poster page is given here and in
        // goSpecialChargeService and goPowerTransmissionService.
        bundle.putString("service_code", posterId);
        RouterManager.getInstance().navigation("/RServiceModules/ServiceCommonPosterPage", bundle);
    }

    @Override
    public void goRescueServiceService(Context context) {
        // No network or login check here, so the rescue page opens even offline or logged out.
        RouterManager.getInstance().navigation("/RServiceModules/ServiceRoadRescuePage");
    }

    @Override
    public void goWashCarService(Context context) {
        if (!checkNetworkConnect(context)) return;
        if (!Utils.isLogin()) return;
        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.goWashCarService(context);
        }
    }

    @Override
    public void goMaintenanceService(Context context, String posterId) {
        if (!checkNetworkConnect(context)) return;
        if (!Utils.isLogin()) return;
        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.goMaintenanceService(context);
        }
    }

    @Override
    public void goSpecialChargeService(Context context, String serviceCode, String posterUrl) {
        // The empty case for posterUrl covers null too and opens the poster page for serviceCode
        // without any login check. A non-empty posterUrl first needs login, then goes to a web
        // view. For example, a null posterUrl with code X opens the poster page for X, while a URL
        // with no user logged in returns and does nothing.
        if (TextUtils.isEmpty(posterUrl)) {
            // go poster page
            Bundle bundle = new Bundle();
            bundle.putString("service_code", serviceCode);
            RouterManager.getInstance().navigation("/RServiceModules/ServiceCommonPosterPage", bundle);
        } else {
            if (!Utils.isLogin()) return;
            // The false sits in the argument that StateManager.goHongQiaoParkService fills from
            // its isAddLoginInfo flag.
            Utils.goWebViewPage(posterUrl, false);
        }
    }

    @Override
    public void goPowerTransmissionService(Context context, String posterId) {
        // Goes straight to the poster page, with no network or login check.
        Bundle bundle = new Bundle();
        bundle.putString("service_code", posterId);
        RouterManager.getInstance().navigation("/RServiceModules/ServiceCommonPosterPage", bundle);
    }

    @Override
    public void goTransportationService(Context context) {
    }

    @Override
    public void goExpressService(Context context) {
    }

    @Override
    public void goPickUpService(Context context) {
        if (!checkNetworkConnect(context)) return;
        if (!Utils.isLogin()) return;
        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.goPickUpService(context);
        }
    }

    @Override
    public void goDidiService(Context context) {
        if (!checkNetworkConnect(context)) return;
        if (!Utils.isLogin()) return;
        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.goDidiService(context);
        }
    }

    @Override
    public void goOneKeyPowerUpService(Context context, String isErSixUrl, String isErSixOwnerPosterPage, ServiceMainPresenter presenter) {
        // An empty isErSixOwnerPosterPage makes the whole call do nothing.
        if (!TextUtils.isEmpty(isErSixOwnerPosterPage)) {

            // String.contains tests whether the given page is a substring of the constant, so an
            // exact match or any part of it opens the constant's own page, not the argument.
            if (ServiceConstant.SUPER_ONEKEY_POWERUP_POSTERPAGE.contains(isErSixOwnerPosterPage)) {
                // go web view
                Utils.goWebViewPage(ServiceConstant.SUPER_ONEKEY_POWERUP_POSTERPAGE, false);
            } else {
                if (!Utils.isLogin()) return;
                // Other pages need login, and then the owner check is left to the presenter with
                // isErSixUrl.
                presenter.isErSixCarOwner(isErSixUrl);
            }
        }
    }

    @Override
    public void goOneKeyServiceHelp(Context context, String customHotkine) {
        ArrayList<String> menus = new ArrayList<>();
        // The single entry is the formatted label; position 0 dials the raw customHotkine value,
        // not the label text.
        menus.add(StringUtils.getString(R.string.service_one_key_hot_line, customHotkine));

        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(context);
        if (menus.size() > 0) {
            for (String menu : menus) {
                builder.addMenu(menu);
            }
        }
        mgBottomDialog = builder.setOnMenuClickListener((view, position) -> {
            switch (position) {
                case 0:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + customHotkine));
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }).create();
    }

    private boolean checkNetworkConnect(Context context) {
        // Returns false after showing the long toast, and every caller returns at once on false.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong(context.getResources().getString(R.string.service_net_error_info));
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        // Only the help dialog is released; no other state is held.
        dismissDialog();
    }

    @Override
    public void goSbCleanService(Context context, String url, String code, ServiceMainPresenter presenter) {
        ILoginService rService = RouterManager.getInstance().getService(ILoginService.class);

        // Login here is judged by a registered ILoginService with a non-empty token and user id,
        // not by Utils.isLogin(), and no network check is made. On success, the token, id, phone,
        // name, url and code all go to presenter.goSbService.
        if (rService != null && !TextUtils.isEmpty(rService.getUserToken()) && !TextUtils.isEmpty(rService.getUserId())) {
            presenter.goSbService(rService.getUserToken(), rService.getUserId(),
                    rService.getPhoneNum(), rService.getUserName(), url, code);
        } else {
            // Without those credentials it opens the login module's path, or does nothing if
            // LoginRouteProvider is not registered.
            LoginRouteProvider loginService = RouterManager.getInstance().getService(LoginRouteProvider.class);
            if (loginService != null) {
                RouterManager.getInstance().navigation(loginService.getLoginModuleLoginPath());
            }
        }
    }

    @Override
    public void goSbDesignatedDrivingService(Context context, String url, String code, ServiceMainPresenter presenter) {
        ILoginService rService = RouterManager.getInstance().getService(ILoginService.class);
        // Same flow as goSbCleanService; only the url and code from the caller tell
        // presenter.goSbService which service to open.
        if (rService != null && !TextUtils.isEmpty(rService.getUserToken()) && !TextUtils.isEmpty(rService.getUserId())) {
            presenter.goSbService(rService.getUserToken(), rService.getUserId(),
                    rService.getPhoneNum(), rService.getUserName(), url, code);

        } else {
            LoginRouteProvider loginService = RouterManager.getInstance().getService(LoginRouteProvider.class);
            if (loginService != null) {
                RouterManager.getInstance().navigation(loginService.getLoginModuleLoginPath());
            }
        }
    }

    /**
     * StateManager.goSecondHandCarService opens its URL itself, so it never calls this method.
     */
    @Override
    public void goSecondHandCarService(Context context) {

    }
}
