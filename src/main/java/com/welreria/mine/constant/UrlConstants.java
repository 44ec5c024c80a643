/*
 * Builds the mine module's endpoint paths and page URLs. Values that call BaseUrlConfig are
 * computed once, when the interface is initialized, so a later host change is not seen. Bare
 * relative paths are joined to a base URL elsewhere. Several pages come as environment pairs (QA
 * vs P, QA_OR_PP vs P), and callers pick one.
 */
package com.welreria.mine.constant;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * Description:Urls
 */
public interface UrlConstants {

    /**
     * Ends in a slash, so R_GET_MP_CODE appends a path without a leading one. For example, host
     * plus "/app-mp/" plus "saicmp/1.0/getMpCodeV2".
     */
    String E_BANMA_BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/"; //Cyderen base
    /**
     * Begins with a slash, unlike the relative paths below. IS_SHOW_MY_RIGHT holds the same path
     * already joined to the VChat host.
     */
    String METHOD_NAME_ISSHOWMYRIGHT = "/public/ownerIdentity/isShowMyRight";
    String COMMUNITY_BASE_URL =
        BaseUrlConfig.getSocialHost() + "/api/"; //社交数据
    /**
     * Same value as COMMUNITY_BASE_URL: the social host followed by /api/.
     */
    String MEMBER_CENTER_BASE_URL = BaseUrlConfig.getSocialHost() + "/api/"; //权益中心
    String RF_URL = BaseUrlConfig.getRFriendHost();
    String CARD_PACKAGE_URL = BaseUrlConfig.getGameHost(); //游戏地址
    String IS_SHOW_MY_RIGHT =
        BaseUrlConfig.getVChatHost() + "/api/public/ownerIdentity/isShowMyRight";
    String R_TEST_DRIVE_URL =
        BaseUrlConfig.getNewTrialHost() + "/saic-trial/brandR/#/myreservations"; //我的试驾预约

    String R_INVITE_FRIEND_TEST_DRIVE_URL =
        BaseUrlConfig.getNewTrialHost() + "/saic-trial/brandR/#/recommend";
    String R_HELP_CENTER_URL = BaseUrlConfig.getHelpCenterHost() + "/rHelpCenter/index.html";

    // 参数名称
    String PARAM_USERID = "userId";
    String PARAM_BRAND = "brand";
    // 车主标识说明页地址
    String R_CAR_LABEL_EXPLANATION_URL = "https://mall.example/wap/content-info.html?aid=32";
    // 会员规则页地址
    String R_VIP_RULE_URL = "https://mall.example/wap/content-info.html?aid=48";
    // R汽车品牌取用户信息
    String R_QUERY_USER_INFO = "/app-mp/uais/1.1/fetchCcmUserInfoV2";

    //用户权益主页
    String R_AUTH_AND_RIGHTS_URL = BaseUrlConfig.getVipRightsHost() + "/saic-mall/vip-rights/index"
        + ".html";
    // 查询签到状态
    String R_QUERY_SIGN_IN_STATUS_URL = "energy/task/r/app/signInState";

    /**
     * Relative paths like this have no leading slash, so they fit a base URL that ends in one.
     */
    String R_SIGN_IN_URL = "energy/task/r/app/dailySignIn";

    String R_SIGN_RULE_URL = "https://mall.example/wap/content-info.html?aid=49";
    /**
     * Unlike its neighbours, this path starts with /api/, so its base must not already end in
     * /api/.
     */
    String R_POINT_RECORD_URL = "/api/energy/task/r/app/getPointRecord";
    //-----------------------我的之 社交-----------------------
    // 社交数据 粉丝/关注/发布数量
    String R_FANS_ATTENTION_ISSUE_COUNT = "community/user/r/app/getMyselfInfo";


    /**
     * The R partner URLs use brandCode=4 and the S pair uses brandCode=1. Within each pair, QA and
     * P differ only in the path segment after the host.
     */
    String R_MY_PARTNER_QA_URL =
        BaseUrlConfig.getCarShowBaseHost() + "/saic-mall/partner-r/#/?brandCode=4&navigation=true";
    String R_MY_PARTNER_P_URL =
        BaseUrlConfig.getCarShowBaseHost() + "/favoritecar/partner-r/#/?brandCode=4&navigation"
            + "=true";

    String S_FANS_ATTENTION_ISSUE_COUNT = "community/user/app/getMyselfInfo";
    // 收藏数量
    String S_COLLECT_COUNT = "community/store/app/wonderful";

    //-----------------------我的之 设置-----------------------
    // 检测车主的接口
    String S_CHECK_IS_MATCH = "saicas/1.0/checkIsMatch";
    // 合伙人计划
    String S_MY_PARTNER_QA_URL =
        BaseUrlConfig.getCarShowBaseHost() + "/saic-mall/partner/#/?brandCode=1&navigation=true";
    String S_MY_PARTNER_P_URL =
        BaseUrlConfig.getCarShowBaseHost() + "/favoritecar/partner/#/?brandCode=1&navigation=true";
    String S_SIGN_IN_URL = "energy/task/getRegisterInfoApp";
    //在线客服地址
    String R_CUSTOMER_SERVICE_QA_OR_PP_URL = BaseUrlConfig.getRobotoHost()
        + "/robot/h5chat_SQ.html?sysNum=SYS_NUM_PLACEHOLDER&receiveId=&sourceId=236";
    /**
     * Differs from the QA/PP customer-service URL only in its sourceId value.
     */
    String R_CUSTOMER_SERVICE_P_URL = BaseUrlConfig.getRobotoHost()
        + "/robot/h5chat_SQ.html?sysNum=SYS_NUM_PLACEHOLDER&receiveId=&sourceId=301";
    // 我的抽奖
    String S_MY_PRIZE_URL = BaseUrlConfig.getAward() + "/wap/prize-list.html";
    // 小程序码接口
    String R_GET_MP_CODE = E_BANMA_BASE_URL + "saicmp/1.0/getMpCodeV2";
    // 任务列表
    String R_TASK_LIST = "level/task/getList";
    // 领奖页面url
    String R_TAKE_OUT_PRIZE_QA_OR_PP_URL =
        BaseUrlConfig.getAward() + "/RB/#/?id=9&statusbarcolor=transparent&statusbarfontcolor=black";
    /**
     * Same parameters as the QA/PP prize URL, reordered, with id=7 instead of id=9.
     */
    String R_TAKE_OUT_PRIZE_P_URL =
        BaseUrlConfig.getAward() + "/RB/#/?statusbarcolor=transparent&statusbarfontcolor=black&id=7";
    // 查询R值
    String R_VALUE = "level/value/getValue";
    // 发起裂变活动
    String R_LAUNCH = BaseUrlConfig.getSocialHost() + "/api/fission/events/launchByToken";
    /**
     * The three record-list paths share the bvalue/brandValueRecord/ prefix, and the final segment
     * selects all, expired or acquired records.
     */
    String ALL_R_VALUE = "bvalue/brandValueRecord/getAllRecordPageList";
    String EXPIRED_R_VALUE = "bvalue/brandValueRecord/getExpiredRecordPageList";
    String ACQUIRED_R_VALUE = "bvalue/brandValueRecord/getAcquiredRecordPageList";
}
