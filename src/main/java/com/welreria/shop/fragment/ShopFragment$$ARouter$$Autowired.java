/*
 * Fills ShopFragment's two @Autowired service fields by looking each provider up through ARouter.
 * ShopFragment.initView starts this with ARouter.getInstance().inject(this). The fragment
 * null-checks both fields before use.
 */
package com.welreria.shop.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;

public class ShopFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if the target is not a ShopFragment.
    ShopFragment substitute = (ShopFragment)target;
    substitute.switcherService = ARouter.getInstance().navigation(SwitcherService.class);
    substitute.iLoginService = ARouter.getInstance().navigation(ILoginService.class);
  }
}
