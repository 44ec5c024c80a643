/*
 * Adds two routes for the "rcommunityactivity" group: a details activity that takes an id extra,
 * and a list page registered as a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityDetailsActivity;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RCommunityActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The id extra is listed with code 8.
    atlas.put("/RCommunityActivity/showActivityDetailPage", RouteMeta.build(RouteType.ACTIVITY, SocialActivityDetailsActivity.class, "/rcommunityactivity/showactivitydetailpage", "rcommunityactivity", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // RouteType.FRAGMENT here, unlike the activity above, so this key resolves to
    // SocialActivityFragment with no declared parameters.
    atlas.put("/RCommunityActivity/showActivityListPage", RouteMeta.build(RouteType.FRAGMENT, SocialActivityFragment.class, "/rcommunityactivity/showactivitylistpage", "rcommunityactivity", null, -1, -2147483648));
  }
}
