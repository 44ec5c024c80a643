/*
 * Fills the activity's tagId from the string intent extra keyed "tagId" when ARouter injects the
 * activity.
 */
package com.welreria.social.view.rapp.ui.information;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialInformationTagActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialInformationTagActivity substitute = (SocialInformationTagActivity)target;
    // tagId stays null when the extra is absent, and the request's isInvalid then rejects it.
    substitute.tagId = substitute.getIntent().getStringExtra("tagId");
  }
}
