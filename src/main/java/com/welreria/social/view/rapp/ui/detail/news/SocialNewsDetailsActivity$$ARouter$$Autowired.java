/*
 * Fills a SocialNewsDetailsActivity's routed field when ARouter injects it: the target is cast and
 * receives the "id" intent extra as its businessId.
 */
package com.welreria.social.view.rapp.ui.detail.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialNewsDetailsActivity$$ARouter$$Autowired implements ISyringe {


  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialNewsDetailsActivity substitute = (SocialNewsDetailsActivity) target;
    // Reads the extra straight from the intent, so businessId stays null when the caller sent no
    // "id".
    substitute.businessId  = substitute.getIntent().getStringExtra("id");
  }
}
