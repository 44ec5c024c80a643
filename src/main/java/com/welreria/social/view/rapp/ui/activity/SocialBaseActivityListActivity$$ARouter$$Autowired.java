/*
 * Looks up ARouter's serialization service, then copies the launching intent's "activityAddress"
 * string extra into the list screen's addressJson field, so that the screen can parse it during
 * setup.
 */
package com.welreria.social.view.rapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialBaseActivityListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialBaseActivityListActivity substitute = (SocialBaseActivityListActivity)target;
    substitute.addressJson = substitute.getIntent().getStringExtra("activityAddress");
  }
}
