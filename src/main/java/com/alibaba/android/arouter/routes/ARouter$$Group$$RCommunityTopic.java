/*
 * Registers the topic detail route, mapping "/RCommunityTopic/showTopicDetailPage" to
 * SocialPublishTopicDetailActivity, with topicId and businessId declared as extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alnetor.social.biz.topic.list.SocialPublishTopicDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RCommunityTopic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both topicId and businessId are listed with code 8; as in every entry here, priority is -1
    // and extra Integer.MIN_VALUE.
    atlas.put("/RCommunityTopic/showTopicDetailPage", RouteMeta.build(RouteType.ACTIVITY, SocialPublishTopicDetailActivity.class, "/rcommunitytopic/showtopicdetailpage", "rcommunitytopic", new HashMap<String, Integer>() {{put("topicId", 8); put("businessId", 8); }}, -1, -2147483648));
  }
}
