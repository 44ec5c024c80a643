/*
 * Copies the two string extras from the launching intent into SocialCardListActivity's
 * package-visible fields when ARouter injects the activity. The activity triggers this from
 * initData.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialCardListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialCardListActivity substitute = (SocialCardListActivity)target;
    // These extra keys are the same ones the activity uses in the broadcast it sends on save.
    substitute.cardInfoDataJson = substitute.getIntent().getStringExtra("BROADCAST_CARD_INFO_DATA");
    substitute.cardType = substitute.getIntent().getStringExtra("BROADCAST_CARD_TYPE");
  }
}
