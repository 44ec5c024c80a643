/*
 * Copies four string extras of the launching Intent into the matching fields of a
 * RepairOrderCommentDetailActivity, using the keys named in its @Autowired annotations. The
 * activity runs it through ARouter's inject call. An extra missing from the Intent leaves its
 * field null.
 */
package com.welreria.appointrepair.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepairOrderCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairOrderCommentDetailActivity substitute = (RepairOrderCommentDetailActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("book_order_id");
    substitute.mAscFullName = substitute.getIntent().getStringExtra("dealer_name");
    substitute.mFromAct = substitute.getIntent().getStringExtra("from_activity");
    substitute.mAddCommentType = substitute.getIntent().getStringExtra("add_comment_type");
  }
}
