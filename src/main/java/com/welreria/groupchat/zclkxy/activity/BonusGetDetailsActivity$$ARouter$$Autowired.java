/*
 * When ARouter injects a BonusGetDetailsActivity, copies the bonusId, openid and send_type extras
 * from its Intent into the matching fields.
 */
package com.welreria.groupchat.zclkxy.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BonusGetDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BonusGetDetailsActivity substitute = (BonusGetDetailsActivity)target;
    // getStringExtra returns null for a missing key, which replaces the empty-string default,
    // while send_type falls back to its current value.
    substitute.bonusId = substitute.getIntent().getStringExtra("bonusId");
    substitute.openid = substitute.getIntent().getStringExtra("openid");
    substitute.send_type = substitute.getIntent().getIntExtra("send_type", substitute.send_type);
  }
}
