/*
 * Fills the title and url fields of a VehicleSimpleWebViewActivity from the key_ds_title and
 * key_ds_url intent extras when ARouter injects it; with no extras bundle, or with a key absent,
 * each field keeps its current value.
 */
package com.welreria.vehicle.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VehicleSimpleWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VehicleSimpleWebViewActivity substitute = (VehicleSimpleWebViewActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("key_ds_title", substitute.title);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("key_ds_url", substitute.url);
  }
}
