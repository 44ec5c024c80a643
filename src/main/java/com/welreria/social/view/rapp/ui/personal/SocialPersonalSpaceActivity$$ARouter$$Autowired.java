/*
 * Copies extras from the launching intent into a personal-space activity when the router calls
 * inject: "id" becomes the viewed user's id, the two tracking keys fill the page-mode and
 * page-type fields, and any missing extra leaves its field null.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialPersonalSpaceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialPersonalSpaceActivity substitute = (SocialPersonalSpaceActivity)target;
    substitute.spaceUserId = substitute.getIntent().getStringExtra("id");
    substitute.upGioPageMode = substitute.getIntent().getStringExtra("GIO_KEY_PAGEMODULE");
    substitute.upGioPageType = substitute.getIntent().getStringExtra("GIO_KEY_PAGETYPE");
  }
}
