/*
 * Adds one activity route to the caller's map, binding the key "/CounselorIM/chatWithCounselor/RW"
 * to ChatActivity with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.imsdk.ui.ChatActivity;

import java.util.Map;

public class ARouter$$Group$$CounselorIM implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null map passed to loadInto fails with a NullPointerException at this put.
    atlas.put("/CounselorIM/chatWithCounselor/RW", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/counselorim/chatwithcounselor/rw", "counselorim", null, -1, -2147483648));
  }
}
