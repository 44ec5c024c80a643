package com.rm.lib.res.r.route.onlineservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route path of the online customer service.
 */
public interface OnlineServiceRouterProvider extends IProvider {

    String getOnlineServiceRouterPath();
}
