/*
 * Supplies the field injection that ARouter runs when the fragment calls
 * ARouter.getInstance().inject(this), looking up services by interface and assigning them to the
 * fragment's fields.
 */
package com.welreria.social.view.rwapp.ui.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.lib.res.r.provider.SwitcherService;

public class RwSocialHomeDiscoveryFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RwSocialHomeDiscoveryFragment substitute = (RwSocialHomeDiscoveryFragment)target;
    // Assigns whatever provider ARouter resolves for SwitcherService; the fragment checks this
    // field for null before using it.
    substitute.switcherService = ARouter.getInstance().navigation(SwitcherService.class);
  }
}
