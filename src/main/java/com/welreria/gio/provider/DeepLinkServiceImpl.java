/*
 * Implements DeepLinkService in three parts: it stores the deep-link info handed over by the
 * tracking callback, navigates to a route, and builds share links. linkNextEvent stores the info
 * so getDeeplinkInfo can return it later, and navigationPage(Map) clears it before routing through
 * DeepLinkUtils.navigation. getDeepLinkParam and getPlatformShareUrl both point links at GIO_URL,
 * the encoded download-page address. The brand code comes from a SwitcherService that ARouter
 * looks up lazily and that is kept in a field.
 */
package com.welreria.gio.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.gio.util.DeepLinkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class DeepLinkServiceImpl implements DeepLinkService {

    /**
     * The tag is built from the interface's simple name, not from this class's name.
     */
    private static final String TAG = DeepLinkService.class.getSimpleName();
    /**
     * Holds the map most recently passed to linkNextEvent; navigationPage(Map) sets it back to
     * null.
     */
    private Map<String, String> deepLinkInfo;
    private SwitcherRouterConstantsProvider switcherRouterConstantsProvider;

    @Override
    public void init(Context context) {

    }

    @Override
    public void linkNextEvent(Map<String, String> deepLinkInfo) {
        // The map is stored even when it is null, so a null argument wipes any link stored
        // earlier.
        this.deepLinkInfo = deepLinkInfo;
        if (deepLinkInfo != null) {
            LogUtils.dTag(TAG, "callback:path=" + this.deepLinkInfo.get("path") + "params=" + this.deepLinkInfo.get("params"));
        }
    }

    @Override
    public void navigationPage(Map<String, String> info) {
        // The info is cleared before routing, so getDeeplinkInfo returns null after this call
        // until linkNextEvent runs again.
        deepLinkInfo = null;
        if (info != null) {
            // A missing key becomes an empty string, and DeepLinkUtils.navigation does nothing for
            // an empty path, so info without "path" leads nowhere.
            String path = info.containsKey("path") ? info.get("path") : "";
            String params = info.containsKey("params") ? info.get("params") : "";
            DeepLinkUtils.navigation(path, params);
        }
    }

    @Override
    public void navigationPage() {

    }

    @Override
    public Map<String, String> getDeeplinkInfo() {
        return deepLinkInfo;
    }

    public boolean isHomeTabPath(String path) {
        return false;
    }

    @Override
    public String getDeepLinkParam(String deepLinkPath,Map<String,String> paramsMap) {
        // The path is normalised first; createUrl then yields "GIO_URL?path=/x&params=<base64
        // JSON>", which is URL-encoded as a whole so it fits into one query value.
        String path = DeepLinkUtils.getDeepLinkPath(deepLinkPath);
        String url = DeepLinkUtils.createUrl(GIO_URL, path, paramsMap);
        String encodeUrl = null;
        try {
            encodeUrl = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The leading "&" means callers must append the result to a URL that already has a query.
        return TextUtils.isEmpty(encodeUrl) ? "" : ("&" + "saicDeeplink" + "=" + encodeUrl);
    }

    @Override
    public String getPlatformShareUrl(String deepLinkUrl) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            String newDeeplinkUrl = deepLinkUrl;
            if (!newDeeplinkUrl.contains("brandCode")) {
                if (newDeeplinkUrl.contains("?")) {
                    newDeeplinkUrl = String.format("%s&%s", newDeeplinkUrl, getBrandCodeQuery());
                } else {
                    newDeeplinkUrl = String.format("%s?%s", newDeeplinkUrl, getBrandCodeQuery());
                }
            }
            // The download URL is added only to MUDU_HOST links that lack it.
            if (newDeeplinkUrl.contains(MUDU_HOST) && !newDeeplinkUrl.contains(KEY_APP_DOWNLOAD_URL)) {
                if (newDeeplinkUrl.contains("?")) {
                    newDeeplinkUrl = String.format("%s&%s=%s", newDeeplinkUrl, KEY_APP_DOWNLOAD_URL, GIO_URL);
                } else {
                    newDeeplinkUrl = String.format("%s?%s=%s", newDeeplinkUrl, KEY_APP_DOWNLOAD_URL, GIO_URL);
                }
            }
            if (!newDeeplinkUrl.contains(KEY_SAIC_DEEPLINK)) {
                if (newDeeplinkUrl.contains("?")) {
                    newDeeplinkUrl = String.format("%s&%s=%s", newDeeplinkUrl, KEY_SAIC_DEEPLINK, GIO_URL);
                } else {
                    newDeeplinkUrl = String.format("%s?%s=%s", newDeeplinkUrl, KEY_SAIC_DEEPLINK, GIO_URL);
                }
            }
            return newDeeplinkUrl;
        }

        return deepLinkUrl;
    }

    /**
     * The service is cached after the first successful lookup; a null lookup is tried again on the
     * next call.
     */
    private SwitcherService switcherService;
    private String getBrandCodeQuery() {
        if (switcherService == null) {
            switcherService = ARouter.getInstance().navigation(SwitcherService.class);
        }
        // Without a service the query is "brandCode=" with an empty value.
        return String.format("%s=%s", KEY_BRAND_CODE, switcherService != null ? switcherService.getBrandCode() : "");
    }

    @Override
    public Bundle getBundle(String params) {
        return DeepLinkUtils.getBundle(params);
    }

    @Override
    public void destroy() {

    }

    private static final String MUDU_HOST = "mudu.tv";
    private static final String KEY_BRAND_CODE = "brandCode";
    private static final String KEY_APP_DOWNLOAD_URL = "appDownloadUrl";
    private static final String KEY_SAIC_DEEPLINK = "saicDeeplink";
    /**
     * This is evaluated once, when the class loads, using the social host configured at that
     * moment. It goes through EncodeUtils.urlEncode, so its "/" and "#" are escaped when it is
     * used as a query value.
     */
    private static final String GIO_URL = EncodeUtils.urlEncode(String.format("%s/common/rh5/#/pages/downloadPage/index", BaseUrlConfig.getSocialHost()));
}
