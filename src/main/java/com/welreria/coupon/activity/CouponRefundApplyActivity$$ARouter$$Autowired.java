/*
 * Copies the launching intent's string extras into the package-visible fields of
 * CouponRefundApplyActivity when ARouter's inject is called on that activity, one extra key per
 * field. A field gets null when its key is missing from the intent.
 */
package com.welreria.coupon.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponRefundApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up again on every inject call and kept in this instance.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponRefundApplyActivity substitute = (CouponRefundApplyActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("order_id");
    substitute.mCouponName = substitute.getIntent().getStringExtra("coupon_name");
    // initLayoutView parses min_use_amount as an integer and switches on coupon_price_unit, so a
    // launch that leaves out either key fails when the layout is filled.
    substitute.mCouponMinUseAmount = substitute.getIntent().getStringExtra("min_use_amount");
    substitute.mCouponPriceUnit = substitute.getIntent().getStringExtra("coupon_price_unit");
    substitute.mCouponPrice = substitute.getIntent().getStringExtra("coupon_price");
    substitute.mCouponQuantity = substitute.getIntent().getStringExtra("coupon_quantity");
    substitute.mCouponPhoto = substitute.getIntent().getStringExtra("coupon_photo");
  }
}
