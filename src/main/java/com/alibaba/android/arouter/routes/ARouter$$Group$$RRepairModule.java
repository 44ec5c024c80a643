/*
 * Registers the rrepairmodule group: loadInto puts one provider entry and seven activity entries
 * into the caller's atlas. Each entry is keyed by its mixed-case path and stores the lowercased
 * path and group in its RouteMeta. Four of the activities declare parameter names through a small
 * map and the rest pass null. Every entry uses priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.appointrepair.activity.RepairDealerListActivity;
import com.welreria.appointrepair.activity.RepairMainActivity;
import com.welreria.appointrepair.activity.RepairOrderAddEvalActivity;
import com.welreria.appointrepair.activity.RepairOrderCommentDetailActivity;
import com.welreria.appointrepair.activity.RepairOrderDetailActivity;
import com.welreria.appointrepair.activity.RepairOrderEvalActivity;
import com.welreria.appointrepair.activity.RepairSuccessActivity;
import com.welreria.appointrepair.provider.RepairRouteProviderImpl;

import java.util.Map;

public class ARouter$$Group$$RRepairModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only provider in the group, and its key and stored path differ by case alone:
    // /RRepairModule/AppointRepairInitProvider becomes /rrepairmodule/appointrepairinitprovider.
    atlas.put("/RRepairModule/AppointRepairInitProvider", RouteMeta.build(RouteType.PROVIDER, RepairRouteProviderImpl.class, "/rrepairmodule/appointrepairinitprovider", "rrepairmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/RRepairModule/RepairMainPage", RouteMeta.build(RouteType.ACTIVITY, RepairMainActivity.class, "/rrepairmodule/repairmainpage", "rrepairmodule", null, -1, Integer.MIN_VALUE));
    // The dealer list page declares two parameter names, model and vin, each tagged with type code
    // 8.
    atlas.put("/RRepairModule/RepairdealerListPage", RouteMeta.build(RouteType.ACTIVITY, RepairDealerListActivity.class, "/rrepairmodule/repairdealerlistpage", "rrepairmodule", new java.util.HashMap<String, Integer>() {{put("model", 8); put("vin", 8); }}, -1, Integer.MIN_VALUE));
    // The three comment pages all declare book_order_id, from_activity and dealer_name; the
    // comment detail page on the next line adds add_comment_type as a fourth name.
    atlas.put("/RRepairModule/showAddCommentPage", RouteMeta.build(RouteType.ACTIVITY, RepairOrderAddEvalActivity.class, "/rrepairmodule/showaddcommentpage", "rrepairmodule", new java.util.HashMap<String, Integer>() {{put("book_order_id", 8); put("from_activity", 8); put("dealer_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RRepairModule/showCommentDetailPage", RouteMeta.build(RouteType.ACTIVITY, RepairOrderCommentDetailActivity.class, "/rrepairmodule/showcommentdetailpage", "rrepairmodule", new java.util.HashMap<String, Integer>() {{put("book_order_id", 8); put("add_comment_type", 8); put("from_activity", 8); put("dealer_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RRepairModule/showRepairCommentPage", RouteMeta.build(RouteType.ACTIVITY, RepairOrderEvalActivity.class, "/rrepairmodule/showrepaircommentpage", "rrepairmodule", new java.util.HashMap<String, Integer>() {{put("book_order_id", 8); put("from_activity", 8); put("dealer_name", 8); }}, -1, Integer.MIN_VALUE));
    // The order detail page and the success page pass null, so this group declares no parameter
    // names for either of them.
    atlas.put("/RRepairModule/showRepairOrderDetailPage", RouteMeta.build(RouteType.ACTIVITY, RepairOrderDetailActivity.class, "/rrepairmodule/showrepairorderdetailpage", "rrepairmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/RRepairModule/showRepairSuccessPage", RouteMeta.build(RouteType.ACTIVITY, RepairSuccessActivity.class, "/rrepairmodule/showrepairsuccesspage", "rrepairmodule", null, -1, Integer.MIN_VALUE));
  }
}
