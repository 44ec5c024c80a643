/*
 * Copies the "vin" extra of the launching intent into GotellDsBridgeActivity.vin when ARouter's
 * inject runs. With no extras or no such key, the field keeps its current value.
 */
package com.welreria.vehicle.bind.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GotellDsBridgeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GotellDsBridgeActivity substitute = (GotellDsBridgeActivity)target;
    substitute.vin = substitute.getIntent().getExtras() == null ? substitute.vin : substitute.getIntent().getExtras().getString("vin", substitute.vin);
  }
}
