/*
 * Fills the target GroupQRCodeActivity's groupId and groupName fields from the matching string
 * extras of its intent; a missing "groupName" extra replaces the field's "" default with null.
 */
package com.welreria.groupchat.zclkxy.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupQRCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupQRCodeActivity substitute = (GroupQRCodeActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
