package com.rm.lib.res.r.route.gio;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Path of the analytics (GIO) init provider.
 */
public interface GioInitRouterProvider extends IProvider {

    String getGioInitProviderPath();
}
