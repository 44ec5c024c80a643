/*
 * Holds string constants only: page route paths in a "/Group/page" form, a few init and service
 * paths that share that form, and the argument key names sent along with a route. Nothing is
 * computed, and keys are matched as exact, case-sensitive strings, so changing a value changes it
 * for every place that registers or reads it. The "RW"-prefixed paths and keys form a second set
 * beside the plain social ones, and the nested vote class adds one more route. Each field is a
 * compile-time constant, so callers inline the value and keep an old one until they are rebuilt.
 */
package com.welreria.social.util.constants;

/**
 * Only static final String fields plus one nested class; it keeps no state and needs no instance.
 */
public class SocialRouteConstants {
    /**
     * Written out in full rather than built from SOCIAL_ACTIVITY_ROUTE_PATH below, so editing that
     * path does not move this one; as written it is that path plus one more segment.
     */
    public static final String SOCIAL_ACTIVITY_MESSAGE_CENTER_ROUTE_PATH = "/RSocial/Activity/MessageCenter";
    public static final String SOCIAL_ACTIVITY_ROUTE_PATH = "/RSocial/Activity";
    /**
     * Argument key names rather than paths, sharing the ACTIVITY_ prefix of the activity routes.
     */
    public static final String ACTIVITY_TYPE = "activityType";
    public static final String ACTIVITY_ADDRESS = "activityAddress";
    public static final String ACTIVITY_ADDRESS_CITYNAME = "activityAddressCityName";
    public static final String ACTIVITY_TOPIC_NAME = "activityTopicName";
    public static final String ACTIVITY_UPCOMING = "activityUpcoming";

    //活动相关路由
    public static final String SOCIAL_ACTIVITY_LIST = "/RCommunityActivity/showActivityListPage";
    public static final String SOCIAL_ACTIVITY_DETAIL = "/RCommunityActivity/showActivityDetailPage";
    /**
     * Listed with the activity routes, but the value points into the /RPersonalZone group, like
     * the personal-zone pages further down.
     */
    public static final String SOCIAL_ACTIVITY_BLACKLIST = "/RPersonalZone/showBlackListPage";
    public static final String SOCIAL_ACTIVITY_FRIEND_SEARCH = "/RCommunityFriend/showFriendSearchPage";
    public static final String SOCIAL_FRIEND_DETAIL = "/RCommunityFriend/showFriendCircleDetailPage";
    public static final String SOCIAL_PERSONAL_SPACE_SEARCH_FRIENDS = "/RCommunityPersonal/showPersonalSpaceSearchFriend";
    public static final String SOCIAL_PERSONAL_SPACE_FANS_OR_FOLLOW_PAGE = "/RPersonalZone/showFansOrFollowPage";/* 粉丝、关注列表页面*/
    public static final String SOCIAL_PERSONAL_SPACE_PUBLISH_PAGE = "/RPersonalZone/showPublishPage";
    public static final String SOCIAL_PERSONAL_SPACE_CHECK_AVATAR_PAGE = "/RCommunityPersonal/showCheckAvatarPage";
    public static final String SOCIAL_SHOW_PERSONAL_INFO_EDIT = "/RPersonalZone/showEditPersonalInfoPage";
    public static final String SOCIAL_SHOW_PERSONAL_ZONE_PAGE = "/RPersonalZone/showPersonalZonePage";
    public static final String SOCIAL_ACTIVITY_COMMENT_LIST_PAGE = "/RCommunity/activityCommentListPage";
    public static final String SOCIAL_ACTIVITY_SIGN_USER_LIST_PAGE = "/RCommunity/activitySignUserListPage";
    public static final String SOCIAL_ACTIVITY_ACTIVITY_TOPIC = "/RCommunity/activityTopicPage";
    public static final String SOCIAL_ACTIVITY_ACTIVITY_ADDRESS = "/RCommunity/activityAddressListPage";
    public static final String SOCIAL_ACTIVITY_ACTIVITY_HISTORY = "/RCommunity/activityHistoryPage";
    //消息页路由
    public static final String  SOCIAL_MESSAGE_COMMON_PAGE = "/RCommunityCommon/showUserMessageCommonPage";// 公共路由


    public static final String SOCIAL_HOME = "/RCommunityHome/showHomePage";
    public static final String SOCIAL_NEWS_DETAIL = "/RCommunityNewsDetails/showNewsDetailsPage";
    public static final String SOCIAL_TOPIC_DETAIL = "/RCommunityTopic/showTopicDetailPage";

    //资讯聚合页路由
    public static final String SOCIAL_TAG_LIST = "/RCommunityNews/showNewsMainPage/";

    //视频播放页路由
    public static final String SOCIAL_VIDEO_PLAYER = "/RCommunity/videoPlayerPage/";
    /**
     * A key name, not a route, although it sits among the route paths.
     */
    public static final String SOCIAL_PAGE_TYPE = "page_type";
    public static final String SOCIAL_CARD_LIST_INFO = "/RSocialCard/showLikeJobPreferencePage";
    /**
     * 社区模块初始化
     */
    public static final String SOCIAL_MODULE_INIT = "/RSocialModule/init";
    /**
     * 图片配置
     */
    public static final String SOCIAL_IMAGE_CONFIG_INIT_PATH = "/RSocial/imageConfig/init";


    /**
     * 城市列表信息
     */
    public static final String SOCIAL_CITY_LIST_INFO = "/RSocialAreaInfo/showCityInfoPage";
    /**
     * 微信小程序分享service
     */
    public static final String SOCIAL_WX_MP_SHARE_SERVICE = "/RShareMpService/wechatMpShareService";

    /**
     * The field name says area type but the key actually sent is "areaName"; anything reading the
     * argument goes by the value.
     */
    public static final String SOCIAL_KEY_AREA_TYPE = "areaName";
    /**
     * SOCIAL_KEY_ID, SOCIAL_DETAIL_ID and RW_ROUTE_KEY_ID all hold "id", and SOCIAL_DETAIL_TYPE
     * shares "type" with RW_ROUTE_KEY_TYPE, so putting two of them into one argument map writes a
     * single entry and the later value replaces the earlier one.
     */
    public static final String SOCIAL_KEY_ID = "id";
    public static final String SOCIAL_KEY_TITLE_NAME = "title_name";
    public static final String SOCIAL_KEY_PIC_PATH = "pic_path";
    public static final String SOCIAL_KEY_CITY_NAME = "cityName";
    public static final String SOCIAL_KEY_CITY_ID = "cityId";
    /**
     * The value spells the word "to" as the digit 2, "comment2UserId", and a reader must use
     * exactly that text.
     */
    public static final String SOCIAL_KEY_COMMENT_TO_USER_ID = "comment2UserId";
    public static final String SOCIAL_DETAIL_TYPE = "type";
    public static final String SOCIAL_DETAIL_ID = "id";
    public static final String SOCIAL_MESSAGE_SKIP_DETAIL_TYPE = "messageSkipDetailType";
    public static final String SOCIAL_TOPIC_ID = "topicId";
    //路由常量
    public static final String RW_SOCIAL_HOME_PAGE = "/RWCommunityHome/showHomePage";
    /**
     * Same page name as SOCIAL_NEWS_DETAIL but under the /RWCommunityNewsDetails group, so the two
     * are different routes.
     */
    public static final String RW_SOCIAL_NEWS_DETAIL = "/RWCommunityNewsDetails/showNewsDetailsPage";
    public static final String  MESAGE_TYPE = "messageType";


    /**
     * An initialization path in the same route form as the pages, not a page itself.
     */
    public static final String RW_SOCIAL_ADOBESDK_INIT_PATH = "/RWSocial/adobeSDK/init";


    //活动相关路由（荣威）
    public static final String RW_SOCIAL_SHOW_ACTIVITY_DETAIL_PAGE_PATH = "/RWNews/showActiveDetailPage";


    //帖子详情路由（荣威）
    public static final String RW_SOCIAL_SHOW_TOPIC_DETAIL_PAGE_PATH = "/RWNews/showTopicDetailPage";
    public static final String RW_SOCIAL_SHOW_FORUM_DETAIL_PAGE_PATH = "/RWNews/showForumDetailPage";
    public static final String RW_SOCIAL_SHOW_WEB_PAGE_PATH = "/RWNews/showWebPage";
    //个人空间页面路由
    public static final String RW_SOCIAL_PERSONAL_INFO_SPACE_PAGE = "/RWNews/showPersonalInfoSpacePage";
    //资讯详情页
    public static final String RW_SOCIAL_SHOW_NEWS_DETAIL_PAGE_PATH = "/RWCommunity/showAPTopicDetailPage";
    //小女书
    public static final String RW_SOCIAL_SHOW_NOTE_PAGE_PATH = "/RWCommunity/showNotePage";

    /**
     * Uses the SOCIAL_ prefix, yet like the RW_ paths around it the value points into the
     * /RWCommunity group.
     */
    public static final String SOCIAL_SHOW_BBS_DETAIL_PAGE = "/RWCommunity/showBBSDetailPage";

    public static final String SOCIAL_SHOW_INFO_SPECIAL_PAGE = "/RWCommunity/showInfoSpecialPage";

    public static final String RW_SOCIAL_SHOW_DRIVE_SHARE_PAGE = "/RWCommunity/showDriveSharePage";
    public static final String RW_SOCIAL_SHOW_DRIVE_SHOP_PAGE_PATH = "/RWCommunity/showDriveShopPage";
    public static final String RW_SOCIAL_SHOW_DEBASTE_DETAIL_PAGE_PATH = "/RWCommunity/showTopicBattlePage";


    //每日福利
    public static final String RW_SOCIAL_SHOW_WELFARE_PAGE_PATH = "/RWCommunity/showDaylyWelfarePage";

    /**
     * The first four RW keys have upper-case values, so a lookup with "url" or "title" in lower
     * case would not match them.
     */
    public static final String RW_ROUTE_KEY_URL = "URL";
    public static final String RW_ROUTE_KEY_TITLE = "TITLE";
    public static final String RW_ROUTE_KEY_BLOCK_NAME = "key_block_name";
    public static final String RW_ROUTE_KEY_NAVIGATIONBAR = "NAVIGATIONBAR"; //是否有导航栏
    public static final String RW_ROUTE_KEY_TYPE = "type"; //type 页面类型 BBS传递为bbs
    public static final String RW_ROUTE_KEY_DEALER_INFO  = "dealer_info"; //经销商信息
    public static final String RW_ROUTE_KEY_BLOCK_TITLE  = "key_block_title"; // 板块标题

    public static final String RW_ROUTE_KEY_USER_ID = "otherUserId";
    public static final String RW_ROUTE_KEY_ID = "id";
    /**
     * Kept apart from RW_ROUTE_KEY_ID: the activity id goes under "aId", not "id", so both can sit
     * in one argument map.
     */
    public static final String RW_ROUTE_KEY_ACTIVITY_ID = "aId"; //返回给原生的activityId
    public static final String RW_ROUTE_KEY_PREVIOUS_PAGE = "previous_page";
    public static final String RW_ROUTE_KEY_SHARE_TYPE = "share_type";
    /**
     * Upper-case values like RW_ROUTE_KEY_URL, unlike the snake-case share keys around them.
     */
    public static final String RW_ROUTE_KEY_SHARE_TEMPLATE_TYPE = "SHARE_TEMPLATE_TYPE";
    public static final String RW_ROUTE_KEY_SHARE_TEMPLATE_BLOCK_ID = "SHARE_TEMPLATE_BLOCKID";
    public static final String RW_ROUTE_KEY_DEBATE_URL = "debate_url";
    public static final String RW_ROUTE_KEY_IS_NOTICE = "isNotice";
    public static final String RW_ROUTE_KEY_DEBATE_DISABLE_COMMIT = "debate_disable_commit";
    public static final String RW_ROUTE_KEY_SHARE_CAR_BLOCK_ID = "share_car_blockId";
    public static final String RW_ROUTE_KEY_SHARE_CAR_NAME = "share_car_name";
    public static final String RW_ROUTE_KEY_IS_PRE_CHANGED = "is_pre_changed";
    public static final String RW_ROUTE_KEY_NEWS_TYPE = "news_type";
    public static final String RW_ROUTE_KEY_MSG_FROM_ATTENTION_LIST = "msg_from_attention_list"; //从我关注的点进去的数据，部分页面需要去除关注按钮
    public static final String RW_ROUTE_KEY_PARAM_HAS_TITLE_BAR = "param_has_title_bar"; //webview 页面是否显示自己的导航
    public static final String RW_ROUTE_KEY_PARAM_URL = "param_url"; //网页的地址
    public static final String RW_ROUTE_KEY_BRAND_CODE = "brand_code"; //接口中的 brandCode

    public static final String RW_ROUTE_KEY_FROM_TYPE = "from_type";
    /**
     * Upper-case "BUSINESS_ID", not part of the RW_ROUTE_KEY_ group although it follows it.
     */
    public static final String FRIENDS_DETAILS_BUSINESS_ID = "BUSINESS_ID";


    /**
     * An inner class that is not static, yet its field is a compile-time constant, which Java
     * allows, so it is read as SocialRouteConstants.SocialVoteRouter.SOCIAL_VOTE_ACTIVITY without
     * any instance.
     */
    public class SocialVoteRouter {
        /*首页投票路由*/
        public static final String SOCIAL_VOTE_ACTIVITY = "/RSocialVote/showVotePage";
    }


}
