/*
 * Adds one ACTIVITY route, for SocialCardListActivity in group "rsocialcard", to the map passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.personal.SocialCardListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RSocialCard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares two parameters, BROADCAST_CARD_TYPE and BROADCAST_CARD_INFO_DATA, both mapped to 8
    // through an anonymous HashMap subclass that also holds a reference to this instance.
    atlas.put("/RSocialCard/showLikeJobPreferencePage", RouteMeta.build(RouteType.ACTIVITY, SocialCardListActivity.class, "/rsocialcard/showlikejobpreferencepage", "rsocialcard", new HashMap<String, Integer>() {{put("BROADCAST_CARD_TYPE", 8); put("BROADCAST_CARD_INFO_DATA", 8); }}, -1, Integer.MIN_VALUE));
  }
}
