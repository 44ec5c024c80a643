/*
 * String keys and values for payment parameters: visibility flags, order and pay ids, price, pay
 * way, mall type and extra values, plus a nested group of WeChat-related keys.
 */
package com.welreria.pay.constants;

public interface PayConstant {

    /**
     * Paired with PAY_IS_NOT_VISIBLE_VALUE, so a visibility flag is expressed as the string "1" or
     * "0" rather than as a boolean.
     */
    String PAY_IS_VISIBLE_VALUE = "1";

    String PAY_IS_NOT_VISIBLE_VALUE = "0";

    String PAY_IS_ALIPAY_VISIBLE = "isAlipayPayVisible";
    String PAY_IS_WX_PAY_VISIBLE = "isWxPayVisible";

    String PAY_RESULT_IS_SUCCESS = "paySuccess";

    String PAY_ORDER_ID_KEY = "orderId";
    String PAY_PAY_ID_KEY = "payId";
    String PAY_PRICE_KEY = "price";

    String PAY_WAY_KEY = "payWayKey";
    String PAY_MALL_TYPE = "mallType";

    String PAY_EXTRA_VALUES = "extraValues";

    /**
     * WeChat
     */
    interface WxPayConstants {
        String KEY_MALL_TYPE = "mall_type";
        String KEY_DEALER_CODE = "dealer_code";
        String KEY_BOOK_ORDER_ID = "book_order_id";
        String KEY_UNIT_NUM = "unite_num";

        /**
         * Differs from KEY_DEALER_CODE only in spelling style ("dealerCode" against
         * "dealer_code"), so the two keys are not interchangeable.
         */
        String KEY_DEAL_CODE = "dealerCode";

        // 保养工单类型
        String KEY_MAINTANCE_ORDER_TYPE = "maintenanceOrderType";
        // 保养工单待安装类型
        String KEY_MAINTANCE_ORDER_TYPE_INTENT = "MAINTENANCE_ORDER_INSTALL_TYPE";
    }
}
