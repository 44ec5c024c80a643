/*
 * Collects the string keys used to pass order data, plus a few values, as interface constants.
 * Most are compile-time literals, but APP_ID_WECHAT calls ShareConfig.getWXShareKey() once, when
 * the interface is first initialized, and keeps whatever that call returned. Several names share
 * one literal, for example "order_id", "orderId" and "payId", so those names are interchangeable
 * at runtime even though they read as separate keys.
 */
package com.welreria.order.constant;

import com.rm.lib.res.r.ShareConfig;

/**
 * @ClassName OrderConstant
 * @Description 订单模块的常量
 *
 */
public interface OrderConstant {

    /**
     * 微信appId
     */
    String APP_ID_WECHAT = ShareConfig.getWXShareKey();

    /**
     * key
     */
    String KEY_MUSIC_WIFI_DATA_FLAG = "dataFlag";
    /**
     * KEY_UOID_UPPER_CASE and KEY_COUPON_UOID both hold "uoId", which differs from "uoid" only in
     * case, and string keys are compared case-sensitively.
     */
    String KEY_UOID_UPPER_CASE="uoId";
    String KEY_UOID_LOWER_CASE="uoid";
    String KEY_COUPON_UOID="uoId";
    String KEY_DEALER_ID = "dealerId";
    String KEY_DEALER_NAME="dealer_name";
    String KEY_GOODS_NAME = "goodsName";
    String KEY_IMAGE_URL = "imageUrl";
    String KEY_DESCRIPTION = "description";
    String KEY_PAY_ORDER_ID = "payOrderId";
    String KEY_BOOK_ORDER_ID = "book_order_id";
    String KEY_BOOK_ORDER_STATUS = "book_order_status";
    String KEY_STORE_ID = "store_id";
    String KEY_ORDER_ID = "order_id";
    String KEY_UNITE_NUM="unite_num";
    String KEY_SPEC_VALUE = "specValue";
    String KEY_ZXQ_PRICE= "zxqPrice";
    String KEY_PAY_ID= "payId";
    String KEY_PAY_ORDER_INFO = "orderInfo";

    String KEY_REFUND_NO = "refundNo";
            String KEY_RMB_PRICE = "rmbPrice";
    String KEY_PRICE = "price";

    String KEY_MALL_TYPE = "mall_type";
    String KEY_FROM_ACTIVITY="from_activity";

    String KEY_PUBLIC_CHARGE_ORDER_ID="orderId";
    String KEY_PUBLIC_CHARGE_PAY_ID="payId";
    String KEY_PUBLIC_CHARGE_IS_RETURNORDER="isReturnOrder";
    /**
     * 欠费类型
     */
    String KEY_PUBLIC_CHARGE_IS_ARREAR="isArrear";
    /**
     * 是否充电中
     */
    String KEY_PUBLIC_CHARGE_IS_CHARG="isCharg";
    /**
     * 是否评论
     */
    String KEY_PUBLIC_CHARGE_IS_COMMENT="isComment";

    String KEY_WEB_URL="URL";
    String KEY_WEB_NAVIGATIONBAR="NAVIGATIONBAR";
    String KEY_WEB_TITLE="TITLE";
    /**
     * Unlike its neighbours this is a value, the string "1", not a key name.
     */
    String KEY_SHOW_NAVIGATION_BAR="1";

    String KEY_ORDER_IN_FLAG ="order_in_flag";

    String  TYPE_APPOINTMENTREPAIRMAINACTIVITY="type_appointmentrepairmainactivity";//预约维修主页面
    String  TYPE_MAINTAINMAINACTIVITY="type_maintainmainactivity";//预约保养主页面


    String KEY_SUPERVIP_SERVICE_ORDER_DETAI_UOID="uoid" ;


    String KEY_SUPERVIP_SERVICE_INSURANCE_ORDER_ORDER_ID = "order_id";
    String KEY_APPOINTMENT_REPAIR_ORDER_ID ="orderId";

}
