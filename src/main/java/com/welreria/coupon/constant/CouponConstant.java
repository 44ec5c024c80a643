/*
 * Shared coupon codes held as interface constants, each implicitly public static final: coupon
 * kinds, price units, category codes, coupon and order status codes, platform and online flags,
 * title arrays, string keys, business codes and a refresh action name. Several values repeat
 * across groups, for example "1" is at once the usable status, the third-party platform flag and
 * the online flag. A value therefore means something only when compared against a field of its own
 * group.
 */
package com.welreria.coupon.constant;

public interface CouponConstant {

    String EXCHANGE_COUPON_CODE = "EXCHANGE";//券码
    String MONEY_OFF_COUPON_CODE = "DECREASE";//满减
    String DISCOUNT_COUPON_CODE = "DISCOUNT";//折扣
    String ENJOY_COUPON_CODE = "THIRD";//权益

    String RMB_CODE = "RMB";
    String POINT_CODE = "POINT";

    String VAULE_MY_COUPON_CODE = null;
    String VAULE_SUPERIOR_PRODUCTS_COUPON_CODE = "GOODS";
    String VAULE_STORE_COUPON_CODE = "DEALER";
    String VAULE_MORE_COUPON_CODE = "MORE";

    String VAULE_SERVICE_COUPON_CODE = "SERVICE";
    String VAULE_ENJOY_COUPON_CODE = "ENJOY";


    String VAULE_MAINTENANCE_COUPON_CODE = "PRESERVE";

    /**
     * The only int among the category codes; every other category code here is a String, so it
     * cannot be matched against them with equals.
     */
    int VAULE_NO_TAB_COUPON_CODE = 9;

    /**
     * The coupon status codes skip "6", so no constant here matches that value.
     */
    String CAN_USE_COUPON_CODE = "1";//可用
    String ALREADY_USE_COUPON_CODE = "2";//已使用
    String ALREADY_QUIT_COUPON_CODE = "3";//已退券
    String ALREADY_PAST_DUE_COUPON_CODE = "4";//已过期
    String ALREADY_CANCELLATION_COUPON_CODE = "5";//已作废
    String ALREADY_LOCKED_COUPON_CODE = "7";//已锁定
    String NO_TAKE_EFFECT_COUPON_CODE = "0";//未生效

    String VOUCHER_COUPON_CODE = "CASH";//代收券码
    /**
     * Title order (unused, expired, used, refunded) does not follow the numeric status order:
     * index 1 is the expired title, while status "2" means used.
     */
    String[] FOUR_TITLES = new String[]{"未使用", "已过期", "已使用", "已退券"};

    String VAULE_COUPON_THIRD_PLATFORM_CODE = "1";//三方回调优惠券
    String VAULE_COUPON_SAIC_PLATFORM_CODE = "0";//上汽回调优惠券
    String VAULE_COUPON_ONELINE_CODE = "1";//线上券
    String[] TWO_TITLES = new String[]{"平台优惠券", "店铺优惠券"};

    String KEY_COUPON_NAME = "coupon_name";
    String KEY_COUPON_STATES_CODE = "coupon_states_code";
    String KEY_COUPON_TYPE_CODE = "coupon_type_code";
    String KEY_COUPON_PLATFORM_TYPE = "coupon_platform_type";
    String KEY_COUPON_PLATFORM_CODE = "coupon_platform_code";
    String KEY_COUPON_PRICE = "coupon_price";
    String KEY_COUPON_QUANTITY = "coupon_quantity";
    String KEY_COUPON_MIN_USE_AMOUNT = "min_use_amount";
    String KEY_COUPON_PRICE_UNIT = "coupon_price_unit";
    String KEY_COUPON_PHOTO = "coupon_photo";

    String KEY_COUPON_ID = "coupon_id";
    String KEY_ORDER_ID = "order_id";
    String KEY_COUPON_CODE = "coupon_code";
    String KEY_COUPON_UOID = "uoId";
    String KEY_COUPON_REFUND_ORDER_NUMBER = "refundNo";


    // 优惠券订单详情页状态
    String COUPON_ORDER_DETAIL_DRAFTS_STATUS = "0";             // 草稿
    /**
     * The order status codes have no "5".
     */
    String COUPON_ORDER_DETAIL_UNPAID_STATUS = "1";             // 未支付
    String COUPON_ORDER_DETAIL_DEALS_ARE_DONE_STATUS = "2";     // 交易完成
    String COUPON_ORDER_DETAIL_BECAME_EFFECTIVE_STATUS = "3";   // 已生效
    String COUPON_ORDER_DETAIL_COMPLETE_TRANSACTION_STATUS = "4";   // 完成交易
    String COUPON_ORDER_DETAIL_DEAL_CLOSE_STATUS = "6";             // 交易关闭
    String COUPON_ORDER_DETAIL_REFUNDING_STATUS = "7";              // 退款中
    String COUPON_ORDER_DETAIL_REFUNDED_STATUS = "8";               // 已退款

    String ACCESSORIES_MALL_CODE = "300100";// 充电、加油
    String MAINTENANCE_CODE = "301700";// 汽车保养
    String TRANSMISSION_ORDER_CODE = "301900";// 汽车送修
    String CAR_RINSE_CODE = "300900";// 洗车
    String APPOINT_REPAIR_CODE = "302400";// 预约维修

    String ACTION_REFRESH_COUPON_LIST = "refreshCouponList";// 刷新券列表
}
