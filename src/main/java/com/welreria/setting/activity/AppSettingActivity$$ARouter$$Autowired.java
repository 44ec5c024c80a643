/*
 * Fills the router-provided service fields of the AppSettingActivity passed to inject, looking
 * each service up by its interface through the ARouter singleton. The activity triggers this from
 * setUpView through ARouter.getInstance().inject(this), before its listeners and login check read
 * these fields.
 */
package com.welreria.setting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SettingService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;

public class AppSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast is unchecked, so any target other than an AppSettingActivity throws
    // ClassCastException here.
    AppSettingActivity substitute = (AppSettingActivity)target;
    // These four fields are package-private in the activity, so they can be written from this
    // class, and the activity null-checks each one before use.
    substitute.loginService = ARouter.getInstance().navigation(ILoginService.class);
    substitute.settingService = ARouter.getInstance().navigation(SettingService.class);
    substitute.browserRouteProvider = ARouter.getInstance().navigation(BrowserRouteProvider.class);
    substitute.carService = ARouter.getInstance().navigation(CarService.class);
  }
}
