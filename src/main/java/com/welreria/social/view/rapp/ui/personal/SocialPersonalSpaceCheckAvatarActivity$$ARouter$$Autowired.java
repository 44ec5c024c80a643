/*
 * When ARouter injects the target activity, copies the string extras "id" and "pic_path" from its
 * launch Intent into its userId and picPath fields. An absent extra sets the field to null, and a
 * target of another type fails the cast.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialPersonalSpaceCheckAvatarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialPersonalSpaceCheckAvatarActivity substitute = (SocialPersonalSpaceCheckAvatarActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("id");
    substitute.picPath = substitute.getIntent().getStringExtra("pic_path");
  }
}
