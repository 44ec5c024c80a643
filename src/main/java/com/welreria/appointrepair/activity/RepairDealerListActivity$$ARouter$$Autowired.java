/*
 * Copies launch arguments into a RepairDealerListActivity: inject reads the "model" and "vin"
 * string extras from the activity's intent into its model and mVin fields, which it reads when
 * requesting dealers.
 */
package com.welreria.appointrepair.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairDealerListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairDealerListActivity substitute = (RepairDealerListActivity)target;
    substitute.model = substitute.getIntent().getStringExtra("model");
        substitute.mVin = substitute.getIntent().getStringExtra("vin");
      }
}
