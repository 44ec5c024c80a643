/*
 * Holds the module's web page addresses and request paths as interface constants, each page
 * address built by joining a HostConfig host with a fixed path and hash route. Because interface
 * fields are static final, every HostConfig getter here runs once, when the interface is first
 * initialized, so a host switched afterwards is not reflected in these strings. Some entries come
 * in QA, PP and P forms, and two of them are complete literals with no HostConfig host.
 */
package com.alnetor.module.mine.inner;

import com.alnetor.lib.host.HostConfig;

/**
 * 接口常量抽取类
 *
 */

public interface UrlConstants {

    /**
     * e板慢host
     */
    String E_BANMA_BASE_URL = HostConfig.getCyderenHost() + "/app-mp/";

    /**
     * 社区板块host
     */
    String COMMUNITY_BASE_URL = HostConfig.getSocialHost() + "/api/";

    /**
     * 试乘试驾 我的预约
     */
    String R_TEST_DRIVE_URL = HostConfig.getNewTrialHost() + "/saic-trial/brandR/#/myreservations";

    /**
     * 专属客服-QA
     */
    String R_MY_PARTNER_QA_URL = HostConfig.getCarShowBaseHost() + "/saic-mall/partner-r/#/?brandCode=4&navigation=true";

    /**
     * 专属客服-P
     */
    String R_MY_PARTNER_P_URL = HostConfig.getCarShowBaseHost() + "/favoritecar/partner-r/#/?brandCode=4&navigation=true";

    /**
     * 领取奖励-QA
     */
    String R_TAKE_OUT_PRIZE_QA_URL = HostConfig.getAward() + "/RB/#/?id=9&statusbarcolor=transparent&statusbarfontcolor=black";

    /**
     * 领取奖励-PP
     */
    String R_TAKE_OUT_PRIZE_PP_URL = "https://award-pp.example/RB/#/?id=9&statusbarcolor=transparent&statusbarfontcolor=black";

    /**
     * 领取奖励-P
     */
    String R_TAKE_OUT_PRIZE_P_URL = HostConfig.getAward() + "/RB/#/?statusbarcolor=transparent&statusbarfontcolor=black&id=7";

    /**
     * 邀请好友试乘试驾
     */
    String R_INVITE_FRIEND_TEST_DRIVE_URL = HostConfig.getNewTrialHost() + "/saic-trial/brandR/#/recommend";

    /**
     * 帮助中心
     */
    String R_HELP_CENTER_URL = HostConfig.getHelpCenterHost() + "/rHelpCenter/index.html";

    /**
     * R值接口
     */
    String R_VALUE = "level/value/getValue";

    /**
     * 任务列表接口
     */
    String R_TASK_LIST = "level/task/getList";

    /**
     * 权益商城链接
     */
    String R_VIP_RULE_URL = "https://mall.example/wap/content-info.html?aid=48";

    /**
     * 授权、权益链接
     */
    String R_AUTH_AND_RIGHTS_URL = HostConfig.getVipRightsHost() + "/saic-mall/vip-rights/index.html";

    /**
     * 我的奖励
     */
    String R_MY_PRIZE = HostConfig.getSocialHost() + "/common/rluckdrawweb/#/luckdraw/myprize";

    /**
     * R值规则
     */
    String R_SIGN_RULE_URL = "https://mall.example/wap/content-info.html?aid=49";

    /**
     * 我的R值
     */
    String ALL_R_VALUE = "bvalue/brandValueRecord/getAllRecordPageList";
    /**
     * Relative path with no leading slash, like the other level and bvalue paths here, whereas
     * METHOD_NAME_ISSHOWMYRIGHT begins with one; the base it is appended to decides the final URL.
     */
    String ACQUIRED_R_VALUE = "bvalue/brandValueRecord/getAcquiredRecordPageList";

    /**
     * 已到期
     */
    String EXPIRED_R_VALUE = "bvalue/brandValueRecord/getExpiredRecordPageList";

    /**
     * Parameter key names rather than paths; the values sent under them are supplied by the
     * callers.
     */
    String PARAM_USERID = "userId";
    String PARAM_BRAND = "brand";

    /**
     * 是否有我的权益展示
     */
    String METHOD_NAME_ISSHOWMYRIGHT = "/public/ownerIdentity/isShowMyRight";
}
