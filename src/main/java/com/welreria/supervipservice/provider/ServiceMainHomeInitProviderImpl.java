/*
 * Runs once the home screen exists, through the path ServiceInit registers, and hands the shop
 * WebView processor's route to the WebView event manager.
 */
package com.welreria.supervipservice.provider;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider;
import com.rm.lib.res.r.provider.WebViewEventManagerProvider;

/**
 * SERVICE模块在Home首页加载后，需要初始化的 Provider
 */
public class ServiceMainHomeInitProviderImpl implements InitOnHomeActivityCreatedProvider {

	private WebViewEventManagerProvider webViewEventManagerProvider;
	
	@Override
	public void init(Context context) {
		
	}
	
	@Override
	public void onInit() {
		// 注册 WebView 事件处理 Provider
		if (webViewEventManagerProvider == null) {
			// The manager is looked up lazily and cached. If it was not found, the next onInit
			// call tries the lookup again.
			webViewEventManagerProvider = RouterManager.getInstance().getService(WebViewEventManagerProvider.class);
		}
		
		if (webViewEventManagerProvider != null) {
			webViewEventManagerProvider.registerEventProvider("/RServiceModules/serviceShopWebViewProcessService");

		}
	}
}
