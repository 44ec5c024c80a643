/*
 * Groups the string constants for analytics tracking into nested interfaces: variable keys and
 * pit-name labels, page and page-type values, and event names. Every field is an implicitly public
 * static final String, so each value is a compile-time constant inlined wherever it is used.
 */
package com.welreria.order.constant;

/**
 * @ClassName GioTrackConfig
 */
public interface GioTrackConfig {


    interface GioEventVar {
        String PAGE_PVAR = "page_pvar";
        /**
         * This key differs from PAGE_NAME_VAR in letter case and prefix, so the two are separate
         * strings and cannot be swapped.
         */
        String PAGENAME_PVAR = "Pagename_pvar";
        String PAGE_TYPE_PVAR = "pageType_pvar";
        /**
         * Holds the same text as GioEventPageTypeVar.PAGE_TYPE_ORDER, and changing one does not
         * change the other.
         */
        String PAGE_NAME_ORDER = "我的订单";
        String PAGE_NAME_VAR = "pagename_var";
        String PIT_NAME_VAR = "pitname_var";
        String USERNAME_VAR = "username_var";
        String APPLICATION_VAR = "application_var";

        String PIT_NAME_ORDER_PENDING_PAYMENT_CLICK = "【我的订单】待付款按钮点击";
        String PIT_NAME_ORDER_PENDING_CLICK = "【我的订单】待处理按钮点击";
        String PIT_NAME_ORDER_RETURN_CLICK = "【我的订单】退换货按钮点击";
        String PIT_NAME_ORDER_ALL_CLICK = "【我的订单】全部按钮点击";
        String PIT_NAME_ORDER_VALUATED_CLICK = "【我的订单】待评价按钮点击";

        String SOURCE ="source";
    }
    interface GioEventPageVar {
        String PAGE_PVAR_ORDER = "我的订单页面";

    }

    interface GioEventPageTypeVar {
        String PAGE_TYPE_ORDER = "我的订单";

    }

    interface GioOrderVar {
        String R_ORDERPENDINGPAYMENT_CLICK = "R_orderPendingpayment_Click";
        String R_ORDERPENDING_CLICK = "R_orderPending_Click";
        String R_ORDERRETURN_CLICK = "R_orderReturn_Click";
        String R_ORDERALL_CLICK = "R_orderall_Click";
        String R_ORDEREVALUATED_CLICK = "R_orderevaluated_Click";
        String WASHORDER = "WashOrder";
        String MYORDER_DRIVE="MyOrder_Drive";
    }


}
