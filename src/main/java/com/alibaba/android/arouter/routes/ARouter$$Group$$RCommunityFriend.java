/*
 * Adds two activity routes in the "rcommunityfriend" group, a friend-circle detail page and a
 * friend search page, and neither declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.activity.vote.SocialVoteDetailInfoActivity;
import com.welreria.social.view.rapp.ui.publish.SocialSearchFriendActivity;

import java.util.Map;

public class ARouter$$Group$$RCommunityFriend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The detail key resolves to SocialVoteDetailInfoActivity, a class from a different package
    // than the search activity on the next line.
    atlas.put("/RCommunityFriend/showFriendCircleDetailPage", RouteMeta.build(RouteType.ACTIVITY, SocialVoteDetailInfoActivity.class, "/rcommunityfriend/showfriendcircledetailpage", "rcommunityfriend", null, -1, -2147483648));
    atlas.put("/RCommunityFriend/showFriendSearchPage", RouteMeta.build(RouteType.ACTIVITY, SocialSearchFriendActivity.class, "/rcommunityfriend/showfriendsearchpage", "rcommunityfriend", null, -1, -2147483648));
  }
}
