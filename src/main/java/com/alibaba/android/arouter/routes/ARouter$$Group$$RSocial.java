/*
 * Registers three PROVIDER routes in group "rsocial" into the caller's map. None has parameters,
 * and all use the same priority -1 and extra Integer.MIN_VALUE as the other groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.util.aroute.SocialMessageCenterThreeSumServiceImp;
import com.welreria.social.util.aroute.SocialRouteConstantsProviderImpl;
import com.welreria.social.util.init.InitImageConfigTask;

import java.util.Map;

public class ARouter$$Group$$RSocial implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/RSocial/Activity" names a provider, not a screen, and is also a prefix of the next
    // key. The map holds both because Map keys match only as whole strings.
    atlas.put("/RSocial/Activity", RouteMeta.build(RouteType.PROVIDER, SocialRouteConstantsProviderImpl.class, "/rsocial/activity", "rsocial", null, -1, Integer.MIN_VALUE));
    atlas.put("/RSocial/Activity/MessageCenter", RouteMeta.build(RouteType.PROVIDER, SocialMessageCenterThreeSumServiceImp.class, "/rsocial/activity/messagecenter", "rsocial", null, -1, Integer.MIN_VALUE));
    // A class named InitImageConfigTask is registered as a provider under the imageConfig/init
    // path.
    atlas.put("/RSocial/imageConfig/init", RouteMeta.build(RouteType.PROVIDER, InitImageConfigTask.class, "/rsocial/imageconfig/init", "rsocial", null, -1, Integer.MIN_VALUE));
  }
}
