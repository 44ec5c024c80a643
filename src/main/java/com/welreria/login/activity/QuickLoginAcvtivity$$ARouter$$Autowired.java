/*
 * Copies routed values into a QuickLoginAcvtivity. inject casts the target and reads the
 * "brandCode" and "intercepted_path" intent extras into its fields. It then fills five service
 * fields by looking each type up through ARouter.
 */
package com.welreria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.FunctionCodeService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MainSerivce;
import com.rm.lib.res.r.provider.MineCarCertificationService;
import com.rm.lib.res.r.provider.UniAppService;

/**
 * ARouter finds this class by its name suffix when the activity calls
 * ARouter.getInstance().inject(this) in initData.
 */
public class QuickLoginAcvtivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a QuickLoginAcvtivity fails this cast with a ClassCastException.
    QuickLoginAcvtivity substitute = (QuickLoginAcvtivity)target;
    // getStringExtra gives null for an absent extra, so brandCode can be null here; initData fills
    // it afterwards.
    substitute.brandCode = substitute.getIntent().getStringExtra("brandCode");
    substitute.interceptedPath = substitute.getIntent().getStringExtra("intercepted_path");
    substitute.loginService = ARouter.getInstance().navigation(ILoginService.class);
    substitute.mainSerivce = ARouter.getInstance().navigation(MainSerivce.class);
    substitute.mineCarCertificationService = ARouter.getInstance().navigation(MineCarCertificationService.class);
    substitute.functionCodeService = ARouter.getInstance().navigation(FunctionCodeService.class);
    substitute.uniAppService = ARouter.getInstance().navigation(UniAppService.class);
  }
}
