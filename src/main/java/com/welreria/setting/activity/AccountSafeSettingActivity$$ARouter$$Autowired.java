/*
 * Resolves the services that AccountSafeSettingActivity needs through ARouter and writes them into
 * its package-private fields when ARouter.getInstance().inject(activity) is called. Any lookup may
 * yield null if no provider is registered, so the activity null-checks these fields before use.
 */
package com.welreria.setting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;

public class AccountSafeSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AccountSafeSettingActivity; any other object fails this cast with a
    // ClassCastException.
    AccountSafeSettingActivity substitute = (AccountSafeSettingActivity)target;
    substitute.loginService = ARouter.getInstance().navigation(ILoginService.class);
    substitute.loginRouteProvider = ARouter.getInstance().navigation(LoginRouteProvider.class);
    substitute.carService = ARouter.getInstance().navigation(CarService.class);
    substitute.browserRouteProvider = ARouter.getInstance().navigation(BrowserRouteProvider.class);
  }
}
