/*
 * Copies two extras from the launching intent into a SendPointsActivity: the "openid" string and
 * the "send_type" int. For send_type, the field's current value is the default when the extra is
 * absent.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendPointsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendPointsActivity substitute = (SendPointsActivity)target;
    substitute.openid = substitute.getIntent().getStringExtra("openid");
    // send_type starts at 0, so a missing extra leaves it 0.
    substitute.send_type = substitute.getIntent().getIntExtra("send_type", substitute.send_type);
  }
}
