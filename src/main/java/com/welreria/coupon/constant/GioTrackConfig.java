/*
 * Names for analytics tracking, grouped into nested interfaces: variable keys, the values sent
 * under them, page and page-type labels, and custom event identifiers. Each tracked button has a
 * matching pair, an event identifier in GioCouponVar and a pit name in GioEventVar, such as
 * R_STORECOUPON_CLICK with PIT_NAME_STORE_COUPON_CLICK. Adding a tracked button therefore means
 * adding both.
 */
package com.welreria.coupon.constant;

/**
 * @desc 埋点定义
 */
public interface GioTrackConfig {

    // gio 事件/参变量
    interface GioEventVar {
        // 事件变量
        String USERNAME_VAR = "username_var";
        String PAGE_NAME_VAR = "pagename_var";
        String PAGE_TYPE_PVAR = "pageType_pvar";
        String PAGE_PVAR = "page_pvar";
        String PIT_NAME_VAR = "pitname_var";
        String APPLICATION_VAR = "application_var";

        // 参变量
        String PAGE_NAME_COUPON_VALUE = "我的优惠券";

        String PIT_NAME_COUPONS_CLICK = "【我的优惠券】票券中心按钮点击";
        String PIT_NAME_STORE_COUPON_CLICK = "【我的优惠券】店铺优惠券按钮点击";
        String PIT_NAME_PLATFORM_COUPON_CLICK = "【我的优惠券】平台优惠券按钮点击";
        String PIT_NAME_DESCRIPTION_CLICK = "【我的优惠券】优惠券说明按钮点击";
    }

    // 事件/页面类型变量定义
    interface GioEventPageVar {
        String PAGE_PVAR_TICKET = "我的票券页面";
    }

    interface GioEventPageTypeVar {
        String PAGE_TYPE_TICKET = "我的票券";
    }

    // 自定义事件
    interface GioCouponVar {
        String R_COUPONS_CLICK = "R_coupons_Click";// 票券中心按钮
        String R_STORECOUPON_CLICK = "R_Storecoupon_Click";// 店铺优惠券按钮
        String R_PLATFORMCOUPON_CLICK = "R_Platformcoupon_Click";// 平台优惠券按钮
        String R_COUPONDESCRIPTION_CLICK = "R_CouponDescription_Click";// 优惠券说明按钮
    }
}
