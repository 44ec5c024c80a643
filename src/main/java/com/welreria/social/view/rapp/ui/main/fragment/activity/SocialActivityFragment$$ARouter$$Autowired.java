/*
 * Copies the "activityType" argument into SocialActivityFragment.mActivityType whenever
 * ARouter.inject is called on that fragment.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialActivityFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialActivityFragment substitute = (SocialActivityFragment)target;
    // Relies on getArguments() being non-null; newInstance always sets a Bundle, and a missing key
    // leaves mActivityType null.
    substitute.mActivityType = substitute.getArguments().getString("activityType");
  }
}
