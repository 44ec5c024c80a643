/*
 * Route path constants for the message center: four provider service paths and two parallel sets
 * of page routes, one under /RMessageCenter and one under /RWMessageCenter, with the same four
 * pages in each.
 */
package com.welreria.messagecenter.constants;

/**
 * @Description: 路由常量
 */
public interface RouterConstants {

    /**
     * The first two provider paths differ only by the rw prefix in the last segment, as do the two
     * router-service paths.
     */
    String PROVIDER_MESSAGE_CENTER_SERVICE = "/RMessageCenter/messageCenterService";

    String PROVIDER_RW_MESSAGE_CENTER_SERVICE = "/RMessageCenter/rwMessageCenterService";

    String PROVIDER_MESSAGE_CENTER_ROUTER_SERVICE = "/RMessageCenter/messageCenterRouterService";

    String PROVIDER_RW_MESSAGE_CENTER_ROUTER_SERVICE = "/RMessageCenter/rwMessageCenterRouterService";

    interface MessageActivityRouter_R {
        /**
         * 消息首页
         **/
        String ACTIVITY_MESSAGE_HOME = "/RMessageCenter/showMessageCenterPage";
        /**
         * 系统消息
         **/
        String ACTIVITY_SYSTEM_MESSAGE = "/RMessageCenter/showSystemMessagePage";
        /**
         * 订单消息
         **/
        String ACTIVITY_ORDER_MESSAGE = "/RMessageCenter/showOrderMessagePage";
        /**
         * 活动消息
         **/
        String ACTIVITY_HOT_ACTIVITY_MESSAGE = "/RMessageCenter/showActivityMessagePage";
    }

    /**
     * This RW set is the one MessageCenterHomeViewListBean uses for its system, order and activity
     * rows.
     */
    interface MessageActivityRouter_RW {
        /**
         * 消息首页
         **/
        String ACTIVITY_MESSAGE_HOME = "/RWMessageCenter/showMessageCenterPage";
        /**
         * 系统消息
         **/
        String ACTIVITY_SYSTEM_MESSAGE = "/RWMessageCenter/showSystemMessagePage";
        /**
         * 订单消息
         **/
        String ACTIVITY_ORDER_MESSAGE = "/RWMessageCenter/showOrderMessagePage";
        /**
         * 活动消息
         **/
        String ACTIVITY_HOT_ACTIVITY_MESSAGE = "/RWMessageCenter/showActivityMessagePage";
    }


}
