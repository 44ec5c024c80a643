/*
 * Registers the rpersonalzone route group: loadInto puts five activity entries into the caller's
 * atlas. Each entry is keyed by its mixed-case path and holds a RouteMeta with the lowercased
 * path, the group name, an optional map of parameter names, priority -1 and extra
 * Integer.MIN_VALUE. The class keeps no state, so a second call just puts equal entries under the
 * same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.social.view.rapp.ui.blacklist.SocialBlacklistActivity;
import com.welreria.social.view.rapp.ui.personal.SocialModifyPersonInfoActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceFansOrFollowListActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpacePublishActivity;

import java.util.Map;

public class ARouter$$Group$$RPersonalZone implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null leaves the blacklist page without a parameter map, unlike the other four pages
    // in this group.
    atlas.put("/RPersonalZone/showBlackListPage", RouteMeta.build(RouteType.ACTIVITY, SocialBlacklistActivity.class, "/rpersonalzone/showblacklistpage", "rpersonalzone", null, -1, Integer.MIN_VALUE));
    // The parameter map is an anonymous HashMap subclass filled in its instance initializer; it
    // lists each parameter name the page declares, here two, each tagged with type code 8.
    atlas.put("/RPersonalZone/showEditPersonalInfoPage", RouteMeta.build(RouteType.ACTIVITY, SocialModifyPersonInfoActivity.class, "/rpersonalzone/showeditpersonalinfopage", "rpersonalzone", new java.util.HashMap<String, Integer>() {{put("GIO_KEY_PAGEMODULE", 8); put("GIO_KEY_PAGETYPE", 8); }}, -1, Integer.MIN_VALUE));
    // This page declares four parameter names, including page_type and id; every parameter in this
    // file carries the same type code 8.
    atlas.put("/RPersonalZone/showFansOrFollowPage", RouteMeta.build(RouteType.ACTIVITY, SocialPersonalSpaceFansOrFollowListActivity.class, "/rpersonalzone/showfansorfollowpage", "rpersonalzone", new java.util.HashMap<String, Integer>() {{put("page_type", 8); put("GIO_KEY_PAGEMODULE", 8); put("GIO_KEY_PAGETYPE", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RPersonalZone/showPersonalZonePage", RouteMeta.build(RouteType.ACTIVITY, SocialPersonalSpaceActivity.class, "/rpersonalzone/showpersonalzonepage", "rpersonalzone", new java.util.HashMap<String, Integer>() {{put("GIO_KEY_PAGEMODULE", 8); put("GIO_KEY_PAGETYPE", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RPersonalZone/showPublishPage", RouteMeta.build(RouteType.ACTIVITY, SocialPersonalSpacePublishActivity.class, "/rpersonalzone/showpublishpage", "rpersonalzone", new java.util.HashMap<String, Integer>() {{put("GIO_KEY_PAGEMODULE", 8); put("GIO_KEY_PAGETYPE", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
