/*
 * Request paths for the coupon API. COUPON_BASE_URL joins a host from BaseUrlConfig with a fixed
 * prefix, the endpoint paths are relative and carry no host of their own, and the two page
 * addresses are complete on their own.
 */
package com.welreria.coupon.constant;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * @desc 接口请求路径
 */
public interface CouponUrlConstant {
    /**
     * Interface fields are initialised once, when the interface is first initialised, so the host
     * read from BaseUrlConfig at that moment stays fixed even if the configured host changes
     * later.
     */
    String COUPON_BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";
    String COUPON_CENTER_LIST_URL = "coupon/1.1/findCouponListV2";// 获取优惠券列表信息1.1
    String COUPON_CENTER_DETAIL_URL = "coupon/1.0/getCoupon";// 查看优惠券详情
    String CREATE_COUPON_ORDER_URL = "coupon/1.0/createOrderV2";// 创建订单1.0
    String COUPON_ORDER_DETAIL_URL = "coupon/1.0/getOrder";// 查看订单详情
    String FREE_GET_COUPON_URL = "coupon/1.0/fetchCoupon";// 免费领取优惠券
    String SUPERIOR_PRODUCTS_URL = BaseUrlConfig.getAward() + "/wap/shopindex.html?shop_id=3&no_nav=false";// 券码优选商品页
    String COUPON_EXPLAIN_PAGE_URL = "https://mall.example/wap/content-info.html?aid=3";// 优惠券说明页
    String MY_COUPON_LIST_URL = "coupon/1.0/getMyHubCouponList";// 我的优惠券
    String MY_COUPON_DETAIL_URL = "coupon/1.0/getHubCouponItem";// 我的优惠券详情
    String COUPON_TYPE_URL = "coupon/1.0/getMyCouponValidCount";// 不同状态券的个数
    String COUPON_REFUND_ORDER_DETAIL_URL = "coupon/1.0/getRefund";// 退款详情
    String APPLY_COUPON_CANCEL_URL = "coupon/1.0/cancelOrder";// 取消订单
    String APPLY_COUPON_REFUND_URL = "coupon/1.0/applyRefund";// 申请退款
}
