/*
 * Fills the target GroupMemberActivity's groupId field from the "groupId" string extra of that
 * activity's own intent; any other target makes the cast throw ClassCastException, and a missing
 * extra leaves groupId null.
 */
package com.welreria.groupchat.zclkxy.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMemberActivity substitute = (GroupMemberActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
