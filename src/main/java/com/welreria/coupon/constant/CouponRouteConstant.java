/*
 * Path strings used as routing targets for the coupon screens and for a router provider; every
 * path begins with the same leading group segment.
 */
package com.welreria.coupon.constant;

/**
 * @desc Activity跳转路由
 */
public interface CouponRouteConstant {
    String ACTIVITY_COUPON_CENTER_PAGE = "/RCouponCenter/showCouponCenterPage";//优惠券中心
    String ACTIVITY_COUPON_LIST_PAGE = "/RCouponCenter/showCouponListPage";// 优惠券列表
    String ACTIVITY_COUPON_ORDER_DETAIL_PAGE = "/RCouponCenter/showCouponOrderDetailPage";//优惠券订单详情
    String ACTIVITY_COUPON_ORDER_REFUND_DETAIL_PAGE = "/RCouponCenter/showCouponOrderRefundDetailPage";// 优惠券退款详情
    String ACTIVITY_COUPON_REFUND_APPLY_PAGE = "/RCouponCenter/showCouponRefundApplyPage";
    String COUPON_ROUTER_PROVIDER = "/RCouponCenter/couponRouterProvider";

}
