/*
 * Registers one activity route, "/RCommunityCommon/showUserMessageCommonPage", bound to
 * SocialMessageCenterThreeSumActivity and declaring a single extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialMessageCenterThreeSumActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RCommunityCommon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map holds one entry, messageType with code 8, filled by an anonymous HashMap
    // initializer.
    atlas.put("/RCommunityCommon/showUserMessageCommonPage", RouteMeta.build(RouteType.ACTIVITY, SocialMessageCenterThreeSumActivity.class, "/rcommunitycommon/showusermessagecommonpage", "rcommunitycommon", new HashMap<String, Integer>() {{put("messageType", 8); }}, -1, -2147483648));
  }
}
