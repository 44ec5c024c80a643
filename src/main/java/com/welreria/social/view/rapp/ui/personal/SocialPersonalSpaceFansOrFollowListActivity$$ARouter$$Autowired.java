/*
 * Copies four string extras from the launching Intent into the fans-or-follow list activity's
 * fields: page_type, id, GIO_KEY_PAGEMODULE and GIO_KEY_PAGETYPE. ARouter calls inject with the
 * activity as target.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialPersonalSpaceFansOrFollowListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target. An absent extra leaves its field
    // null, which initData then treats as empty.
    SocialPersonalSpaceFansOrFollowListActivity substitute = (SocialPersonalSpaceFansOrFollowListActivity)target;
    substitute.pageType = substitute.getIntent().getStringExtra("page_type");
    substitute.userId = substitute.getIntent().getStringExtra("id");
    
    substitute.upGioPageMode = substitute.getIntent().getStringExtra("GIO_KEY_PAGEMODULE");
    substitute.upGioPageType = substitute.getIntent().getStringExtra("GIO_KEY_PAGETYPE");
  }
}
