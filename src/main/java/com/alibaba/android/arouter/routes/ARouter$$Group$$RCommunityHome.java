/*
 * Registers the community home route as a fragment, mapping "/RCommunityHome/showHomePage" to
 * SocialMainFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment;

import java.util.Map;

public class ARouter$$Group$$RCommunityHome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Fragment type with a null parameter map, priority -1 and extra Integer.MIN_VALUE; the stored
    // path and group are the lower-cased key.
    atlas.put("/RCommunityHome/showHomePage", RouteMeta.build(RouteType.FRAGMENT, SocialMainFragment.class, "/rcommunityhome/showhomepage", "rcommunityhome", null, -1, -2147483648));
  }
}
