/*
 * Fills SocialTagListActivity's tagId and title from the launching Intent's string extras named
 * "tagId" and "title"; a missing extra leaves its field null.
 */
package com.welreria.social.view.rapp.ui.information;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialTagListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SocialTagListActivity, or the cast throws.
    SocialTagListActivity substitute = (SocialTagListActivity)target;
    substitute.tagId = substitute.getIntent().getStringExtra("tagId");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
