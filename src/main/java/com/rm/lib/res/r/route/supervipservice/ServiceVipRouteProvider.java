/*
 * Supplies the super-VIP service module's route paths as strings, including a fragment's path and
 * its init provider's path, so callers reach them by path alone.
 */
package com.rm.lib.res.r.route.supervipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths of the super-VIP service module.
 */
public interface ServiceVipRouteProvider extends IProvider {

    String getSuperVipServiceFragment();

    String getSuperVipServicePrivilege();

    String getSuperVipServiceSwitchPath();

    String getSuperVipServiceRoadRescuePath();

    String getSuperVipServiceCommonPosterPath();

    String getSuperVipServiceInitPath();
}
