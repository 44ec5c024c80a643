/*
 * Holds one process-wide instance that fetches the web JS event provider from the router on
 * demand. Callers reach the provider only through getEventProvider.
 */
package com.rm.module.browser.manager;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.module.browser.provider.WebViewEventManagerProviderImpl;
import com.rm.module.initialize.util.Singleton;

public class WebViewEventManager {

    private static final Singleton<WebViewEventManager> SINGLETON = new Singleton<WebViewEventManager>() {
        @Override
        protected WebViewEventManager create() {
            return new WebViewEventManager();
        }
    };
    private WebViewEventManagerProviderImpl eventManagerProvider;

    private WebViewEventManager() {
    }

    public static WebViewEventManager getInstance() {
        return SINGLETON.get();
    }

    public WebViewEventManagerProviderImpl getEventProvider() {
        if (eventManagerProvider == null) {
            // The router is asked again on every call until it returns a
            // WebViewEventManagerProviderImpl. A null or differently typed service leaves the
            // field null, so the method returns null.
            Object service = RouterManager.getInstance().getService("/RWebView/webviewEventManagerProviderImpl");
            if (service instanceof WebViewEventManagerProviderImpl) {
                eventManagerProvider = (WebViewEventManagerProviderImpl) service;
            }
        }
        return eventManagerProvider;
    }
}
