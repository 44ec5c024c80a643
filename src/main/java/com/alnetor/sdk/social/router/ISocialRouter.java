/*
 * Collects the social and community module's route paths and the extra keys its pages read, all as
 * interface constants that are implicitly public static final. The paths sit under several
 * different first segments, so the module's pages do not share one path prefix. Extra keys are
 * compared as plain strings, so two constants with equal values address the same extra.
 */
package com.alnetor.sdk.social.router;

/**
 * social module router
 *
 */
public interface ISocialRouter {
    //社区消息中心
    String SOCIAL_ACTIVITY_MESSAGE_CENTER_ROUTE_PATH = "/RSocial/Activity/MessageCenter";
    //社区首页
    String SOCIAL_HOME = "/RCommunityHome/showHomePage";
    //社区缓存模块初始化
    String SOCIAL_MODULE_INIT = "/RSocialModule/init";
    //活动详情
    String SOCIAL_ACTIVITY_DETAIL = "/RCommunityActivity/showActivityDetailPage";
    //查看话题详情
    String SOCIAL_TOPIC_DETAIL = "/RCommunityTopic/showTopicDetailPage";

    /**
     * 话题详情：话题ID
     */
    String SOCIAL_TOPIC_ID = "topicId";
    //好友圈详情页
    String SOCIAL_FRIEND_DETAIL = "/RCommunityFriend/showFriendCircleDetailPage";
    //活动列表页
    String SOCIAL_ACTIVITY_LIST = "/RCommunityActivity/showActivityListPage";
    //社区：活动报名用户列表页面
    String SOCIAL_ACTIVITY_SIGN_USER_LIST_PAGE = "/RCommunity/activitySignUserListPage";
    //社区：帖子评论列表页面
    String SOCIAL_ACTIVITY_COMMENT_LIST_PAGE = "/RCommunity/activityCommentListPage";
    //帖子详情
    String SOCIAL_NEWS_DETAIL = "/RCommunityNewsDetails/showNewsDetailsPage";
    //信息专题详情
    String SOCIAL_SHOW_INFO_SPECIAL_PAGE = "/RWCommunity/showInfoSpecialPage";
    //帖子详情
    String SOCIAL_SHOW_BBS_DETAIL_PAGE = "/RWCommunity/showBBSDetailPage";


    //ActivityDetail页面传参——帖子ID
    String SOCIAL_DETAIL_ID = "id";
    //ActivityDetail页面传参——帖子TYPE
    String SOCIAL_DETAIL_TYPE = "type";
    //跳转到房R买车的标识
    String SOCIAL_ACTIVITY_ROUTE_PATH = "/RSocial/Activity";
    //系统消息类型
    String MESAGE_TYPE = "messageType";
    /**
     * Extra key for the activity type, alongside MESAGE_TYPE for system messages.
     */
    String ACTIVITY_TYPE = "activityType";

    /**
     * Same page segment as SOCIAL_NEWS_DETAIL but under a different first segment, so the two are
     * separate routes.
     */
    String RW_SOCIAL_NEWS_DETAIL = "/RWCommunityNewsDetails/showNewsDetailsPage";

    //个人空间普通消息列表页面
    String SOCIAL_MESSAGE_COMMON_PAGE = "/RCommunityCommon/showUserMessageCommonPage";
    //查看黑名单
    String SOCIAL_ACTIVITY_BLACKLIST = "/RPersonalZone/showBlackListPage";
    //跳转到他人空间页面
    String SOCIAL_SHOW_PERSONAL_ZONE_PAGE = "/RPersonalZone/showPersonalZonePage";
    //编辑个人信息
    String SOCIAL_SHOW_PERSONAL_INFO_EDIT = "/RPersonalZone/showEditPersonalInfoPage";
    //粉丝或关注页面
    String SOCIAL_PERSONAL_SPACE_FANS_OR_FOLLOW_PAGE = "/RPersonalZone/showFansOrFollowPage";
    //显示个人空间好友搜索
    String SOCIAL_PERSONAL_SPACE_SEARCH_FRIENDS = "/RCommunityPersonal/showPersonalSpaceSearchFriend";
    //查看头像
    String SOCIAL_PERSONAL_SPACE_CHECK_AVATAR_PAGE = "/RCommunityPersonal/showCheckAvatarPage";

    /**
     * Route to the publish page within the personal-zone group.
     */
    String SOCIAL_PERSONAL_SPACE_PUBLISH_PAGE = "/RPersonalZone/showPublishPage";

    /**
     * 云图片路径
     */
    String SOCIAL_KEY_PIC_PATH = "pic_path";
    /**
     * 城市名
     */
    String SOCIAL_KEY_CITY_NAME = "cityName";
    /**
     * 城市ID
     */
    String SOCIAL_KEY_CITY_ID = "cityId";
    /**
     * 是否是热门城市
     */
    String SOCIAL_KEY_AREA_TYPE = "areaName";
    /**
     * 标题
     */
    String SOCIAL_KEY_TITLE_NAME = "title_name";

    //圈子城市列表路由
    String SOCIAL_CITY_LIST_INFO = "/RSocialAreaInfo/showCityInfoPage";

    /**
     * Extra key naming the user a comment is directed to.
     */
    String SOCIAL_KEY_COMMENT_TO_USER_ID = "comment2UserId";
    /**
     * Extra key for the page type passed to social pages.
     */
    String SOCIAL_PAGE_TYPE = "page_type";
    /**
     * Shares the value "id" with SOCIAL_DETAIL_ID, so either constant reads or writes the same
     * extra.
     */
    String SOCIAL_KEY_ID = "id";

    /**
     * 社区消息：对应消息消息跳转类型（messageSkipDetailType）（1点赞 2评论 3发帖 4版主 5好友申请）
     */
    String SOCIAL_MESSAGE_SKIP_DETAIL_TYPE = "messageSkipDetailType";

    /**
     * V版话题投票活动
     **/
    class SocialVoteRouter {
        //跳转到V版话题投票活动页面
        String SOCIAL_VOTE_ACTIVITY = "/RSocialVote/showVotePage";

    }
}
