/*
 * Provider contract the interceptors resolve through ARouter to read brand and login state and to
 * open the login or app-switcher pages.
 */
package com.rm.module.routerinterceptor.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RouterLoginService extends IProvider {

    String getBrandCode();

    boolean isLogin();

    boolean isDebug();

    void navigationLogin(boolean isContinueToBusiness, String interceptPath, Bundle bundle);

    void navigationSwitcher(String interceptPath, Bundle bundle, int flags);

    String getAppSwitcherRouterPath();

}
