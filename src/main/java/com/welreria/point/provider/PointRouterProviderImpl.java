/*
 * Supplies the route path of the points home page to PointRouteProvider callers; its init does
 * nothing.
 */
package com.welreria.point.provider;

import android.content.Context;

import com.rm.lib.res.r.route.point.PointRouteProvider;

public class PointRouterProviderImpl implements PointRouteProvider {


    @Override
    public String getPointHomePagePath() {
        return "/RPoint/showMyCreditsPage";
    }

    @Override
    public void init(Context context) {

    }
}
