/*
 * Reads the current user's login state through an ILoginService looked up from RouterManager on
 * every call, and opens the login page or reads deep-link parameters through two other routed
 * services. Each method fetches its service fresh rather than caching it. When the service is not
 * registered, each method falls back to a fixed result: false, an empty string, or doing nothing.
 */
package com.welreria.social.util;

import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;

import java.util.Map;

public class SocialLoginUtils {

    public static void clearLogin() {
        ILoginService service = RouterManager.getInstance()
            .getService(ILoginService.class);
        if (service != null) {
            service.clearLogin();
        }
    }

    public static boolean checkLogin() {
        ILoginService service = RouterManager.getInstance()
            .getService(ILoginService.class);
        if (service != null) {
            // TextUtils.isEmpty treats both a null and an empty token as logged out, so only a
            // non-empty token counts as logged in.
            return !TextUtils.isEmpty(service.getUserToken());
        }
        return false;
    }

    public static String getUserId() {
        ILoginService service = RouterManager.getInstance()
            .getService(ILoginService.class);
        if (service != null) {
            return service.getUserId();
        }
        return "";
    }

    public static String getToken() {
        ILoginService service = RouterManager.getInstance()
            .getService(ILoginService.class);
        if (service != null) {
            return service.getUserToken();
        }
        return "";
    }

    public static String getName() {
        ILoginService service = RouterManager.getInstance()
            .getService(ILoginService.class);
        if (service != null) {
            // Despite the method name, this returns the phone number from the login service; the
            // display nickname comes from getNickName.
            return service.getPhoneNum();
        }
        return "";
    }

    public static String getPhotoUrl() {
        ILoginService service = RouterManager.getInstance()
            .getService(ILoginService.class);
        if (service != null) {
            return service.getPhotoUrl();
        }
        return "";
    }

    public static String getNickName() {
        ILoginService service = RouterManager.getInstance()
            .getService(ILoginService.class);
        if (service != null) {
            return service.getNickName();
        }
        return "";
    }

    public static void gotoLogin() {
        LoginRouteProvider service = RouterManager.getInstance()
            .getService(LoginRouteProvider.class);
        if (service != null) {
            // The route path comes from LoginRouteProvider, so nothing is hard-coded here; if that
            // provider is missing, the call does nothing.
            RouterManager.getInstance().navigation(service.getLoginModuleLoginPath());
        }
    }

    /**
     * 参数解析
     *
     * @param partten 参数
     * @return 值
     */
    public static String getDeepLinkParam(String partten, Map liveParams) {
        DeepLinkService service = RouterManager.getInstance().getService(DeepLinkService.class);
        if (service != null) {
            // The pattern and the raw Map are handed to DeepLinkService unchanged; this method
            // does no parsing of its own.
            return service.getDeepLinkParam(partten, liveParams);
        }
        return "";
    }
}
