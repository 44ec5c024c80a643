/*
 * Copies the launching intent's "messageType" string extra into the activity's TYPE field when
 * ARouter inject runs on it. The target passed in must be that activity, or the cast throws.
 */
package com.welreria.social.view.rapp.ui.messagecenter.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialMessageCenterThreeSumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialMessageCenterThreeSumActivity substitute = (SocialMessageCenterThreeSumActivity)target;
    substitute.TYPE = substitute.getIntent().getStringExtra("messageType");
  }
}
