/*
 * Supplies the router paths of the browser init service and the web page, plus the extra key names
 * used to configure that page, through the BrowserRouteProvider interface. Callers get the key
 * names from the BrowserExtra returned by getBrowserExtra.
 */
package com.rm.module.browser.service;

import android.content.Context;

import com.rm.lib.res.r.route.browser.BrowserRouteProvider;

public class BrowserRouteProviderImpl implements BrowserRouteProvider {

    /**
     * These path strings are what the getters return, so changing one changes the route every
     * caller of getBrowserInitServicePath or getBrowserPagePath uses.
     */
    public static final String BROWSER_INIT_SERVICE = "/RWebView/service";
    public static final String BROWSER_ACTIVITY_DEFAULT = "/RWebView/showWebViewPage";
    public static final String BROWSER_ROUTE_CONSTANTS = "/RWebView/RouteConstants";
    public static final String KEY_DS_TITLE = "key_ds_title";
    //是否H5 标题替换 本地
    public static final String KEY_DS_USE_H5_TITLE = "key_ds_use_h5_title";
    //是否显示分享按钮
    public static final String KEY_DS_SHARE = "NavigationbarShare";
    //是否显示顶部导航栏
    public static final String KEY_DS_NAVIGATION_BAR = "NAVIGATIONBAR";
    public static final String KEY_DS_RETURN_KEY = "key_ds_return_key";
    public static final String KEY_DS_LANDSCAPE = "key_ds_landscape";
    public static final String KEY_DS_SWIPE_BACK = "key_ds_swipe_back";
    public static final String KEY_DS_URL = "key_ds_url";

    /**
     * No setup is needed; every method returns constants.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getBrowserInitServicePath() {
        return BROWSER_INIT_SERVICE;
    }

    @Override
    public String getBrowserPagePath() {
        return BROWSER_ACTIVITY_DEFAULT;
    }

    @Override
    public BrowserExtra getBrowserExtra() {
        // Each call builds a new anonymous BrowserExtra whose methods only return the constants
        // above. Instances hold no state, and two results are never the same object.
        return new BrowserExtra() {
            @Override
            public String keyDSTitle() {
                return KEY_DS_TITLE;
            }

            @Override
            public String keyDSUseH5Title() {
                return KEY_DS_USE_H5_TITLE;
            }

            @Override
            public String keyDSNavigationShare() {
                return KEY_DS_SHARE;
            }

            @Override
            public String keyDSNavigationBar() {
                return KEY_DS_NAVIGATION_BAR;
            }

            @Override
            public String keyDSReturnKey() {
                return KEY_DS_RETURN_KEY;
            }

            @Override
            public String keyDSLandscape() {
                return KEY_DS_LANDSCAPE;
            }

            @Override
            public String keyDSSwipeBack() {
                return KEY_DS_SWIPE_BACK;
            }

            @Override
            public String keyDSUrl() {
                return KEY_DS_URL;
            }
        };
    }

}
