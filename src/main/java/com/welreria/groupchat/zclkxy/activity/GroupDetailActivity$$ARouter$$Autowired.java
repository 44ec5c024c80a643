/*
 * Copies the "groupId" string extra from the launch intent into the groupId field of the target,
 * which must be a GroupDetailActivity or the cast throws. It looks up ARouter's
 * SerializationService first.
 */
package com.welreria.groupchat.zclkxy.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupDetailActivity substitute = (GroupDetailActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
