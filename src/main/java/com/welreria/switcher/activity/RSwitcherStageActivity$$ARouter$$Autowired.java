/*
 * Copies the "subIndex" string extra from the intent of a target RSwitcherStageActivity into that
 * activity's public subIndex field.
 */
package com.welreria.switcher.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RSwitcherStageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RSwitcherStageActivity substitute = (RSwitcherStageActivity)target;
    // When the intent has no "subIndex" extra the field becomes null, which getSubIndex treats as
    // "no sub-tab" and turns into -1.
    substitute.subIndex = substitute.getIntent().getStringExtra("subIndex");
  }
}
