/*
 * Adds two activity routes for the "rcommunitypersonal" group: an avatar-check page taking
 * pic_path and id extras, and a personal-space friend search page that takes none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.personal.SocialPersonSearchFriendsActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceCheckAvatarActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RCommunityPersonal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both extras carry code 8; the anonymous HashMap puts pic_path before id, though insertion
    // order has no effect on HashMap lookup.
    atlas.put("/RCommunityPersonal/showCheckAvatarPage", RouteMeta.build(RouteType.ACTIVITY, SocialPersonalSpaceCheckAvatarActivity.class, "/rcommunitypersonal/showcheckavatarpage", "rcommunitypersonal", new HashMap<String, Integer>() {{put("pic_path", 8); put("id", 8); }}, -1, -2147483648));
    // The null parameter map means no extras are declared.
    atlas.put("/RCommunityPersonal/showPersonalSpaceSearchFriend", RouteMeta.build(RouteType.ACTIVITY, SocialPersonSearchFriendsActivity.class, "/rcommunitypersonal/showpersonalspacesearchfriend", "rcommunitypersonal", null, -1, -2147483648));
  }
}
