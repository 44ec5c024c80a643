/*
 * Router paths for the coupon module: a router-provider path and the pages for the coupon center,
 * coupon list, order detail, refund application and refund detail.
 */
package com.alnetor.sdk.coupon.router;

public interface ICouponRouter {
  String COUPON_ROUTER_PROVIDER = "/RCouponCenter/couponRouterProvider";
  String ACTIVITY_COUPON_CENTER_PAGE = "/RCouponCenter/showCouponCenterPage";
  String ACTIVITY_COUPON_LIST_PAGE = "/RCouponCenter/showCouponListPage";
  String ACTIVITY_COUPON_ORDER_DETAIL_PAGE = "/RCouponCenter/showCouponOrderDetailPage";
  String ACTIVITY_COUPON_REFUND_APPLY_PAGE = "/RCouponCenter/showCouponRefundApplyPage";
  String ACTIVITY_COUPON_ORDER_REFUND_DETAIL_PAGE = "/RCouponCenter/showCouponOrderRefundDetailPage";
}
