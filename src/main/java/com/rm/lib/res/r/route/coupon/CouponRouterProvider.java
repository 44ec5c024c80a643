/*
 * Supplies the route path strings of the coupon module's pages, from the coupon center through
 * order refunds.
 */
package com.rm.lib.res.r.route.coupon;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths of the coupon module.
 */
public interface CouponRouterProvider extends IProvider {

    String getCouponCenterPagePath();

    String getCouponListPagePath();

    String getCouponOrderDetailPagePath();

    String getCouponOrderRefundDetailPagePath();

    String getCouponRefundApplyPagePath();
}
