/*
 * Holds Chinese label strings for entries on the mine page, plus a brand name, grouped by the
 * section comments for settings, social, activities and message center. Each value is the literal
 * label text, so editing a string changes the label itself.
 */
package com.welreria.mine.constant;

public interface GIOConstants {
    String BRAND_ROEWE = "荣威";
    //-----------------------我的之 设置-----------------------
    String PITNAME_SETTING = "设置";
    String PITNAME_SIGN_IN = "签到";
    String PITNAME_CREDITS = "我的积分";
    String PITNAME_COUPON = "我的票券";
    String PITNAME_ORDERS = "我的订单";
    String PITNAME_DRIVETEST = "我的试乘试驾";
    String PITNAME_RIGHTS = "我的权益";
    /**
     * The three consultant-card labels share one prefix and differ only after the underscore:
     * change, IM entry and phone button.
     */
    String PITNAME_COUNSELOR_UNBIND = "专属顾问卡片_更换";
    String PITNAME_COUNSELOR_CHAT = "专属顾问卡片_IM入口";
    String PITNAME_COUNSELOR_TEL = "专属顾问卡片_电话按钮";
    String PITNAME_MANUAL = "车主手册";
    String PITNAME_CUSTOMER = "在线客服";
    String PITNAME_SWITCH = "品牌切换按钮";
    String PITNAME_FEED_BACK = "意见反馈";
    String PITNAME_AWARD = "抽奖";
    String PITNAME_PARTNER_PLAN = "我的合伙人计划";
    String PITNAME_HEAD_IMG = "头像框";
    String PITNAME_INVITE_FRIEND_TEST_DRIVE = "邀请好友试驾";

    //-----------------------我的之 社交-----------------------
    String PITNAME_MY_FANS = "粉丝";
    String PITNAME_MY_ATTENTATION = "关注";
    String PITNAME_MY_PUBLISH = "发布";
    String PITNAME_MY_PRAISE = "获赞";

    //-----------------------我的之 精彩活动-----------------------
    String PITNAME_ACTIVITY_DETAIL = "我的精彩活动";

    //-----------------------我的之 消息中心-----------------------
    String PITNAME_MESSAGE_CENTER = "消息中心";

    /**
     * Mixes a model code with Chinese text, and sits outside the section groups above.
     */
    String PITNAME_ER6_CAR_OWNER = "ER6标识注释页";
}
