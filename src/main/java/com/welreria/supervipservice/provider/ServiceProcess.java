/*
 * Handles a JavaScript call from a WebView page, opening the service shop detail page for the
 * store id the page sends.
 */
package com.welreria.supervipservice.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IRWWebJSProcessor;

import org.json.JSONObject;

/**
 * WebView 调用 Android 需要实现的方法
 */
public class ServiceProcess implements IRWWebJSProcessor {

	@Override
	public void init(Context context) {

	}
	
	/**
	 * <pre>
	 *     详情
	 * </pre>
	 */
	@Override
	public boolean webStoreDetail(Activity activity, JSONObject parseObject, CompletionHandler handler) {
		// optString gives an empty string when storeId is absent, so a missing id returns false
		// and opens nothing. A present id is passed on as dealerCode, and returning true reports
		// that the call was handled.
		String storeId = parseObject.optString("storeId");
		if (!TextUtils.isEmpty(storeId)) {
			Bundle bundle = new Bundle();
			bundle.putString("dealerCode",storeId);
			RouterManager.getInstance().navigation("/RServiceShopModule/showServiceShopDetailPage",bundle);
			return true;
		}
		return false;
	}
}
