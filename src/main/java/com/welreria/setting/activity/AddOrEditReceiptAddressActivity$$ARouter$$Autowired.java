/*
 * Copies the string extras "data" and "title" from the launching Intent into
 * AddOrEditReceiptAddressActivity when ARouter injects it. An absent extra leaves its field null,
 * which the activity treats as a new address with the default toolbar title.
 */
package com.welreria.setting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddOrEditReceiptAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddOrEditReceiptAddressActivity substitute = (AddOrEditReceiptAddressActivity)target;
    substitute.jsonData = substitute.getIntent().getStringExtra("data");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
