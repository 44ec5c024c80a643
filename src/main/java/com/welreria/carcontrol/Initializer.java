/*
 * A module start-up hook: init wires up the car-control business component, the identity
 * verification SDK, the login and token listeners, and the vehicle SDK with its platform adapters.
 * On login, the user's profile and token are pushed into VehicleSDKManager, which is then asked
 * for the bound-vehicle list. A logout, a token change from TokenChangeService and an SDK
 * token-expired report all lead to VehicleSDKManager.processOnLogout. The listeners are registered
 * before the SDK setup call. Each service lookup is optional, so a missing login or token service
 * just skips its own wiring.
 */
package com.welreria.carcontrol;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.security.realidentity.RPVerify;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.interfaces.RegisterStatusListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.TokenChangeService;
import com.welreria.carcontrol.component.VehicleAliPaySupporterImpl;
import com.welreria.carcontrol.component.VehicleExternalViewerImpl;
import com.welreria.carcontrol.component.VehicleLogCollectorImpl;
import com.welreria.carcontrol.component.VehicleSMSEnvironmentValidatorImpl;
import com.welreria.carcontrol.component.VehicleSafeDataStoreImpl;
import com.welreria.carcontrol.component.VehicleShareSupporterImpl;
import com.welreria.vehicle.core.VehicleSDKManager;
import com.welreria.vehicle.core.component.param.VehicleDependentParam;
import com.welreria.vehicle.core.error.VehicleGlobalStateChangeReporter;

public final class Initializer implements IProvider {

    @Override
    public void init(Context context) {

        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            // BusinessProvider is initialized here only when the application implements
            // IBaseApplication.
            if (applicationContext instanceof IBaseApplication) {
                BusinessProvider.getInstance().init((IBaseApplication) applicationContext);
            }
        }

        RPVerify.init(context.getApplicationContext());

        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            loginService.setLoginStateChangeListener(new LoginStateChangeListener() {
                @Override
                public void onLogin() {
                    // The service is looked up again at login time instead of reusing the outer
                    // variable, which this one shadows.
                    ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
                    if (loginService != null) {
                        // The phone number fills both the mobile and the user name fields. The
                        // built parameters are injected before the bind-list request, so that
                        // request runs with the new token.
                        VehicleSDKManager.injectDependentParam(new VehicleDependentParam.Builder()
                                .setNickname(loginService.getNickName())
                                .setUserPhotoUrl(loginService.getPhotoUrl())
                                .setMobile(loginService.getPhoneNum())
                                .setToken(loginService.getUserToken())
                                .setUserId(loginService.getUserId())
                                .setUserName(loginService.getPhoneNum())
                                .build());
                        VehicleSDKManager.requestUserBindList();
                    }
                }

                @Override
                public void onLogout() {
                    processOnLogout();
                }

                @Override
                public void onTokenChange() {

                }
            });

            loginService.addRegisterListener(new RegisterStatusListener() {
                @Override
                public void onRegister() {
                    processOnRegister();
                }
            });
        }

        TokenChangeService tokenChangeService = RouterManager.getInstance().getService(TokenChangeService.class);
        if (tokenChangeService != null) {
            // The vehicle SDK treats any token change like a logout.
            tokenChangeService.addOnTokenChangeCallBack(() -> processOnLogout());
        }

        // The second argument is true only when the build environment string equals "p", ignoring
        // case; the third is the app's debug flag. The chained setters register one adapter for
        // each of six SDK capabilities.
        VehicleSDKManager.setupOnApplicationOnCreate((Application) context.getApplicationContext(), BaseUrlConfig.getBuildEnv().equalsIgnoreCase("p"), AppUtils.isAppDebug())
                .setVehicleShareSupporter(new VehicleShareSupporterImpl())
                .setVehicleAliPaySupporter(new VehicleAliPaySupporterImpl())
                .setVehicleSMSEnvironmentValidator(new VehicleSMSEnvironmentValidatorImpl())
                .setVehicleSafeDataStore(new VehicleSafeDataStoreImpl())
                .setVehicleExternalViewer(new VehicleExternalViewerImpl())
                .setVehicleLogCollector(new VehicleLogCollectorImpl());

        VehicleGlobalStateChangeReporter.registerVehicleStateChangeListener(new VehicleGlobalStateChangeReporter.VehicleStateChangeListener() {
            @Override
            public void onTokenExpired() {
                // Logout processing always runs first. In the "pp" environment the token-failure
                // dialog is then skipped; in any other it is shown over the current top activity.
                processOnLogout();

                if (BaseUrlConfig.getBuildEnv().equalsIgnoreCase("pp")) {
                    return;
                }

                TokenChangeService tokenChangeService = RouterManager.getInstance().getService(TokenChangeService.class);
                if (tokenChangeService != null) {
                    tokenChangeService.showTokenFailDialog(ActivityUtils.getTopActivity(), "");
                }
            }

            @Override
            public void onUnbindAndNoVehicle() {

            }
        });
    }

    private void processOnRegister() {
        VehicleSDKManager.processOnRegister();
    }

    private void processOnLogout() {
        VehicleSDKManager.processOnLogout();
    }
}
