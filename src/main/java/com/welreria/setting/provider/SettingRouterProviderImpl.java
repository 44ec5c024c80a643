/*
 * Exposes the settings module's page route through SettingRouterProvider; init does nothing, and
 * the path is a constant from SettingRouterConstants.
 */
package com.welreria.setting.provider;

import android.content.Context;

import com.rm.lib.res.r.route.setting.SettingRouterProvider;
import com.welreria.setting.constant.SettingRouterConstants;

/**
 * description: 设置模块对外提供的路由路径
 */
public class SettingRouterProviderImpl implements SettingRouterProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getAppSettingPagePath() {
        return SettingRouterConstants.SETTING_ACTIVITY_SETTING;
    }
}
