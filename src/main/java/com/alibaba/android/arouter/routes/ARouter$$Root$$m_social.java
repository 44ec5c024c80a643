/*
 * Adds eighteen route group names to the caller's map, each paired with the IRouteGroup class that
 * loads that group's routes. The group classes themselves are not instantiated here; only their
 * Class objects are stored.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_social implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put overwrites on a duplicate key, so if another root's loadInto adds any of these names
    // to the same map, whichever call runs last decides the stored class.
    routes.put("RCommunity", ARouter$$Group$$RCommunity.class);
    routes.put("RCommunityActivity", ARouter$$Group$$RCommunityActivity.class);
    routes.put("RCommunityCommon", ARouter$$Group$$RCommunityCommon.class);
    routes.put("RCommunityFriend", ARouter$$Group$$RCommunityFriend.class);
    routes.put("RCommunityHome", ARouter$$Group$$RCommunityHome.class);
    routes.put("RCommunityNews", ARouter$$Group$$RCommunityNews.class);
    routes.put("RCommunityNewsDetails", ARouter$$Group$$RCommunityNewsDetails.class);
    routes.put("RCommunityPersonal", ARouter$$Group$$RCommunityPersonal.class);
    routes.put("RCommunityTopic", ARouter$$Group$$RCommunityTopic.class);
    routes.put("RPersonalZone", ARouter$$Group$$RPersonalZone.class);
    routes.put("RSearchSocialService", ARouter$$Group$$RSearchSocialService.class);
    routes.put("RSocial", ARouter$$Group$$RSocial.class);
    routes.put("RSocialAreaInfo", ARouter$$Group$$RSocialAreaInfo.class);
    routes.put("RSocialCard", ARouter$$Group$$RSocialCard.class);
    routes.put("RSocialComment", ARouter$$Group$$RSocialComment.class);
    routes.put("RSocialModule", ARouter$$Group$$RSocialModule.class);
    routes.put("RWCommunityHome", ARouter$$Group$$RWCommunityHome.class);
    // The order of these puts does not affect lookup, because the map is read by group name, not
    // by position.
    routes.put("RWSocial", ARouter$$Group$$RWSocial.class);
  }
}
