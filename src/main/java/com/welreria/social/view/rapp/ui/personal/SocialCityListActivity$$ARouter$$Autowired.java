/*
 * Copies the string extras "cityName", "areaName" and "cityId" from the launching Intent into the
 * fields selectedCity, areaType and cityId of the SocialCityListActivity passed in. ARouter runs
 * this when the activity calls ARouter.getInstance().inject(this).
 */
package com.welreria.social.view.rapp.ui.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialCityListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialCityListActivity substitute = (SocialCityListActivity)target;
    // A missing extra leaves the field null, and the activity then treats the page as province
    // level.
    substitute.selectedCity = substitute.getIntent().getStringExtra("cityName");
    substitute.areaType = substitute.getIntent().getStringExtra("areaName");
    substitute.cityId = substitute.getIntent().getStringExtra("cityId");
  }
}
