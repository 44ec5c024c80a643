/*
 * Copies the intent's "refundNo" string extra into CouponRefundDetailActivity.mRefundOrderNum when
 * ARouter injects that activity. If the key is missing the field gets null, and that null is what
 * the detail request and the retry then receive.
 */
package com.welreria.coupon.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponRefundDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponRefundDetailActivity substitute = (CouponRefundDetailActivity)target;
    substitute.mRefundOrderNum = substitute.getIntent().getStringExtra("refundNo");
  }
}
