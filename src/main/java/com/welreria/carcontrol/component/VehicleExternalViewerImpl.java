/*
 * Opens pages outside the vehicle module on its behalf. Each method looks up the target's router
 * provider and navigates only when that provider is registered. The exhibition page is reached by
 * setting FinancialDataManager's intercept flag, selecting tab 2 through SwitcherService, then
 * navigating to the switcher's stage path; exhibitionPageIsShowing tests the same tab index. The
 * other methods open a social news detail, the online service page, the message center and the
 * order page.
 */
package com.welreria.carcontrol.component;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.carcontrol.business.FinancialDataManager;
import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.vehicle.core.component.viewer.VehicleExternalViewer;

import org.json.JSONObject;

public class VehicleExternalViewerImpl implements VehicleExternalViewer {

    @Override
    public void showExhibitionPage() {
        // Set before any lookup, so the flag is raised even when neither router service is
        // available.
        FinancialDataManager.getInstance().setIntercept(true);
        SwitcherService stagePathService = RouterManager.getInstance().getService(SwitcherService.class);
        if (null != stagePathService) {
            // Tab index 2 is also the value exhibitionPageIsShowing tests, so the two must change
            // together.
            stagePathService.selectTab(2);
        }
        SwitcherRouterConstantsProvider switcherRouterConstantsProvider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
        if (null != switcherRouterConstantsProvider) {
            RouterManager.getInstance().navigation(switcherRouterConstantsProvider.getSwitcherModuleStagePath());
        }
    }

    @Override
    public void showManualVideoDetailPage(String message) {
        try {
            // The message must be a JSON object with an "informationId" field. Bad JSON or a
            // missing field throws, the catch below handles it, and nothing opens.
            JSONObject data = NBSJSONObjectInstrumentation.init(message);
            String infoId = data.getString("informationId");
            SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
            if (null != socialRouteProvider)
            {
                Bundle bundle = new Bundle();
                // The bundle key name is taken from the social provider's extras rather than
                // defined here.
                String name= socialRouteProvider.getSocialExtra().keyActivityDetailId();
                bundle.putString(name,infoId);
                String socialNeswDetailPath=socialRouteProvider.getSocialNeswDetailPath();
                RouterManager.getInstance().navigation(socialNeswDetailPath, bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOnlineServicePage() {
        OnlineServiceRouterProvider onlineServiceRouterProvider = RouterManager.getInstance().getService(OnlineServiceRouterProvider.class);
        if (onlineServiceRouterProvider != null){
            String onlineServiceRouterPath = onlineServiceRouterProvider.getOnlineServiceRouterPath();
            // These two methods navigate through ARouter directly instead of
            // RouterManager.navigation.
            ARouter.getInstance().build(onlineServiceRouterPath).navigation();
        }
    }

    @Override
    public void showMessageCenterPage() {
        MessageCenterRouteProvider messageCenterRouteProvider = RouterManager.getInstance().getService(MessageCenterRouteProvider.class);
        if (messageCenterRouteProvider != null) {
            String messageCenterPath = messageCenterRouteProvider.getRWSystemMessagePath();
            ARouter.getInstance().build(messageCenterPath).navigation();
        }
    }

    @Override
    public void showOrderPager() {
        InternalUtils.showOrderPage();
    }

    @Override
    public boolean exhibitionPageIsShowing() {
        // Looks up SwitcherService through ARouter, while showExhibitionPage uses RouterManager;
        // returns false when the service is missing.
        SwitcherService switcherService = ARouter.getInstance().navigation(SwitcherService.class);
        if (switcherService != null && switcherService.getCurTabIndex() == 2) {
            return true;
        }
        return false;
    }
}
