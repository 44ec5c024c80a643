/*
 * Answers the message centre's route lookups with four fixed route paths and one set of extras key
 * names, all constant strings. The only field besides the constants is the RouterExtra. It is
 * built with the provider and returned unchanged by every getRouterExtra call, so every caller
 * gets the same key names. init ignores its context, as nothing here depends on it.
 */
package com.welreria.messagecenter.provider;

import android.content.Context;

import com.rm.lib.res.r.route.messagecenter.RWMessageCenterRouteProvider;

/**
 * Pages that system messages open by topic code, and the extras they read.
 */
public class RWMessageCenterRouterServiceImpl implements RWMessageCenterRouteProvider {

    /** 我的优惠券 */
    private static final String MY_COUPON_PATH = "/RCouponCenter/showCouponListPage";
    /** H5 页面 */
    private static final String WEB_VIEW_PATH = "/RWebView/showWebViewPage";
    /** 我的订单 */
    private static final String UNION_ORDER_PATH = "/ROrderInfo/showOrderListPage";
    /** 会员权益 */
    private static final String VIP_INTERESTS_PATH = "/RMemberCenter/MainPage";

    private final RouterExtra routerExtra = new RouterExtra() {
        @Override
        public String getHeadKey() {
            return "head";
        }

        @Override
        public String getOrderTypeKey() {
            return "orderType";
        }

        @Override
        public String getUidKey() {
            return "uid";
        }

        @Override
        public String getUrlKey() {
            // The web-view URL goes under "key_ds_url", not a plain "url", so take the key from
            // here rather than writing it inline.
            return "key_ds_url";
        }
    };

    @Override
    public String getMyCouponRoutePath() {
        return MY_COUPON_PATH;
    }

    @Override
    public String getRWWebViewRoutePath() {
        return WEB_VIEW_PATH;
    }

    @Override
    public String getUnionOrderRoutePath() {
        return UNION_ORDER_PATH;
    }

    @Override
    public String getVipInterestsRoutePath() {
        return VIP_INTERESTS_PATH;
    }

    @Override
    public RouterExtra getRouterExtra() {
        return routerExtra;
    }

    @Override
    public void init(Context context) {
    }
}
