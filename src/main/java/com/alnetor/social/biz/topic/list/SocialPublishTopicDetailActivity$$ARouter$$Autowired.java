/*
 * Copies the "topicId" and "businessId" string extras from the activity's launching intent into
 * the matching fields, and is reached from initData through ARouter inject. It also looks up a
 * SerializationService, which these two String fields do not need.
 */
package com.alnetor.social.biz.topic.list;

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
