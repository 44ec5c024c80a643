/*
 * Fills the activity's two tracking fields from the launch Intent's string extras. This happens
 * when ARouter.getInstance().inject is called with the activity, which initData does before
 * sending the page-view event.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialModifyPersonInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialModifyPersonInfoActivity substitute = (SocialModifyPersonInfoActivity)target;
    // getStringExtra returns null for an absent extra, so both fields may reach the tracking call
    // as null.
    substitute.upGioPageMode = substitute.getIntent().getStringExtra("GIO_KEY_PAGEMODULE");
    substitute.upGioPageType = substitute.getIntent().getStringExtra("GIO_KEY_PAGETYPE");
  }
}
