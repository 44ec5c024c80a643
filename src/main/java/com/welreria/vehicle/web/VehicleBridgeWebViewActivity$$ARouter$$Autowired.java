/*
 * Fills the routed fields of a VehicleBridgeWebViewActivity from its launch intent when ARouter
 * injects it. Each of the six fields is read as a string from the intent extras under its own key.
 * When the intent has no extras bundle, or a key is missing, the field keeps the value it already
 * held. Only the navigation bar flag uses the bare key NAVIGATIONBAR; the other fields use keys
 * starting with key_ds_.
 */
package com.welreria.vehicle.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VehicleBridgeWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VehicleBridgeWebViewActivity, otherwise this cast throws
    // ClassCastException.
    VehicleBridgeWebViewActivity substitute = (VehicleBridgeWebViewActivity)target;
    substitute.navigationBar = substitute.getIntent().getExtras() == null ? substitute.navigationBar : substitute.getIntent().getExtras().getString("NAVIGATIONBAR", substitute.navigationBar);
    substitute.specialCloseButton = substitute.getIntent().getExtras() == null ? substitute.specialCloseButton : substitute.getIntent().getExtras().getString("key_ds_special_close_button", substitute.specialCloseButton);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("key_ds_title", substitute.title);
    substitute.useH5Title = substitute.getIntent().getExtras() == null ? substitute.useH5Title : substitute.getIntent().getExtras().getString("key_ds_use_h5_title", substitute.useH5Title);
    substitute.landscape = substitute.getIntent().getExtras() == null ? substitute.landscape : substitute.getIntent().getExtras().getString("key_ds_landscape", substitute.landscape);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("key_ds_url", substitute.url);
  }
}
