/*
 * Copies the "topicId" and "businessId" string extras from the launching Intent into the matching
 * public fields of SocialPublishTopicDetailActivity when ARouter injection runs. It also looks up
 * a SerializationService, which these two string extras do not use.
 */
package com.welreria.social.view.rapp.ui.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialPublishTopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialPublishTopicDetailActivity substitute = (SocialPublishTopicDetailActivity)target;
    substitute.topicId = substitute.getIntent().getStringExtra("topicId");
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
  }
}
