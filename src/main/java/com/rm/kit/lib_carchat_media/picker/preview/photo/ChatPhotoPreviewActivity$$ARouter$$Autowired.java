/*
 * Copies the "From" int extra from the launching intent into ChatPhotoPreviewActivity.from when
 * ARouter injects the activity, keeping the field's existing value when the extra is absent.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatPhotoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatPhotoPreviewActivity substitute = (ChatPhotoPreviewActivity)target;
    substitute.from = substitute.getIntent().getIntExtra("From", substitute.from);
  }
}
