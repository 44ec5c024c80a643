/*
 * Handles web-to-native jump requests by reading pageType and parameters from the JSON payload
 * into a Bundle. When SwitcherService reports pageType as a home tab path, it navigates to the
 * stage route with pageType stored under the tab-path extra key. Both services are looked up
 * lazily through RouterManager and kept in fields. The method returns true only when navigation is
 * issued.
 */
package com.welreria.switcher.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IRWWebJSProcessor;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;

import java.util.Iterator;

import org.json.JSONObject;

public class HomeWebViewProcessProviderImpl implements IRWWebJSProcessor {
    private static final String KEY_PAGE_TYPE = "pageType";
    private static final String KEY_PARAMETERS = "parameters";
    private SwitcherService switcherService;
    private SwitcherRouterConstantsProvider switcherRouterConstantsProvider;

    @Override
    public boolean webJumpToNativePage(Activity activity, JSONObject data, CompletionHandler handler) {
        // optJSONObject gives null when the key is missing or not an object, and optString gives
        // an empty string when pageType is missing, so both cases fall through to false.
        JSONObject parameters = data.optJSONObject(KEY_PARAMETERS);
        String pageType = data.optString(KEY_PAGE_TYPE);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(pageType)) {
            if (null != parameters) {
                // The whole parameters object is kept as one JSON string. Each of its keys is then
                // flattened below, so a key literally named "parameters" overwrites this string.
                bundle.putString(KEY_PARAMETERS, data.optString(KEY_PARAMETERS));
            }
            if (null != parameters) {
                Iterator<String> iterator = parameters.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Every value is stored via optString, so numbers and nested objects arrive as
                    // their string form.
                    bundle.putString(key, parameters.optString(key));
                }
            }
            // A null lookup is not cached, so the service is looked up again on the next call.
            if (switcherService == null) {
                // 获取切换服务
                switcherService = RouterManager.getInstance().getService(SwitcherService.class);
            }
            if (switcherService != null && switcherService.isHomeTabPath(pageType)) {
                if (switcherRouterConstantsProvider == null) {
                    // 获取路由常量服务
                    switcherRouterConstantsProvider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
                }
                if (switcherRouterConstantsProvider != null) {
                    // Put after the flattened parameters, so pageType overrides any parameter
                    // whose key equals the tab-path key.
                    bundle.putString(switcherRouterConstantsProvider.getSwitcherExtra().getTabPath(), pageType);
                    String switcherModuleStagePath = switcherRouterConstantsProvider.getSwitcherModuleStagePath();
                    RouterManager.getInstance().navigation(switcherModuleStagePath, bundle);
                    return true;
                }
            }
        }
        // Reached when pageType is empty, SwitcherService is unavailable, the path is not a home
        // tab, or the constants provider is unavailable.
        return false;
    }

    @Override
    public void init(Context context) {

    }
}
