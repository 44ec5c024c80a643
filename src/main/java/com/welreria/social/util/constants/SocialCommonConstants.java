/*
 * Collects shared social values as constants, grouped by topic. It holds follow-state, user-type
 * and gender codes as strings, broadcast action names with their extra keys, request and result
 * codes, page and tab keys, and analytics variable and event names. The only behaviour is isR,
 * which reads the configured brand code through BaseUrlConfig and compares it with BRAND_CODE.
 * Several names here and in SocialGioConstants hold identical strings, so code using either name
 * produces the same value.
 */
package com.welreria.social.util.constants;

import android.text.TextUtils;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * @ClassName SocialCommonConstants
 * @Description 社区相关常量类
 */
public class SocialCommonConstants {

    //分享文本内容最大数量
    public static final int SHARE_CONTENT_SIZE = 140;

    //关注状态
    public interface FollowState {
        /**
         * Follow states are compared as strings, so a numeric state must first become its decimal
         * text before it can match UN_FOLLOW, FOLLOWING or MUTUAL.
         */
        String UN_FOLLOW = "10071002";
        String FOLLOWING = "10071001";
        String MUTUAL = "10071003";
    }

    //用户类型
    public interface UserType {
        //普通用户
        String ORDINARY = "1";
        //媒体用户
        String MEDIA = "2";
        //官方用户
        String OFFICIAL = "3";
        //运营账号（R车联）
        String OPERATION = "6";
    }

    //性别
    public interface Gender {
        String MAN = "0";
        String FEMALE = "1";
        String SECRETE = "2";
    }

    //我的帖子列表type
    public static final String MY_ACTIVITY_LIST_TYPE = "1";
    //我的评论 type
    public static final String SOCIAL_LOAD_MORE_COMMENT_LIST = "SOCIAL_LOAD_MORE_COMMENT_LIST";
    //已报名用户type
    public static final String SOCIAL_LOAD_MORE_SIGN_USER = "SOCIAL_LOAD_MORE_SIGN_USER";
    //滑无更多数据 以及 在 R 不显示暂无报名用户
    public static final String SOCIAL_LOAD_MORE_NO_MORE_USER = "SOCIAL_LOAD_MORE_NO_MORE_USER";
    //用户赞的业务类型
    //活动
    public static final int SOCIAL_ACTIVITY_PRAISE_BUSINESS_TYPE_ONW = 100301;
    //刷新-我的发贴列表
    public static final String BROADCAST_ACTIVITY_ACTION = "BROADCAST_ACTIVITY_ACTION";
    /**
     * Broadcast action names: a sender and a receiver meet only when both use the same string
     * value.
     */
    public static final String BROADCAST_R_ACTIVITY_FRESHEN_ACTION = "BROADCAST_R_ACTIVITY_FRESHEN_ACTION";
    /**
     * Holds the same string as RefreshAttentionInfo.BROADCAST_R_FRIENDS_ATTEND_ACTION, so an
     * action built from either name matches one built from the other.
     */
    public static final String BROADCAST_R_FRIENDS_ATTEND_ACTION = "BROADCAST_R_FRIENDS_ATTEND_ACTION";
    public static final String BROADCAST_R_FRIENDS_CIRCLE_ACTION = "BROADCAST_R_FRIENDS_CIRCLE_ACTION";
    //分享活动送积分任务type
    public static final String SOCIAL_SHARE_TASK_TYPE = "4001";
    //分享标识
    public static String KEY_BUSINESS_TYPE = "businessType";
    public static String KEY_BRAND_CODE = "brandCode";
    public static String KEY_ACTIVITY_ID = "activityId";
    public static String KEY_NEWS_TITLE = "newsTitle";
    public static String KEY_PARTNER_PLAN_URL = "partnerPalnUrl";
    public static String KEY_TIDE_URL = "tideUrl";
    /**
     * isR compares this value against the lowercased configured brand code, so only a code reading
     * exactly "4" gives true.
     */
    public static final String BRAND_CODE = "4";
    //环境
    public static final String ENV_PP = "pp";
    public static final String ENV_QA = "qa";
    //粉丝/关注页面类型
    public static String KEY_PAGE_TYPE_FANS = "1";
    public static String KEY_PAGE_TYPE_FOLLOW = "2";
    public static String KEY_COMMENT_ID = "commentid";
    //tab 传参 key
    public static String KEY_TAB_ID = "id";
    public static String KEY_TAB_PID = "pid";
    public static String KEY_TAB_CODE = "tabCode";
    public static String KEY_TAB_NAME = "tabName";
    //R车联-车主端  REQUEST_CODE_1000 编辑个人信息  REQUEST_CODE_AT_FRIEND_1001 消息中心@好友
    public static int REQUEST_CODE_1000 = 1000;
    /**
     * Request codes 1000 to 1003 are all different values, so a result can be told apart by the
     * code it came back with.
     */
    public static int REQUEST_CODE_AT_FRIEND_1001 = 1001;
    public static int REQUEST_CODE_PREVIEW_1002 = 1002;
    public static int REQUEST_CODE_PREVIEW_1003 = 1003;


    //r车联-侠客端 RW区别于R 多以定义RW（如：RW_BRAND_CODE 区别与 BRAND_CODE）
    //首页资讯 详情    图文 新闻 视频
    public static final String RW_NEWS_DETAIL_IMAGE = "1";
    /**
     * These detail kinds are strings "1" to "3", in the order listed in the comment above, unlike
     * the integer ContentType codes in RwSocialRecommendCommunityConstants, where 1 means text.
     */
    public static final String RW_NEWS_DETAIL_TEXT = "2";
    public static final String RW_NEWS_DETAIL_VIDEO = "3";
    //品牌
    public static final String RW_BRAND_CODE = "1";

    //活动类型
    //已报名
    public static final String ACTIVITY_SIGN_IN_STATE = "signed";
    //活动报名状态
    public static final String ACTIVITY_SIGN_STATE = "1";
    //我的活动
    public static final String ACTIVITY_SIGN_SUCCESS = "2";
    //活动报名状态 key
    public static String KEY_ACTIVITY_SIGN_STATE = "activitySignState";

    //------------------------ GrowingIO埋点参数 Start ------------------------
    public static String GIO_APPLICATION_VAR = "application_var";    //应用获得方式
    //个人空间
    public static String GIO_PAGETYPE_PVAR = "pagetype_pvar";
    /**
     * Same value as R_USERNAME_VAR below, and GIO_PITNAME_VAR matches R_PITNAME_VAR, so either
     * name yields the same variable key.
     */
    public static String GIO_USERNAME_VAR = "username_var";
    //发贴子
    public static String GIO_PITNAME_VAR = "pitname_var";

    //资讯视频
    public static String GIO_TYPE_VAR = "type_var";
    public static String GIO_ARTICLETITLE_PVAR = "articletitle_pvar";
    public static String GIO_BRANDTYPE_PVAR = "brandtype_pvar";
    public static String GIO_PAGEMODULE_PVAR = "pagemodule_pvar";
    public static String GIO_ACTIVITYNAME_PVAR = "activityname_pvar";

    //取消，提交点赞
    public static String GIO_R_LIKE_ARTICLE = "R_like_article";
    //取消，提交分享
    public static String GIO_R_SHARE_ACTIVITY = "R_share_article";
    //取消，提交报名
    public static String GIO_R_ACTIVITYPAGE_ENROLL = "R_activityPage_enroll";
    //活动评论
    public static String GIO_R_ACTIVITY_COMMENT = "R_activity_comment";
    //活动评论详情
    public static String GIO_R_ACTIVITYPAGE_COMMENTDETAILS = "R_activityPage_commentdetails";
    //交互引导点击
    public static String GIO_R_ACTIVITYPAGE_GUIDECILCK = "R_activityPage_guidecilck";

    //资讯标题变量
    public static String GIO_ARTICLETITLE_VAR = "articletitle_var";
    //评论id变量
    public static final String R_COMMENTID_VAR = "commentID_var";
    //讨论id变量
    public static final String R_DISCUSSID_VAR = "discussID_var";
    //讨论标题变量
    public static final String R_DISCUSSIDTITLE_VAR = "discusstitle_var";
    //用户名字变量
    public static final String R_USERNAME_VAR = "username_var";
    //坑位名称变量
    public static final String R_PITNAME_VAR = "pitname_var";

    public interface TabType {
        //R 二级
        String TAB_FRIEND = "1002";

        String TAB_RECOMMEND = "1001";

    }

    public interface RefreshUserInfo {
        //R 刷新用户信息
        String BROADCAST_R_REFRESH_USER_INFO = "BROADCAST_R_REFRESH_USER_INFO_ACTION";
    }

    /**
     * The action name and the two key names that follow pair a city refresh with its city id and
     * city name values.
     */
    public interface RefreshCityInfo {
        //R 刷新选取城市信息
        String BROADCAST_R_REFRESH_CITY_INFO = "BROADCAST_R_REFRESH_CITY_ACTION";
        //城市id
        String BROADCAST_CITY_ID = "BROADCAST_CITY_ID";
        //城市名称
        String BROADCAST_CITY_NAME = "BROADCAST_CITY_NAME";
    }

    /**
     * Groups the follow action name with the key names for the window tag, watched uid and follow
     * state.
     */
    public interface RefreshAttentionInfo {
        //关注
        String BROADCAST_R_FRIENDS_ATTEND_ACTION = "BROADCAST_R_FRIENDS_ATTEND_ACTION";
        //关注window tag
        String BROADCAST_R_FRIENDS_KEY_ATTEND_WINDOW_TAG = "attention_window_tag";
        //关注uid
        String BROADCAST_R_FRIENDS_KEY_ATTEND_UID = "watchedUid";
        //关注状态key
        String BROADCAST_R_FRIENDS_KEY_ATTEND_STATE = "attend_state";
    }


    //R更新资料卡片信息
    public interface RefreshCardInfo {
        //R 刷新资料卡片信息
        //资料卡片信息
        String BROADCAST_CARD_INFO_DATA = "BROADCAST_CARD_INFO_DATA";
        /**
         * BROADCAST_CARD_INFO_DATA and BROADCAST_CARD_TYPE name the card data and its type, and
         * the ROUTE_KEY_TYPE values below name the hobbies, preference and occupation types.
         */
        String BROADCAST_R_REFRESH_CARD_INFO = "BROADCAST_R_REFRESH_CARD_ACTION";
        //类型
        String BROADCAST_CARD_TYPE = "BROADCAST_CARD_TYPE";

        String ROUTE_KEY_TYPE_HOBBIES = "route_key_type_hobbies";
        String ROUTE_KEY_TYPE_PREFERENCE = "route_key_type_preference";
        String ROUTE_KEY_TYPE_OCCUPATION = "route_key_type_occupation";
    }

    // R活动 - 活动分享
    public static String GIO_SHAREMETHOD_VAR = "sharemethod_var";

    /**
     * Same string as R_DISCUSSIDTITLE_VAR above and as SocialGioConstants.DISCUSSTITLE_VAR.
     */
    public static String DISCUSSTITLE_VAR = "discusstitle_var";

    /**
     * Request code 10000 differs from the 10001 detail-to-publish code, so the two cannot be
     * mistaken for each other.
     */
    public static final int R_SOCIAL_PUBLISH_TO_TOPIC_CODE = 10000;

    /**
     * 当前品牌码是否为 R（4）
     */
    public static boolean isR() {
        // Reads the brand code from BaseUrlConfig on every call, so a configuration change shows
        // in the next result.
        String brandCode = BaseUrlConfig.getBrandCode();
        // TextUtils.isEmpty is true for null or an empty string, which returns false before
        // toLowerCase could run on null; TextUtils.equals then matches the lowercased code against
        // BRAND_CODE. For example "4" gives true, "1" (the RW_BRAND_CODE value) gives false, and
        // null gives false.
        return !TextUtils.isEmpty(brandCode) && TextUtils.equals(brandCode.toLowerCase(), BRAND_CODE);
    }

    public interface TrendsType {
        /**
         * 2001 点赞
         * 2002 评论
         * 1004 资讯
         * 1007 动态
         */
        int PAGE_TYPE_PRAISE = 2001;
        /**
         * 1004 and 1007 equal BusinessType.NEWS and BusinessType.ARTICLE in
         * RwSocialRecommendCommunityConstants, while 2001 and 2002 are not used by that interface.
         */
        int PAGE_TYPE_COMMENT = 2002;
        int PAGE_TYPE_NEWS = 1004;
        int PAGE_TYPE_TRENDS = 1007;

    }

    // R车联-车主端跳转侠客端 分享回传侠客端发布动态
    public static final int R_SOCIAL_PUBLISH_DETAIL_TO_PUBLISH_REQUEST_CODE = 10001;
    /**
     * The request code and the result code share the value 10001; they stay apart only because a
     * request code and a result code are handled as separate values.
     */
    public static final int R_SOCIAL_PUBLISH_DETAIL_TO_PUBLISH_RESULT_CODE = 10001;
    // 刷新 - 切换tab
    public static final String KEY_R_HOME_CHANGE_TAB = "KEY_R_HOME_CHANGE_TAB";
    public static final String BROADCAST_R_HOME_CHANGE_TAB = "BROADCAST_R_HOME_CHANGE_TAB";
    /**
     * Keys for passing topic, mention, content, image and title values for publishing; each
     * *_SUCCESS key is a different string from R_SOCIAL_PUBLIC_FRIENDS_TOPIC and
     * R_SOCIAL_PUBLIC_FRIENDS_TOPIC_ID.
     */
    public static final String R_SOCIAL_PUBLIC_FRIENDS_TOPIC = "public_friends_topic";
    public static final String R_SOCIAL_PUBLIC_FRIENDS_TOPIC_NAME_SUCCESS = "public_friends_topic_name_success";
    public static final String R_SOCIAL_PUBLIC_FRIENDS_TOPIC_ID_SUCCESS = "public_friends_topic_id_success";
    public static final String R_SOCIAL_PUBLIC_FRIENDS_AT = "public_friends_at";
    public static final String R_SOCIAL_PUBLIC_FRIENDS_TOPIC_ID = "public_friends_topic_id";
    public static final String R_SOCIAL_PUBLIC_FRIENDS_CONTENT = "public_friends_content";
    public static final String R_SOCIAL_PUBLIC_FRIENDS_IMAGE = "public_friends_image";
    public static final String R_SOCIAL_PUBLIC_FRIENDS_TITLE = "public_friends_title";
    public static final String R_FLAG_FRIENDS = "flag_friends";
    public static final String R_FLAG_FRIENDS_DETAIL = "flag_friends_detail";
    public static final String R_FLAG_FRIENDS_SEND = "flag_friends_send";
    // R余 - 关注[关注用户帖子浏览]
    public static final String R_FRIEND_ARTUSER = "R_friend_artuser";
    // R余 - 关注[关注页发帖]
    public static final String R_FRIEND_INVITATION = "R_friend_invitation";
    //发贴
    public static final String R_FRIEND_INVITATIONTITLE = "R_friend_invitationtitle";
    //随拍
    public static final String R_FRIEND_PHOTO = "R_friend_photo";

    public interface ErrorCode {
        // R余贴子删除， 点击查看，
        String FRIEND_DETAIL_ERROR_CODE = "10041044";
    }
}
