/*
 * Injects the fragment's login service through ARouter's service lookup;
 * ARouter.getInstance().inject(fragment) reaches this syringe, which casts the target and assigns
 * the package-visible loginService field.
 */
package com.welreria.mine.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.ILoginService;

public class RMineFlutterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    // The serialization service is fetched on each inject call and held in a field here, but the
    // assignment below does not read it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RMineFlutterFragment substitute = (RMineFlutterFragment)target;
    substitute.loginService = ARouter.getInstance().navigation(ILoginService.class);
  }
}
