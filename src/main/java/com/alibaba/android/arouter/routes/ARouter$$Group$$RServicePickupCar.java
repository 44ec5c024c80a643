/*
 * Registers the pickup-car group into a route table owned by the caller. loadInto fills the given
 * map with fifteen entries: two PROVIDER routes that name service implementations and thirteen
 * ACTIVITY routes that name screens, all in group "rservicepickupcar". Each map key is the
 * mixed-case path that callers look up. The RouteMeta built for it stores the lowercased path. The
 * class keeps no state, so calling loadInto again only rewrites the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.pickupcar.activity.PickUpCarCheckCommentActivity;
import com.welreria.pickupcar.activity.PickUpCarCheckPicActivity;
import com.welreria.pickupcar.activity.PickUpCarCommentActivity;
import com.welreria.pickupcar.activity.PickUpCarGetApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarIntroductionActivity;
import com.welreria.pickupcar.activity.PickUpCarMainActivity;
import com.welreria.pickupcar.activity.PickUpCarMapSearchMapActivity;
import com.welreria.pickupcar.activity.PickUpCarOrderDetailActivity;
import com.welreria.pickupcar.activity.PickUpCarRefundApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarRefundDetailActivity;
import com.welreria.pickupcar.activity.PickUpCarSearchCityActivity;
import com.welreria.pickupcar.activity.PickUpCarSendApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarSetPlateNumActivity;
import com.welreria.pickupcar.provider.PickUpRouteProviderImp;
import com.welreria.pickupcar.provider.PickupCarOrderListPayHandlerServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields; all of its behaviour is the single IRouteGroup method below.
 */
public class ARouter$$Group$$RServicePickupCar implements IRouteGroup {
  /**
   * Writes straight into the map it is given and returns nothing. Map.put replaces any entry
   * already stored under the same key and the return value is ignored, so a clashing path from
   * another group would be overwritten silently.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build are, in order: route type, target class, lowercased path,
    // group, parameter table, priority and extra. Here the table is null, the priority is -1 and
    // the extra is Integer.MIN_VALUE, as on the entries that follow.
    atlas.put("/RServicePickupCar/orderListPayHandlerProvider", RouteMeta.build(RouteType.PROVIDER, PickupCarOrderListPayHandlerServiceImpl.class, "/rservicepickupcar/orderlistpayhandlerprovider", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/providerService", RouteMeta.build(RouteType.PROVIDER, PickUpRouteProviderImp.class, "/rservicepickupcar/providerservice", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showAddressSearchPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarMapSearchMapActivity.class, "/rservicepickupcar/showaddresssearchpage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showChooseOrderPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarMainActivity.class, "/rservicepickupcar/showchooseorderpage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showCitySearchPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarSearchCityActivity.class, "/rservicepickupcar/showcitysearchpage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    // Unlike most entries, this one passes a parameter table that maps "hasMaintainOrder" to 8.
    // The double-brace HashMap is an anonymous subclass whose initializer runs the put. Because
    // loadInto is an instance method, that subclass also holds a reference to this group object.
    atlas.put("/RServicePickupCar/showIntroPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarIntroductionActivity.class, "/rservicepickupcar/showintropage", "rservicepickupcar", new HashMap<String, Integer>() {{put("hasMaintainOrder", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showPickUpCarCheckCommentPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarCheckCommentActivity.class, "/rservicepickupcar/showpickupcarcheckcommentpage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showPickUpServiceCheckPicPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarCheckPicActivity.class, "/rservicepickupcar/showpickupservicecheckpicpage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showPickUpServiceEvaluationPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarCommentActivity.class, "/rservicepickupcar/showpickupserviceevaluationpage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    // Declares one parameter, "book_order_id", with the same value 8 as the intro page.
    atlas.put("/RServicePickupCar/showPickUpServiceOrderDetailPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarOrderDetailActivity.class, "/rservicepickupcar/showpickupserviceorderdetailpage", "rservicepickupcar", new HashMap<String, Integer>() {{put("book_order_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showPickUpServiceRefundApplyPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarRefundApplyActivity.class, "/rservicepickupcar/showpickupservicerefundapplypage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showPickUpServiceRefundDetailPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarRefundDetailActivity.class, "/rservicepickupcar/showpickupservicerefunddetailpage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showPickupCarApplyPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarGetApplyActivity.class, "/rservicepickupcar/showpickupcarapplypage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServicePickupCar/showSendCarApplyPage", RouteMeta.build(RouteType.ACTIVITY, PickUpCarSendApplyActivity.class, "/rservicepickupcar/showsendcarapplypage", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
    // Lookup is by key, so the order of these put calls matters only if two keys collide.
    atlas.put("/RServicePickupCar/showSetPlateNum", RouteMeta.build(RouteType.ACTIVITY, PickUpCarSetPlateNumActivity.class, "/rservicepickupcar/showsetplatenum", "rservicepickupcar", null, -1, Integer.MIN_VALUE));
  }
}
