/*
 * Copies the string extras "book_order_id", "dealer_name" and "key_is_addcomment" from the
 * launching Intent into the matching MaintainEvaluationDetailActivity fields when ARouter's inject
 * runs in initData. An absent extra leaves its field null.
 */
package com.welreria.appointmaintain.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintainEvaluationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaintainEvaluationDetailActivity substitute = (MaintainEvaluationDetailActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("book_order_id");
    substitute.mDealerName = substitute.getIntent().getStringExtra("dealer_name");
    substitute.mIsAddcomment = substitute.getIntent().getStringExtra("key_is_addcomment");
  }
}
