/*
 * Shared string and number constants for the message center: category type codes, system topic
 * codes, push and sales-person keys, a display cap and cache keys. Codes "1" to "3" are the
 * server's message categories; "4" to "9" and CONVERSATION name the home list's other rows.
 */
package com.welreria.messagecenter.constants;

public interface MessageConstants {

    interface SystemMessageConstant {

        /**
         * 是否已经点击了通知
         */
        String IS_PUSH_ROUTE_PARAM_KEY = "is_push_route_param_key";
        /**
         * 系统消息的code
         */
        String TOPIC_CODE_SAIC_CLOUD = "SaicCloud";
        String TOPIC_CODE_SAIC_CCM = "SaicCCM";
        String TOPIC_CODE_SAIC_COUPON = "SaicCoupon";
        String TOPIC_CODE_SAIC_COUPON_2 = "SaicCoupon2";
        String TOPIC_CODE_SAIC_CAR_MALL = "SaicCarMall";
        String TOPIC_CODE_SAIC_SELF_MALL = "SaicSelfMall";
        /**
         * Values are exact, case-sensitive strings; this one is all lowercase, unlike its
         * neighbours, so copy it exactly as written.
         */
        String TOPIC_CODE_SIAC_SOCIAL = "saicsocial";
        String TOPIC_CODE_SAIC_SERVER_ORDER = "SaicServiceOrder";

        /**
         * 群发消息
         */
        String TOPIC_CODE_SAIC_GROUP_SEND = "saicqunfa";
        /**
         * 试乘试驾消息
         */
        String TOPIC_CODE_SAIC_TRIAL = "SaicTrial";
    }


    /** 会话 **/
    String MSG_CONVERSATION = "CONVERSATION";
    /** 赞 **/
    String MSG_CATE_PRAISE = "4";
    /** 粉丝 **/
    String MSG_CATE_FANS = "5";
    /** @我的 **/
    String MSG_CATE_QME = "6";
    /** 评论 **/
    String MSG_CATE_COMMENT = "7";
    /** 新粉丝 **/
    String NEW_FRIEND = "8";
    /** 新会话 **/
    String NEW_CONVERSATION = "9";

    /** 系统消息 **/
    String SYSTEM_MESSAGE = "1";
    /** 订单消息 **/
    String ORDER_MESSAGE = "2";
    /** 活动消息 **/
    String ACTIVITY_MESSAGE = "3";

    /** 销售人员昵称 **/
    String SALE_NICK_KEY = "saleNick";
    /** 销售人员未读消息数 **/
    String SALE_UNREAD_COUNT = "salesUnReadCount";


    /** 默认最大的显示数 **/
    int MAX_SHOW_COUNT = 100;

    /**
     * Keys naming the two cached query results, all categories and per category.
     */
    interface CacheConstant {
        /** 获取所有分类消息的key **/
        String MESSAGE_ALL_KEY = "messagemodule_all_key";
        /** 按分类获取消息的key **/
        String MESSAGE_BY_CATE_KEY = "messagemodule_cate_key";

    }

}
