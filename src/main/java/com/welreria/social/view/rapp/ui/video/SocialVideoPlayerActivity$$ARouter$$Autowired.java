/*
 * Fills a SocialVideoPlayerActivity's title, path and coverImg fields from the same-named string
 * extras of its launching intent, with ARouter passing the activity in as target.
 */
package com.welreria.social.view.rapp.ui.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialVideoPlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target, and an absent extra leaves its
    // field null.
    SocialVideoPlayerActivity substitute = (SocialVideoPlayerActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.coverImg = substitute.getIntent().getStringExtra("coverImg");
  }
}
