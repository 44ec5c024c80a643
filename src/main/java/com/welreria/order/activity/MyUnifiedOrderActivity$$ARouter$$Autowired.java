/*
 * Copies two string intent extras into MyUnifiedOrderActivity when ARouter inject is called on it:
 * "orderType" goes into mOrderTabIndex and "mall_type" into mOrderBusinessCode. Either field
 * becomes null when its extra is absent. The tab index is parsed later, by the activity.
 */
package com.welreria.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyUnifiedOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyUnifiedOrderActivity substitute = (MyUnifiedOrderActivity)target;
    substitute.mOrderTabIndex = substitute.getIntent().getStringExtra("orderType");
    substitute.mOrderBusinessCode = substitute.getIntent().getStringExtra("mall_type");
  }
}
