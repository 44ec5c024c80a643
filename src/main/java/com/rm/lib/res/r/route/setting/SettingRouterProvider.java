package com.rm.lib.res.r.route.setting;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths of the settings module.
 */
public interface SettingRouterProvider extends IProvider {

    String getAppSettingPagePath();
}
