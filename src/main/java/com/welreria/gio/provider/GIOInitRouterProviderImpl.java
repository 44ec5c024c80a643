/*
 * Supplies the fixed route path "/RGioService/initService" for the GIO init service; init does
 * nothing.
 */
package com.welreria.gio.provider;

import android.content.Context;

import com.rm.lib.res.r.route.gio.GioInitRouterProvider;

public class GIOInitRouterProviderImpl implements GioInitRouterProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public String getGioInitProviderPath() {
        return "/RGioService/initService";
    }

}
