/*
 * Registers the news details page as an activity route under
 * "/RCommunityNewsDetails/showNewsDetailsPage", declaring a single id extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.detail.news.SocialNewsDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RCommunityNewsDetails implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The single-entry parameter map is an anonymous HashMap filled in its initializer, with id
    // carrying code 8.
    atlas.put("/RCommunityNewsDetails/showNewsDetailsPage", RouteMeta.build(RouteType.ACTIVITY, SocialNewsDetailsActivity.class, "/rcommunitynewsdetails/shownewsdetailspage", "rcommunitynewsdetails", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
