/*
 * Copies two intent string extras onto a SocialActivityListActivity: "activityTopicName" goes into
 * topicName and "activityUpcoming" into isUpcoming.
 */
package com.welreria.social.view.rapp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialActivityListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialActivityListActivity substitute = (SocialActivityListActivity)target;
    substitute.topicName = substitute.getIntent().getStringExtra("activityTopicName");
    // isUpcoming stays a string, and the activity compares it with "true" instead of parsing a
    // boolean.
    substitute.isUpcoming = substitute.getIntent().getStringExtra("activityUpcoming");
  }
}
