/*
 * Adds one activity route mapping "/RCommunityNews/showNewsMainPage/" to SocialTagListActivity,
 * with tagId and title declared as extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.information.SocialTagListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RCommunityNews implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing slash is part of both the key and the stored path, so the key without it is not
    // registered here.
    atlas.put("/RCommunityNews/showNewsMainPage/", RouteMeta.build(RouteType.ACTIVITY, SocialTagListActivity.class, "/rcommunitynews/shownewsmainpage/", "rcommunitynews", new HashMap<String, Integer>() {{put("tagId", 8); put("title", 8); }}, -1, -2147483648));
  }
}
