/*
 * Copies the launching Intent's "id" string extra into SocialActivityDetailsActivity's mActivityId
 * when ARouter's inject is called on that activity, after fetching the SerializationService
 * through ARouter navigation.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialActivityDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialActivityDetailsActivity substitute = (SocialActivityDetailsActivity)target;
    substitute.mActivityId = substitute.getIntent().getStringExtra("id");
  }
}
