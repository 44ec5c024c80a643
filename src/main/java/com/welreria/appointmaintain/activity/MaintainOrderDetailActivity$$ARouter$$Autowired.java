/*
 * Copies four string extras from the launching intent into a MaintainOrderDetailActivity's order
 * fields when ARouter injects it: the booking order id, pay id, mall type and the order id used
 * for payment. A missing extra leaves its field null.
 */
package com.welreria.appointmaintain.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintainOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService.class);
    MaintainOrderDetailActivity substitute = (MaintainOrderDetailActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("book_order_id");
    substitute.mPayId = substitute.getIntent().getStringExtra("payId");
    substitute.mMallType = substitute.getIntent().getStringExtra("mall_type");
    substitute.uomOrderId = substitute.getIntent().getStringExtra("book_uom_order_id");
  }
}
