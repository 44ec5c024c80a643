/*
 * Copies the browser screen's settings from the launching Intent into AppBrowserActivity's
 * package-private fields. Each field is read as a string extra under the key shown. An extra that
 * is absent leaves its field null, and initBeforeViewCreated then fills some of those gaps from
 * the URL. The target must be an AppBrowserActivity, because it is cast directly.
 */
package com.rm.module.browser;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppBrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppBrowserActivity substitute = (AppBrowserActivity)target;
    substitute.mNeedNavigation = substitute.getIntent().getStringExtra("NAVIGATIONBAR");
    substitute.isDisableReturnKey = substitute.getIntent().getStringExtra("key_ds_return_key");
    substitute.isSupportSwipeBack = substitute.getIntent().getStringExtra("key_ds_swipe_back");
    substitute.mTitle = substitute.getIntent().getStringExtra("key_ds_title");
    substitute.useHtmlTitle = substitute.getIntent().getStringExtra("key_ds_use_h5_title");
    substitute.mOrientation = substitute.getIntent().getStringExtra("key_ds_landscape");
    substitute.mUrl = substitute.getIntent().getStringExtra("key_ds_url");
    substitute.mNeedNavigationShare = substitute.getIntent().getStringExtra("NavigationbarShare");
    substitute.mVipTag = substitute.getIntent().getStringExtra("SHOW_VIP_DIALOG");
  }
}
