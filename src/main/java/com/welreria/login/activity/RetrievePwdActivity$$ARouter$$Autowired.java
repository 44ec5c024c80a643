/*
 * When ARouter injects a RetrievePwdActivity, this copies the launching intent's "mvCode" string
 * extra into the activity's package-visible mvCode field.
 */
package com.welreria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RetrievePwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RetrievePwdActivity substitute = (RetrievePwdActivity)target;
    // getStringExtra returns null when the intent carries no "mvCode" extra, so the field can be
    // null.
    substitute.mvCode = substitute.getIntent().getStringExtra("mvCode");
  }
}
