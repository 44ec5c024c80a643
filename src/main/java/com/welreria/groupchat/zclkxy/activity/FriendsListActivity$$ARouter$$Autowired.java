/*
 * Copies the "type" string extra from the launching Intent into the field of the same name on the
 * FriendsListActivity it receives.
 */
package com.welreria.groupchat.zclkxy.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendsListActivity substitute = (FriendsListActivity)target;
    // getStringExtra returns null when the extra is absent, which replaces the field's default
    // "0".
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
