/*
 * Fills the detail page's businessId and businessType from the launching Intent's "id" and "type"
 * string extras when ARouter injection runs on that page.
 */
package com.welreria.social.view.rapp.ui.friendarticledetail.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialFriendArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not this activity throws ClassCastException here.
    SocialFriendArticleDetailActivity substitute = (SocialFriendArticleDetailActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("id");
    substitute.businessType = substitute.getIntent().getStringExtra("type");
  }
}
