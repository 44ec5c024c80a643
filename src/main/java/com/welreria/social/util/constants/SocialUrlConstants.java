/*
 * Builds the addresses the social module uses: getter methods join a host from BaseUrlConfig with
 * a web page path, and string constants hold relative API paths and page paths. The getters read
 * the host on every call, so a host change in BaseUrlConfig shows in the next URL, while the
 * constants stay fixed. getPartnerpPlanHostPath picks the host for the two partner-plan getters
 * from the build environment. Many page paths end in an open query parameter such as "data=" or
 * "id=", so a value appended to them becomes that parameter.
 */
package com.welreria.social.util.constants;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.rm.lib.res.r.BaseUrlConfig;

public class SocialUrlConstants {

    /**
     * Not final, unlike the other fields, so any code can reassign it and later readers get the
     * last value set.
     */
    public static String shareWiboAppUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.welreria.tocapp&android_schema=growing.YOUR_GROWINGIO_APP_ID://growing";


    /**
     * Relative page paths that each end in a query parameter with no value, so an id appended
     * directly completes it, e.g. 123 gives "...informationDetails?id=123".
     */
    public static final String SOCIAL_INFORMATION_MP_PATH = "/community/pages/informationDetails/informationDetails?id=";
    public static final String SOCIAL_TOPIC_MP_PATH = "community/pages/hotTopicDetails/hotTopicDetails?textTopicId=";
    public static final String SOCIAL_FRIEND_ARTICLE_MP_PATH = "community/pages/friendDetails/frienddetails?id=";

    /**
     * Concatenates on every call, so with host H the result is H +
     * "/common/insetH5/#/informationDetails?data=", and the data value goes after the final "=".
     */
    public static String getNewsDetailsUrl() {
        return BaseUrlConfig.getSocialHost() + "/common/insetH5/#/informationDetails?data=";
    }

    public static String getFriendsDetailsUrl() {
        return BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/friendDetailApp/friendDetailApp?data=";
    }
    /**
     * Gives the same text as the social host plus H5_ACTIVITY_DETAILS_PATH, but the path is a
     * separate literal, so editing the constant does not change this method.
     */
    public static String getActivityDetailsUrl() {
        return BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/activeDescribe/activeDescribe?activeId=";
    }

    /**
     * The path after the host matches H5_SHARE_ACTIVITY_PATH, kept as a separate literal.
     */
    public static String getShareActivityUrl() {
        return BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/activeDetailApp/activeDetailApp?data=";
    }
    /**
     * The host comes from getPartnerpPlanHostPath, not the social host, so a "qa" build yields
     * HOST_QA_PARTNER_PLAN followed by this path; the brandCode value is fixed in the literal.
     */
    public static String getPartnerPlanUrl() {

        return getPartnerpPlanHostPath() + "/partner-r/#/?brandCode=4";
    }
    /**
     * Same host choice as getPartnerPlanUrl, with the /partner path and a different fixed
     * brandCode.
     */
    public static String getRWPartnerPlanUrl() {
        return getPartnerpPlanHostPath() + "/partner/#/?brandCode=1";
    }
    /**
     * Appends the app's version code at call time: with version code 120 the result is host +
     * "/saicui/rw-guochao?aversions=120".
     */
    public static String getRWTideUrl() {
        return BaseUrlConfig.getSocialHost() + "/saicui/rw-guochao?aversions=" + AppUtils.getAppVersionCode();
    }
    /**
     * Returns only a base, the social host plus the text of H5_RW_DEBATEDETAIL_PATH, so any page
     * segment comes after it.
     */
    public static String getRWDebatedetailUrl() {
        return BaseUrlConfig.getSocialHost() + "/saicui/";
    }
    public static String getTopicDetailsUrl() {
        return BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/topic/index?data=";
    }

    /**
     * Only an exact "qa" gives the QA host; "pp", any other value and null all reach
     * getCarShowRWHost(), since TextUtils.equals returns false when just one side is null.
     */
    public static String getPartnerpPlanHostPath() {
        String env = BaseUrlConfig.getBuildEnv();
        if (TextUtils.equals(env, "qa")) {
            return HOST_QA_PARTNER_PLAN;
        } else if (TextUtils.equals(env, "pp")) {
            return BaseUrlConfig.getCarShowRWHost();
        } else {
            return BaseUrlConfig.getCarShowRWHost();
        }
    }

    /**
     * Declared after the method that reads it, which Java allows for a static field used inside a
     * method body; as a compile-time constant it is set before any call.
     */
    public static final String HOST_QA_PARTNER_PLAN = "https://mall-qa.example/mall";

    /**
     * These H5_ constants repeat the path text that the partner-plan, tide, activity and share
     * getters above write as their own literals; the getters do not read them, so an edit to one
     * copy leaves the other unchanged.
     */
    public static final String H5_PARTNERP_PLAN_PATH = "/partner-r/#/?brandCode=4";
    public static final String H5_RW_PARTNERP_PLAN_PATH = "/partner/#/?brandCode=1";
    /**
     * A full absolute address, unlike the host-relative paths around it, so it does not follow
     * BaseUrlConfig.
     */
    public static final String H5_CAR_IDENT_DETAILS_URL = "https://mall.example/wap/content-info.html?aid=32";
    public static final String H5_RW_TIDE_PATH = "/saicui/rw-guochao";
    public static final String H5_ACTIVITY_DETAILS_PATH = "/common/rh5/#/pages/activeDescribe/activeDescribe?activeId=";
    public static final String H5_RW_DEBATEDETAIL_PATH= "/saicui/";
    public static final String H5_SHARE_ACTIVITY_PATH = "/common/rh5/#/pages/activeDetailApp/activeDetailApp?data=";

    /**
     * API_PATH and API_ACTIVITY_PATH hold the same text, so the constants built from either share
     * one activity API root.
     */
    public static final String API_PATH = "/api/activity/r/app/";
    public static final String API_ACTIVITY_PATH = "/api/activity/r/app/";



    /**
     * Joined at compile time: API_PATH + "getActivityDetailV2" gives
     * "/api/activity/r/app/getActivityDetailV2".
     */
    public static final String API_GET_SOCIAL_ACTIVITY_DETAILS = API_PATH + "getActivityDetailV2";
    /**
     * The {id} segment is a template placeholder and has to be replaced by a real value before the
     * request is made.
     */
    public static final String API_ADD_ACTIVITY_DETAILS_PAGEVIEWS = API_PATH + "addPageviews/{id}";

    public static final String API_SOCIAL_MY_INFORMATION = "/api/community/user/r/app/getUserInformationPost";
    public static final String API_SOCIAL_GET_USER_INFO = "/api/community/user/r/app/getMyselfInfo";
    public static final String API_SOCIAL_UPDATE_USER_INFO = "/api/community/user/r/app/updateUserInfo";
    public static final String API_SOCIAL_GET_USER_FAVORS = "/api/community/user/r/app/favors";
    public static final String API_SOCIAL_MAIN_GET_CHINA_CITY = "/api/cmyManage/china/getChinaCity";
    /**
     * The numeric segments are fixed in the path, so every request made with this constant asks
     * for the same values.
     */
    public static final String API_SOCIAL_MAIN_GET_CITY_WEATHER = "/api/cmyManage/weather/getCityWeather/431200/431200/1";
    /**
     * Differs from API_SOCIAL_ACTIVITY_FRIEND_DETAIL_INSERTCOMMENT, which adds /r/app before
     * insertComment; the two are different paths.
     */
    public static final String API_SOCIAL_INSERT_COMMENT = "/api/community/comment/insertComment";
    public static final String API_SOCIAL_MAIN_GET_TAB_LIST = "/api/recommend/widgettab/r/app/getTabListV3";
    public static final String API_SOCIAL_RECOMMEND_LIST = "/api/recommend/widget/r/app/selectWidgetMappingAppWithTopic";
    public static final String API_SOCIAL_CITY_INFO = "/api/community/city/app/cityInfo";
    public static final String API_SOCIAL_INIT_FRIEND_LIST = "/api/search/call/app/getInitCalledList";
    public static final String API_SOCIAL_SEARCH_FRIEND_LIST = "/api/search/call/app/getFriendList";
    public static final String API_SOCIAL_INIT_HISTORY_LIST = "/api/moments/mention/app/latelyAtToApp";
    public static final String API_SOCIAL_GET_OTHER_USER_INFO = "/api/community/user/r/app/getOtherPeopleInfoPost";// 查看其它用户信息
    // 查看推荐关注列表
    public static final String API_SOCIAL_GET_RECOMMEND_USER_LIST = "/api/community/watch/r/app/findOfficialUserList";
    // 关注 推草列表
    public static final String API_SOCIAL_WATCH_INFO = "/api/community/watch/r/findAllWantchingInfo";
    public static final String API_SOCIAL_FANS_INFO = "/api/community/watch/r/findAllFansInfo";
    public static final String API_SOCIAL_OTHER_WATCH_INFO = "/api/community/watch/r/findOthersWantchingInfo";
    public static final String API_SOCIAL_OTHER_FANS_INFO = "/api/community/watch/r/findOthersFansInfo";

    public static final String API_SOCIAL_CANCEL_USER_WATCH_INFO = "/api/community/watch/r/cancelUserWatchInfo";
    public static final String API_SOCIAL_INSERT_USER_WATCH_INFO = "/api/community/watch/r/insertUserWatchInfo";
    public static final String API_SOCIAL_SHARE_TASK_TOUCH = "/api/community/share/r/app/shareTaskTouch";


    public static final String API_SOCIAL_QUERY_NEWS_DETAIL = "/api/news/news/r/app/queryDetailNews";
    public static final String API_SOCIAL_ACTIVITY_BANNER = "/api/activity/banner/r/imagesForApp";
    public static final String API_SOCIAL_ACTIVITY_TOPIC_LIST = API_PATH + "topicList";
    public static final String API_SOCIAL_ACTIVITY_UPCOMING_LIST = API_PATH + "upcomingActivityList";
    public static final String API_SOCIAL_ACTIVITY_CITY_LIST = API_PATH + "activityCityListForApp";
    public static final String API_SOCIAL_ACTIVITY_SIGN = API_PATH + "sign";
    public static final String API_SOCIAL_ACTIVITY_SIGN_V2 = API_PATH + "signV2";
    public static final String API_SOCIAL_ACTIVITY_LIST = API_PATH + "listGroupByTopic";
    public static final String API_SOCIAL_ACTIVITY_BY_TOPIC = API_PATH + "activityListByTopic";
    public static final String API_SOCIAL_ACTIVITY_HISTORY = API_PATH + "activityHistory";

    //动态详情
    public static final String API_SOCIAL_ACTIVITY_FRIEND_DETAIL = "/api/moments/article/app/queryArticle";
    /**
     * API_SOCIAL_NEWS_DETAIL_COMMENT_LSIT further down holds this same path.
     */
    public static final String API_SOCIAL_ACTIVITY_FRIEND_DETAIL_QUERYCCOMMENTLIST = "/api/community/comment/r/app/queryCommentList";
    public static final String API_SOCIAL_ACTIVITY_FRIEND_DETAIL_QUERYCHILDCOMMENTLIST = "/api/community/comment/r/app/getChildCommentList2To1";
    public static final String API_SOCIAL_ACTIVITY_FRIEND_DETAIL_INSERTCOMMENT = "/api/community/comment/r/app/insertComment";
    public static final String API_SOCIAL_ACTIVITY_FRIEND_DETAIL_ADDPRAISE = "/api/community/praise/r/app/addPraise";
    public static final String API_SOCIAL_ACTIVITY_FRIEND_DETAIL_CANCLEPRAISE = "/api/community/praise/r/app/cancelPraise";

    public static final String API_SOCIAL_GET_ACTIVITY_COMMENT_LIST = "/api/community/comment/r/app/getCommentListAndTop3List";
    /**
     * API_SOCIAL_DELETE_COMMENT and API_SOCIAL_COMMENT_DELETE are equal strings, so either name
     * gives the same path.
     */
    public static final String API_SOCIAL_DELETE_COMMENT = "/api/community/comment/r/app/deleteCommentBackstage";
    public static final String API_SOCIAL_COMMENT_DELETE = "/api/community/comment/r/app/deleteCommentBackstage";
    public static final String API_GET_SOCIAL_ACTIVITY_LIST = API_ACTIVITY_PATH + "list";
    public static final String API_GET_SOCIAL_MY_ACTIVITY_LIST = API_ACTIVITY_PATH + "usersignlist";
    public static final String API_SOCIAL_ACTIVITY_CANCEL_SIGN = API_ACTIVITY_PATH + "cancelSign";
    public static final String API_SOCIAL_GET_PERSONAL_SPACE_TRENDS_LIST = "/api/community/user/r/app/getUserDynamic";
    /**
     * Sits under the API_PATH prefix but is written out in full, so changing API_PATH would not
     * move it.
     */
    public static final String API_SOCIAL_ACTIVITY_SIGN_USER_LIST = "/api/activity/r/app/singActivityUserList";
    public static final String API_SOCIAL_FRIEND_ARTICLE_DELETE = "/api//moments/article/app/deleteArticleForApp";
    public static final String API_SOCIAL_ACTIVITY_CHECK_IDENTITY = "/api/activity/r/app/checkIdentity";
    public static final String API_SOCIAL_GETOSSTOKEN = "/api/cmyManage/sys/getOssToken";
    public static final String API_SOCIAL_ADD_BROWSE_NUM = "/api/moments/article/app/addBrowseNum";
    public static final String API_SOCIAL_ADD_NEWS_BROWSE_NUM = "/api/community/interaction/plusBrowseCount";
    public static final String API_SOCIAL_ACTIVITY_PUBLISH_INSERTARTICLE = "/api/moments/article/app/insertArticle";
    /**
     * Despite the API_ prefix these three are web page paths, the same text that
     * getFriendsDetailsUrl, getTopicDetailsUrl and getNewsDetailsUrl put after the host.
     */
    public static final String API_SOCIAL_FRIEND_DETAIL_PATH = "/common/rh5/#/pages/friendDetailApp/friendDetailApp?data=";
    public static final String API_SOCIAL_TOPIC_DETAILS_URL = "/common/rh5/#/pages/topic/index?data=";
    public static final String API_SOCIAL_NEWS_DETAIL_PATH = "/common/insetH5/#/informationDetails?data=";
    public static final String API_SOCIAL_NEWS_DETAIL_COMMENT_LSIT = "/api/community/comment/r/app/queryCommentList";

    public static final String API_SOCIAL_ALERT_ME_GET_LIST = "/api/moments/mention/app/findMentionList";// 通知提醒我的消息集合
    public static final String API_SOCIAL_ALERT_ME_UP_DATA_MESSAGE_STATUS = "/api/moments/mention/app/updateMentionReadStatus";// 通知提醒我的消息更新阅读状态

    public static final String API_SOCIAL_COMMENT_GET_LIST = "/api/community/msgCommentR/findCommentMsgRList";// 评论我的消息集合
    public static final String API_SOCIAL_COMMENT_UP_DATA_MESSAGE_STATUS = "/api/community/msgCommentR/updateReadTypeByApp";// 评论消息更新阅读状态

    public static final String API_SOCIAL_PRAISMINE_GET_LIST = "/api/community/PraiseMsg/r/getPraiseUserList";// 我消息中的点赞消息集合
    public static final String API_SOCIAL_PRAISEMSG_GET_LIST = "/api/community/PraiseMsg/r/getPraiseList";// 我关注的人点赞消息集合
    public static final String API_SOCIAL_PRAISEMSG_UP_DATA_MESSAGE_STATUS = "/api/community/PraiseMsg/r/updatePraiseMsgCheckStatusForRb";// 点赞消息更新阅读状态

    /**
     * {blackType} is a path placeholder that has to be filled in before the request.
     */
    public static final String API_SOCIAL_BLACKLIST_LIST = "/api/moments/black/app/getBlackList/{blackType}";// 获取黑名单列表
    public static final String API_SOCIAL_REMOVE_BLACK_LIST = "/api//moments/black/app/removeBlackList";// 移除黑名单
    public static final String API_SOCIAL_ADD_BLACK_LIST = "/api/moments/black/app/addBlackList";// 加入黑名单
    public static final String API_SOCIAL_IMAGE_CONFIG = "/api/cmyManage/sys/getImageConfig";

    public static final String API_SOCIAL_FRIENDS_GET_MOMENTS = "/api/moments/moment/app/queryMoments";
}
