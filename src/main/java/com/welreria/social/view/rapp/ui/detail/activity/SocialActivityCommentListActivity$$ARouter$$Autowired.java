/*
 * Copies four string extras from the launching intent into fields of
 * SocialActivityCommentListActivity when ARouter injection runs for that activity.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialActivityCommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be that activity; any other object fails the cast with a ClassCastException.
    SocialActivityCommentListActivity substitute = (SocialActivityCommentListActivity)target;
    // The extra key "id" fills businessId; a missing extra writes null over the field.
    substitute.businessId = substitute.getIntent().getStringExtra("id");
    substitute.comment2UserId = substitute.getIntent().getStringExtra("comment2UserId");
    substitute.titleName = substitute.getIntent().getStringExtra("title_name");
    substitute.messageSkipDetailType = substitute.getIntent().getStringExtra("messageSkipDetailType");
  }
}
