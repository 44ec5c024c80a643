/*
 * When ARouter injects the publish activity, copies the intent's string extras "id",
 * "GIO_KEY_PAGEMODULE" and "GIO_KEY_PAGETYPE" straight into its package-private fields. The
 * activity calls this from initData and then replaces a missing or empty id with the logged-in
 * user's id.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialPersonalSpacePublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialPersonalSpacePublishActivity substitute = (SocialPersonalSpacePublishActivity)target;
    substitute.spaceUserId = substitute.getIntent().getStringExtra("id");
    substitute.upGioPageMode = substitute.getIntent().getStringExtra("GIO_KEY_PAGEMODULE");
    substitute.upGioPageType = substitute.getIntent().getStringExtra("GIO_KEY_PAGETYPE");
  }
}
