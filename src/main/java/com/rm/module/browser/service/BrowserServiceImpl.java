/*
 * Creates AppWebViewManager instances for callers and keeps a list of router paths to pay-result
 * handlers. registerOnPayResultCallBack adds a path once. The two intercept methods walk that list
 * in registration order, resolve each path through RouterManager, and return true as soon as a
 * WebViewPayHandlerService claims the bundle. Otherwise they return false.
 */
package com.rm.module.browser.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.res.r.provider.WebViewPayHandlerService;
import com.rm.lib.webview.WebViewManager;
import com.rm.module.browser.AppWebViewManager;

import java.util.ArrayList;
import java.util.List;

public class BrowserServiceImpl implements BrowserService {

    private List<String> payHandlerProviderPaths = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public WebViewManager getWebManager() {
        // A new manager on every call, with nothing cached. The overload below passes linkType to
        // the AppWebViewManager constructor.
        return new AppWebViewManager();
    }

    @Override
    public WebViewManager getWebManager(int linkType) {
        return new AppWebViewManager(linkType);
    }

    public boolean interceptPayResultSuccessOrderDetail(Bundle bundle) {
        // With no registered paths the result is false and the router is never asked.
        if (payHandlerProviderPaths != null && payHandlerProviderPaths.size() > 0) {
            for (String providerPath : payHandlerProviderPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof WebViewPayHandlerService) {
                        WebViewPayHandlerService handlerService = (WebViewPayHandlerService) service;
                        // Returns on the first handler that claims the success bundle, so later
                        // handlers are not consulted. Empty paths, unresolved services and
                        // services of another type are skipped.
                        if (handlerService.isInterceptPayResultSuccessCallBack(bundle)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean interceptPayResultFailOrderDetail(Bundle bundle) {
        if (payHandlerProviderPaths != null && payHandlerProviderPaths.size() > 0) {
            for (String providerPath : payHandlerProviderPaths) {
                if (!TextUtils.isEmpty(providerPath)) {
                    Object service = RouterManager.getInstance().getService(providerPath);
                    if (service instanceof WebViewPayHandlerService) {
                        WebViewPayHandlerService handlerService = (WebViewPayHandlerService) service;
                        // Mirror of the success case, but uses isInterceptPayResultFailCallBack,
                        // so a handler can claim failures independently of successes.
                        if (handlerService.isInterceptPayResultFailCallBack(bundle)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void registerOnPayResultCallBack(String payHandlerProviderPath) {
        // Duplicate paths are ignored, so each handler is asked at most once per bundle.
        if (!payHandlerProviderPaths.contains(payHandlerProviderPath)) {
            payHandlerProviderPaths.add(payHandlerProviderPath);
        }
    }
}
