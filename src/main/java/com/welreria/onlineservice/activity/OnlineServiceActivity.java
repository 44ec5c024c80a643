package com.welreria.onlineservice.activity;

import com.alnetor.lib.onlineservice.OnlineServiceConfig;
import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.webview.BaseWebViewActivity;
import com.rm.lib.webview.WebViewManager;
import com.welreria.r.R;

/**
 * Online customer service (/ROnlineService/showOnlineServicePage): the robot chat page of this
 * environment's key (OnlineServiceConfig) on the robot host, in the app's web view. It replaces the
 * old H5 chat that callers opened in the browser, so it does not go through the browser route
 * (BrandSwitchInterceptor would send that back here).
 */
public class OnlineServiceActivity extends BaseWebViewActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.onlineservice_activity_online_service;
    }

    @Override
    public WebViewManager initWebViewManager() {
        // The browser module's manager, as the browser page uses it; without that module nothing loads.
        BrowserService browserService = RouterManager.getInstance().getService(BrowserService.class);
        return browserService != null ? browserService.getWebManager() : null;
    }

    @Override
    public ExpandWebView initWebView() {
        return findViewById(R.id.webContainer);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        loadUrl(BaseUrlConfig.getRobotoHost() + "/robot/h5chat_SQ.html?sysNum=" + OnlineServiceConfig.getKey());
    }

    @Override
    public void restoreStatusBar() {
        setStatusBar();
    }

    @Override
    public void showClose(boolean isShow) {
    }

    @Override
    public void showTitleBar(boolean isShow) {
    }
}
