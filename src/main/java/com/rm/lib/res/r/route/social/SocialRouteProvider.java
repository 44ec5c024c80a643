/*
 * Supplies the social module's route paths, split between native social pages and the rw pages.
 * Two key sets come with them: SocialExtra for native page arguments and RWSocialExtra for rw page
 * arguments. Callers get a path here and put arguments under the matching key names before
 * navigating. Methods with a default body, such as the topic detail and personal space paths,
 * return an empty string when not overridden; the rest must be implemented.
 */
package com.rm.lib.res.r.route.social;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 社交路由管理
 */
public interface SocialRouteProvider extends IProvider {

    /**
     * 社交模块初始化地址
     */
    String getSocialModuleInitPath();

    /**
     * 社交模块入口地址
     */
    String getSocialHomePath();

    /**
     * 消息中心三种消息
     */
    String getRMessageCenterThreeSumPagePath();

    /**
     * 活动列表界面
     */
    String getSocialActivityListPath();

    /**
     * 活动详情
     */
    String getSocialDetailActivityPath();

    /**
     * 人员详情
     */
    String getSocialFriendDetailPath();

    /**
     * 资讯的跳转
     */
    String getSocialNeswDetailPath();

    /**
     * 分享车型导购
     */
    String getRWShowDriveShopPage();

    /**
     * 分享车型试驾
     */
    String getRWShowDriveSharePage();

    /**
     * 分享我的笔记
     */
    String getRWShowNotePage();
    /**
     * 福利
     */
    String getRWShowWelfarePagePath();

    /**
     * rw活动详情
     */
    String getRwShowActivityDetailPagePath();

    /**
     * rw辩论详情
     */
    String getRwShowDebasteDetailPagePath();

    /**
     * rw新闻详情
     */
    String getRwShowNewsDetailPagePath();

    /**
     *rw帖子详情
     */
    String getRwShowForumDetailPagePath();

    /**
     * rw话题详情
     */
    String getRwShowTopicDetailPagePath();

    /**
     * 话题详情 social-client--》原生社区界面
     */
    default String getSocialTopicDetailPagePath(){
        // Empty-string default, as for the personal space paths below, so a caller has to test for
        // empty rather than null before routing.
        return "";
    }

    /**
     * 社交模块参数
     */
    SocialExtra getSocialExtra();


    /**
     * 个人空间 （其他人社交个人空间信息）
     */
    default String getSocialPersonalSpacePagePath(){
        return "";
    }

    /**
     * 个人空间，新建社交发帖入口界面
     */
    default String getSocialPersonalSpacePublishPagePath(){
        return "";
    }

    /**
     * 个人空间 （其他人社交 粉丝 关注列表）
     */
    default String getSocialPersonalSpaceFansPagePath(){
        return "";
    }

    /**
     * 社交模块RW参数
     */
    RWSocialExtra getRwSocialExtra();

    /**
     * rw主页面路由
     */
    String getRwSocialHomePath();

    String getRwSocialWebPagePath();

    /**
     * 黑名单界面路由
     */
    String getSocialBlacklistPagePath();

    /**
     * rw个人信息变更接口路由
     */
    String getRwSocialPersonalInfoSpacePagePath();

    /**
     * Key names for native social pages. The four abstract keys must be supplied by every
     * implementation. The personal space and topic keys default to empty, so an implementation
     * that skips them hands out an empty key.
     */
    public static interface SocialExtra { //社交模块参数
        String keyActivityType();  // 来源界面
        String keyFriendDetailType(); // 加好友
        String keyActivityMessageCenterThreeSumType();
        String keyActivityDetailId();
        /**
         * 其他个人用户id
         */
        default String keyPersonalSpaceUserId(){
           return "";
        }
        /**
         * The fans page type key and the two values beside it all default to empty, so the fans
         * and follow lists cannot be told apart until an implementation overrides them.
         */
        default String keyPersonalSpaceFansPageType(){return "";}
        default String personalSpaceFansPage(){return "";}
        default String personalSpaceFollowPage(){return "";}

        /**
         * 话题id
         *  用于话题详情（根据话题id调起rw社区界面话题详情）
         * @return String
         */
        default String keyTopicId(){return "";}

    }

    /**
     * Key names for rw page arguments. Every method is abstract, so each implementation must
     * return a key for all of them, including the share and dealer keys.
     */
    public static interface RWSocialExtra{
        String keyRwId();
        String keyRwOtherUserId();
        String keyRwParamUrl();
        String keyRwParamHasTitleBar();
        String keyRwUrl();
        String keyRwTitle();
        String keyRwNavigationBar();
        String keyRwNewsType();
        String keyRwActivityId();
        String keyRwDeabateUrl();
        String keyRwDebateDisableCommit(); // 去掉发送按钮
        String keyShareCarBlockId();
        String keyShareCarName();
        String keyShareTemplateBlockId();
        String keyShareTemplateType();
        String keyShareType();
        //topicType=shareScore 通知rm分享到我的关注/车友会
        String keyRwBlockName();
        String keyRwBlockTitle();

        // 是否预判转让
        String keyIsPreChanged();

        // 首页弹框页面，是否显示弹框
        String keyRwMsgFromAttentionList();

        // 销售顾问信息
         String keyDealerInfo();

        // 记录别的模块需要分享车型或者详情时，此次是从哪个页面打开，返回时根据具体入口页返回到相应页面
         String keyFromType();

        // 返回时打开的具体页面id（上个页面的id）
         String keyPreviousPage();
    }
}
