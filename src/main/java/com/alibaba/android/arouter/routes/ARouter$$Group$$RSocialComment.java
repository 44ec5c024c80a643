/*
 * Registers two PROVIDER routes in group "rsocialcomment" into the caller's map, and neither
 * declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.provider.SocialCommentServiceImpl;
import com.welreria.social.provider.SocialNewsServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RSocialComment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RSocialComment/SocialNewsServiceImpl", RouteMeta.build(RouteType.PROVIDER, SocialNewsServiceImpl.class, "/rsocialcomment/socialnewsserviceimpl", "rsocialcomment", null, -1, Integer.MIN_VALUE));
    // The key commentViewProviderImpl maps to SocialCommentServiceImpl, whereas the key above is
    // named after its own target class, SocialNewsServiceImpl.
    atlas.put("/RSocialComment/commentViewProviderImpl", RouteMeta.build(RouteType.PROVIDER, SocialCommentServiceImpl.class, "/rsocialcomment/commentviewproviderimpl", "rsocialcomment", null, -1, Integer.MIN_VALUE));
  }
}
