/*
 * Registers six activity routes for the "rcommunity" group in the caller's map. Four of them
 * attach a parameter map listing the extra names the page takes, each with code 8, while the
 * address-list and history pages declare none. Every entry uses priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.activity.SocialActivityAddressActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityHistoryActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityListActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityCommentListActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivitySignUserActivity;
import com.welreria.social.view.rapp.ui.video.SocialVideoPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RCommunity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RCommunity/activityAddressListPage", RouteMeta.build(RouteType.ACTIVITY, SocialActivityAddressActivity.class, "/rcommunity/activityaddresslistpage", "rcommunity", null, -1, -2147483648));
    // Four extras are declared for the comment list, the most of any route in this group; each map
    // is a separate anonymous HashMap.
    atlas.put("/RCommunity/activityCommentListPage", RouteMeta.build(RouteType.ACTIVITY, SocialActivityCommentListActivity.class, "/rcommunity/activitycommentlistpage", "rcommunity", new HashMap<String, Integer>() {{put("comment2UserId", 8); put("id", 8); put("title_name", 8); put("messageSkipDetailType", 8); }}, -1, -2147483648));
    atlas.put("/RCommunity/activityHistoryPage", RouteMeta.build(RouteType.ACTIVITY, SocialActivityHistoryActivity.class, "/rcommunity/activityhistorypage", "rcommunity", null, -1, -2147483648));
    // Only id is declared here; the comment-list map also holds id, but each route owns its own
    // map.
    atlas.put("/RCommunity/activitySignUserListPage", RouteMeta.build(RouteType.ACTIVITY, SocialActivitySignUserActivity.class, "/rcommunity/activitysignuserlistpage", "rcommunity", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/RCommunity/activityTopicPage", RouteMeta.build(RouteType.ACTIVITY, SocialActivityListActivity.class, "/rcommunity/activitytopicpage", "rcommunity", new HashMap<String, Integer>() {{put("activityTopicName", 8); put("activityUpcoming", 8); }}, -1, -2147483648));
    // The key ends in a slash, so it is a different key from "/RCommunity/videoPlayerPage" without
    // one, and the stored path keeps that slash too.
    atlas.put("/RCommunity/videoPlayerPage/", RouteMeta.build(RouteType.ACTIVITY, SocialVideoPlayerActivity.class, "/rcommunity/videoplayerpage/", "rcommunity", new HashMap<String, Integer>() {{put("path", 8); put("coverImg", 8); put("title", 8); }}, -1, -2147483648));
  }
}
