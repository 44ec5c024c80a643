package com.rm.lib.res.r.route.point;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths of the points module.
 */
public interface PointRouteProvider extends IProvider {

    String getPointHomePagePath();
}
