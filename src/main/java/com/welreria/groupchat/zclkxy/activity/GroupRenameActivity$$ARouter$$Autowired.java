/*
 * Fills the target GroupRenameActivity's groupId from the "groupId" extra and its type from the
 * "grouptype" int extra; when "grouptype" is absent, type keeps its current value, which is 0
 * (nickname editing) unless something changed it.
 */
package com.welreria.groupchat.zclkxy.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupRenameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupRenameActivity substitute = (GroupRenameActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
    substitute.type = substitute.getIntent().getIntExtra("grouptype", substitute.type);
  }
}
