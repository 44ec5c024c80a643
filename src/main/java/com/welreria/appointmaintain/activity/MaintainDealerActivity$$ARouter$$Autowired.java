/*
 * Copies three string extras from a MaintainDealerActivity's launching intent into its fields when
 * ARouter injection runs on that activity; a missing extra leaves its field null.
 */
package com.welreria.appointmaintain.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintainDealerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a MaintainDealerActivity, or this cast throws ClassCastException.
    MaintainDealerActivity substitute = (MaintainDealerActivity)target;
    substitute.vehicleVin = substitute.getIntent().getStringExtra("key_vehicle_vin");
    substitute.serviceCode = substitute.getIntent().getStringExtra("key_service_code");
    substitute.mVehicleModel = substitute.getIntent().getStringExtra("key_vehicle_model");
  }
}
