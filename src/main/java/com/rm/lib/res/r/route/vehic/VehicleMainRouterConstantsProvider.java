/*
 * Declares an ARouter provider contract for vehicle main route paths. The web-view and
 * HTML-to-native paths default to null unless an implementation overrides them.
 */
package com.rm.lib.res.r.route.vehic;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VehicleMainRouterConstantsProvider extends IProvider {
    String getInitServicePath();

    String getExhibitionFragmentPath();

    default String getWebViewProcessRouterPath(){
        return null;
    }

    default String getHtmlToNativeRouterPath(){
        return null;
    }
}
