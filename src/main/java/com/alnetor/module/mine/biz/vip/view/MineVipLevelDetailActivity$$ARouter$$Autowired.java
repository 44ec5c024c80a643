/*
 * Fills MineVipLevelDetailActivity.brandValue from the launching Intent's "vipRecord" string
 * extra, the key MineVipLevelActivity uses for the R value. The target must be that activity, or
 * the cast throws ClassCastException.
 */
package com.alnetor.module.mine.biz.vip.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineVipLevelDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineVipLevelDetailActivity substitute = (MineVipLevelDetailActivity)target;
    substitute.brandValue = substitute.getIntent().getStringExtra("vipRecord");
  }
}
