/*
 * Fills InsertUserInfoActivity's fields when ARouter injection runs on it. phone, mvCode and
 * brandCode come from intent extras of the same names, and mineCarCertificationService and
 * loginService are looked up as ARouter services. A missing extra leaves its field null, because
 * getStringExtra returns null for an absent key.
 */
package com.welreria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MineCarCertificationService;

public class InsertUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsertUserInfoActivity substitute = (InsertUserInfoActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.mvCode = substitute.getIntent().getStringExtra("mvCode");
    substitute.brandCode = substitute.getIntent().getStringExtra("brandCode");
    substitute.mineCarCertificationService = ARouter.getInstance().navigation(MineCarCertificationService.class);
    substitute.loginService = ARouter.getInstance().navigation(ILoginService.class);
  }
}
