package com.rm.lib.res.r.route.carchat;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Paths of the car chat module's init providers.
 */
public interface CarChatRouterProvider extends IProvider {

    String getCarCharInitPath();

    String getCarChat1V1InitPath();
}
