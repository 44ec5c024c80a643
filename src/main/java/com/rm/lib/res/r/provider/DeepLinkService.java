/*
 * ARouter provider for deep links: it reads parameters from a string map of link info, routes to
 * pages from that map, and is torn down with destroy.
 */
package com.rm.lib.res.r.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface DeepLinkService extends IProvider {
    /**
     * Both URL hooks return their input unchanged by default.
     */
    default String getPlatformShareUrl(String shareUrl) {
        return shareUrl;
    }

    default String getDeepLinkParamOnlyPath(String url) {
        return url;
    }

    String getDeepLinkParam(String key, Map<String, String> deepLinkInfo);

    Map<String, String> getDeeplinkInfo();

    void linkNextEvent(Map<String, String> deepLinkInfo);

    void navigationPage();

    void navigationPage(Map<String, String> deepLinkInfo);

    void destroy();

    /**
     * The default returns a new, empty Bundle for any path, never null.
     */
    default Bundle getBundle(String path) {
        return new Bundle();
    }

    interface DeepLinkExtras {
        String PATH_KEY = "path";
        String PARAMS_KEY = "params";

    }
}
