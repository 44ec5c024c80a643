/*
 * Checks each ARouter navigation for a browser-page request whose URL contains one of two fixed
 * online-service URLs, and sends it to the native online-service page instead. process asks
 * isOnlineService whether the target path equals the browser page path from BrowserRouteProvider
 * and whether the URL extra matches. On a match it starts the native route and interrupts the
 * original postcard; every other request continues unchanged. Each provider is looked up on first
 * use and cached in a field, and a failed lookup is retried on the next call.
 */
package com.rm.module.routerinterceptor.interceptors;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;
import com.rm.module.routerinterceptor.provider.RouterLoginService;

public class BrandSwitchInterceptor implements IInterceptor {

    private static final String TAG = "BrandSwitchInterceptor";

    private static final String WEBVIEW_ROUTER_PATH = "/RWebView/showWebViewPage";
    private static final String URL_KEY = "URL";//参考外链跳转下舞哦那是传输的键值
    private static final String ONLINE_SERVICE_OLD_QA = "https://robot-test-pv.example/robot/h5chat_SQ.html";
    private static final String ONLINE_SERVICE_OLD_P = "https://robot-pv.example/robot/h5chat_SQ.html";

    private static final String NEED_INTERCTPTOR_BRAND = "need_interceptor_brand";

    private RouterLoginService routerInterceptorService;
    private BrowserRouteProvider browserRouteProvider;
    private OnlineServiceRouterProvider onlineServiceRouterProvider;

    private static final String BRAND_CODE_R = "4";

    private static final String BRAND_LAST_CHAR_R = "/R";
    private static final String BRAND_LAST_CHAR_RW = "/RW";

    private String getBrandCode() {
        if (routerInterceptorService == null) {
            routerInterceptorService = ARouter.getInstance().navigation(RouterLoginService.class);
        }
        return routerInterceptorService != null ? routerInterceptorService.getBrandCode() : null;
    }

    /**
     * Returns true only when the browser provider resolves, its page path is non-empty and equal
     * to path, and the page URL contains either constant. Because the test uses contains, a URL
     * with query text appended after the constant still matches.
     */
    private boolean isOnlineService(String path, Bundle bundle) {
        if (browserRouteProvider == null) {
            browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        }
        if (browserRouteProvider != null) {
            String routerWebView = browserRouteProvider.getBrowserPagePath();
            if (!TextUtils.isEmpty(routerWebView)) {
                if (routerWebView.equals(path)) {
                    String tempUrl = bundle.getString(browserRouteProvider.getBrowserExtra().keyDSUrl());
                    // The URL is read first under the provider's own extra key and then under
                    // URL_KEY, so requests built with either key are recognised.
                    if (TextUtils.isEmpty(tempUrl)) {
                        tempUrl = bundle.getString(URL_KEY);
                    }
                    if (!TextUtils.isEmpty(tempUrl)
                            && (tempUrl.contains(ONLINE_SERVICE_OLD_QA) || tempUrl.contains(ONLINE_SERVICE_OLD_P))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        boolean isOnlineService = isOnlineService(path, postcard.getExtras());
        if (isOnlineService) {
            if (onlineServiceRouterProvider == null) {
                onlineServiceRouterProvider = RouterManager.getInstance().getService(OnlineServiceRouterProvider.class);
            }
            // If the provider or its route path is missing, control falls through to onContinue
            // and the web page opens as first requested.
            if (onlineServiceRouterProvider != null && !TextUtils.isEmpty(onlineServiceRouterProvider.getOnlineServiceRouterPath())) {
                // The native route replaces the request, and the original postcard is
                // interrupted here.
                RouterManager.getInstance().navigation(onlineServiceRouterProvider.getOnlineServiceRouterPath());
                callback.onInterrupt(new RuntimeException("Replaced by native online-service route"));
                return;
            }
        }
        // Each branch ends in exactly one onContinue or onInterrupt call, which ARouter needs in
        // order to finish or cancel the navigation.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
