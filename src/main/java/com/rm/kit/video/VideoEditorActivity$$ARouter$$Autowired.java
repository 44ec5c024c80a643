/*
 * Fills a VideoEditorActivity's videoPath and from fields from the launching Intent's "video_path"
 * and "video_from" string extras when ARouter injects into it.
 */
package com.rm.kit.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoEditorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a VideoEditorActivity, and a missing extra leaves its field
    // null.
    VideoEditorActivity substitute = (VideoEditorActivity)target;
    substitute.videoPath = substitute.getIntent().getStringExtra("video_path");
    substitute.from = substitute.getIntent().getStringExtra("video_from");
  }
}
