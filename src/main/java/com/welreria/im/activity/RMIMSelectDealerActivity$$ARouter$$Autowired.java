/*
 * Fills RMIMSelectDealerActivity's routing fields: five strings read from the launching intent's
 * extras under keys matching the field names, and a CarChatService looked up through ARouter. The
 * activity triggers this through ARouter.getInstance().inject(this) in setUpView.
 */
package com.welreria.im.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.CarChatService;

public class RMIMSelectDealerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RMIMSelectDealerActivity substitute = (RMIMSelectDealerActivity)target;
    // An absent extra leaves its field null; the strings are forwarded unchanged to
    // showUnBindReasonDialog when the user commits.
    substitute.saId = substitute.getIntent().getStringExtra("saId");
    substitute.saleName = substitute.getIntent().getStringExtra("saleName");
    substitute.saMobile = substitute.getIntent().getStringExtra("saMobile");
    substitute.saImg = substitute.getIntent().getStringExtra("saImg");
    substitute.dealerCode = substitute.getIntent().getStringExtra("dealerCode");

    substitute.carChatService = ARouter.getInstance().navigation(CarChatService.class);
  }
}
