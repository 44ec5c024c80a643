/*
 * Supplies the coupon module's route strings to callers that look up CouponRouterProvider, each
 * getter returning a fixed path under the /RCouponCenter group. init does nothing, so the getters
 * can be called in any order.
 */
package com.welreria.coupon.provider;

import android.content.Context;

import com.rm.lib.res.r.route.coupon.CouponRouterProvider;

/**
 * @Description Coupon模块动态路由
 */
public class CouponRouterProviderImpl implements CouponRouterProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public String getCouponCenterPagePath() {
        // SearchCouponJumpHandlerImpl navigates to this path for the one page type it recognises.
        return "/RCouponCenter/showCouponCenterPage";
    }

    @Override
    public String getCouponListPagePath() {
        return "/RCouponCenter/showCouponListPage";
    }

    @Override
    public String getCouponOrderDetailPagePath() {
        return "/RCouponCenter/showCouponOrderDetailPage";
    }

    @Override
    public String getCouponOrderRefundDetailPagePath() {
        return "/RCouponCenter/showCouponOrderRefundDetailPage";
    }

    @Override
    public String getCouponRefundApplyPagePath() {
        return "/RCouponCenter/showCouponRefundApplyPage";
    }
}
