/*
 * Supplies the route paths of the in-app browser page and its init service. It also supplies
 * BrowserExtra, whose methods give the key names under which a caller puts the URL, title,
 * navigation bar, swipe-back, share and orientation options.
 */
package com.rm.lib.res.r.route.browser;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BrowserRouteProvider extends IProvider {

    String getBrowserPagePath();

    String getBrowserInitServicePath();

    BrowserExtra getBrowserExtra();

    public static interface BrowserExtra{

        String keyDSNavigationBar();

        String keyDSUrl();

        String keyDSTitle();

        String keyDSSwipeBack();

        String keyDSReturnKey();

        String keyDSUseH5Title();

        String keyDSNavigationShare();

        String keyDSLandscape();

    }

}
