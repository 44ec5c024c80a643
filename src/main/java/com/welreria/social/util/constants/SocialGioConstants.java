/*
 * Lists analytics names: event identifiers, variable keys, and display values such as page module
 * and page type names written in Chinese. Fields are grouped by feature, and two nested interfaces
 * hold page name and page type values. Nothing here runs, and Java compares these strings exactly,
 * case included, so pagetype_pvar and pageType_pvar are different values. Several fields share a
 * string, so either name of such a pair gives the same value.
 */
package com.welreria.social.util.constants;

/**
 * @ClassName SocialGioConstants
 * @Description Growing IO 埋点相关常量类
 */
public class SocialGioConstants {

    /**
     * app 全局   - 页面模块所处的业务模块  如：首页-商城
     */
    public static final String GIO_KEY_PAGEMODULE = "GIO_KEY_PAGEMODULE";
    /**
     * app 全局   - 页面类型，用户可自定义，也可引用分类列表
     */
    public static final String GIO_KEY_PAGETYPE = "GIO_KEY_PAGETYPE";

    /**
     * pagemodule 名称
     */
    public static final String PM_NEWS = "资讯";
    /**
     * These are the page module values; the PT_ values below are page types within these modules.
     */
    public static final String PM_ACTIVITY = "活动";
    public static final String PM_EXPLORE = "探索";
    public static final String PM_FRIENDS = "朋友圈";
    public static final String PM_MESSAGE = "消息中心";
    public static final String PM_PERSONAL_CENTER = "个人中心";
    /**
     * pagetype 名称
     */
    public static final String PT_NEWS_DETAILS = "资讯详情页";
    /**
     * Each of news, activity and friends has one first-level and one second-level comment page
     * type, named in the same pattern.
     */
    public static final String PT_NEWS_ONE_COMMENT = "资讯一级评论页";
    public static final String PT_NEWS_TWO_COMMENT = "资讯二级评论页";
    public static final String PT_ACTIVITY_DETAILS = "活动详情页";
    public static final String PT_ACTIVITY_ONE_COMMENT = "活动一级评论页";
    public static final String PT_ACTIVITY_TWO_COMMENT = "活动二级评论页";
    public static final String PT_ACTIVITY_SIGN_USER = "活动已报名用户页";
    public static final String PT_FRIENDS_DETAILS = "朋友圈详情页";
    public static final String PT_FRIENDS_ONE_COMMENT = "朋友圈一级评论页";
    public static final String PT_FRIENDS_TWO_COMMENT = "朋友圈二级评论页";

    public static final String PT_MESSAGE_PRAISE = "赞";
    public static final String PT_MESSAGE_COMMENT = "评论";
    public static final String PT_MESSAGE_PRAISE_MY = "赞我的人";
    public static final String PT_MESSAGE_ME = "@我";

    public static final String PT_PERSONAL_SPACE = "个人空间";
    public static final String PT_PERSONAL_SPACE_HOME = "个人空间首页";
    public static final String PT_PERSONAL_FANS = "粉丝";
    /**
     * Same string as GioEventPageTypeVar.PAGE_TYPE_FOLLOW, and PT_PERSONAL_FANS above matches
     * PAGE_TYPE_FANS.
     */
    public static final String PT_PERSONAL_FOLLOW = "关注";
    public static final String PT_PERSONAL_EDIT_INFO = "编辑个人信息";

    public static final String PT_PUBLISH_THEME = "发布页-主题";
    public static final String PT_PUBLISH_VOTE = "发布页-投票";
    public static final String PT_PUBLISH_COMMENT = "发布页-评论";


    /**
     * growing page_pvar
     */
    public final static String PAGE_PVAR = "page_pvar";//pagename
    /**
     * Differs from PAGE_PVAR and from PAGENAME_VAR in both case and suffix, so the three are
     * distinct keys.
     */
    public static String PAGENAME_PVAR = "Pagename_pvar";
    /**
     * Also held by SocialCommonConstants.GIO_PAGETYPE_PVAR; PAGE_TYPE_PVAR below is pageType_pvar,
     * a different string.
     */
    public final static String PAGETYPE_PVAR = "pagetype_pvar";
    /**
     * 坑位名称
     */
    public final static String PITNAME = "pitname";
    public final static String BRANDTYPE_PVAR = "brandtype_pvar";//活动品牌类型
    /**
     * Equal to SocialCommonConstants.GIO_PAGEMODULE_PVAR, and BRANDTYPE_PVAR above equals its
     * GIO_BRANDTYPE_PVAR.
     */
    public final static String PAGEMODULE_PVAR = "pagemodule_pvar";//页面模块
    public final static String PREVPAGEMODULE_PVAR = "prevpagemodule_pvar";
    public final static String PREVPAGETYPE_PVAR = "prevpagetype_pvar";
    /**
     * Same value as FORM_TITLE_NAME_VAR below; both spell formtitlename_var.
     */
    public final static String FROM_TITLE_NAME_VAR = "formtitlename_var";//从哪个tab切过来的
    /**
     * growing 埋点
     */
    public static String GIO_APPLICATION_VAR = "application_var";//应用获得方式
    public static String TIMER_SHAFT_CLICK = "timershaft_click";//关注功能列表
    public static String TILE_PIC_CLICK = "tilepic_click";//拼图入口点击

    public static String PAGENAME_VAR = "pagename_var";
    public static String FORM_TITLE_NAME_VAR = "formtitlename_var";
    public static String TITLE_NAME_VAR = "titlename_var";
    /**
     * Equal to COMMUNITYTAB_NAME further down.
     */
    public static String COMMUNITY_TAB_NAME = "communitytab_name";
    public static String CONTENT_TYPE_VAR = "content_type_var";
    // 点赞
    public static String GIO_R_LIKE_ARTICLE = "R_like_article";

    public static String GIO_USER_ID_VAR = "userid_var";

    //全局参数
    public static final String PAGE_TYPE_PVAR = "pageType_pvar";
    public static final String SERIES = "series";
    /**
     * Same string as SocialCommonConstants.GIO_R_SHARE_ACTIVITY.
     */
    public static String R_SHARE_ARTICLE = "R_share_article";
    public static String R_COMMENT_ARTICLE = "R_comment_article";
    //资讯id变量
    public static String ARTICLE_ID_VAR = "articleID_var";
    //资讯标题变量
    public static String ARTICLE_TITLE_VAR = "articletitle_var";
    //广告模块点击
    public static String ADV_MODULE_CLICK = "adv_module_click";
    //内容分享
    public static String TAB_CLICK = "tab_share";

    /**
     * 活动相关
     */
    public static final String ACTIVITYPAGE_BUTTONCLICK = "activitypage_buttonclick";
    /**
     * TYPE_VAR in this group equals SocialCommonConstants.GIO_TYPE_VAR, so both give the same
     * variable key.
     */
    public static final String ACTIVITYTAB_CLICK = "activitytab_click";
    public static final String ACTIVITYMODULE_VAR = "activitymodule_var";
    public static final String ACTIVITYNAME_VAR = "activityname_var";
    public static final String ACTIVITYID = "activityID";
    public static final String ACTIVITYTHEME_VAR = "activitytheme_var";
    public static final String TYPE_VAR = "type_var";
    public static final String ACTIVITYLIST_CLICK = "activitylist_click";
    public static final String HOME_PAGE_MODULE_CLICK = "homepage_moduleclick";
    public static final String ACTIVITYALL_CLICK = "activityall_click";
    public static final String BANNER_CLICK = "banner_click";

    //- R快报 关注按钮点击
    public static final String FOLLOW_CLICK = "follow_click";
    //- R快报 大图点击
    public static final String LARGE_PIC_CLICK = "large_pic_click";
    // R快报 大点标题点击
    public static final String LARGE_CONTEXT_CLICK = "large_context_click";
    // R快报 小点标题点击
    public static final String SMALL_CONTEXT_CLICK = "small_context_click";
    // R快报 开关模块点击
    public static final String POPUPMENU_CLICK = "popupmenu_click";


    //模块进入
    public static final String AREA_CLICK = "area_click";
    //个人中心
    public static final String CROSSCARD_CLICK = "crosscard_click";
    //个人中心
    public static final String SLIDECARD_CLICK = "slidecard_click";
    //搜索
    public static final String SEARCHCLICK = "searchclick";

    //首页----------------->下方通用参数
    public static final String COMMUNITYTAB_NAME = "communitytab_name";
    public static final String MODULE_NAME_VAR = "modulename_var";
    // 坑位名称
    public static String PIT_NAME_VAR = "pitname_var";

    /**
     * Equal to SocialCommonConstants.GIO_R_ACTIVITY_COMMENT.
     */
    public static final String R_ACTIVITY_COMMENT = "R_activity_comment";

    //城市
    public static final String CITYLIST_CLICK = "citylist_click";
    public static final String CITY_CLICK = "city_click";
    public static final String CITY_VAR = "city_var";//动态城市

    // R活动
    public static final String R_ACTIVITYPAGE_READ = "R_activityPage_read";
    //报名成功
    public static final String R_ACTIVITYPAGE_ENROLL_SUC = "R_activityPage_enroll_suc";
    //报名取消
    public static final String R_ACTIVITYPAGE_ENROLL_CAN = "R_activityPage_enroll_can";
    //浏览活动
    public static final String R_ACTIVITYLOOK_CLICK = "R_activitylook_Click";

    /**
     * DISCUSSID_VAR and DISCUSS_ID_VAR hold the same string, as do DISCUSSTITLE_VAR and
     * DISCUSS_TITLE_VAR, so either spelling gives one key; COMMENTID_VAR equals
     * SocialCommonConstants.R_COMMENTID_VAR.
     */
    public static final String DISCUSSID_VAR = "discussID_var";
    public static final String DISCUSSTITLE_VAR = "discusstitle_var";
    public static final String DISCUSS_ID_VAR = "discussID_var";
    public static final String DISCUSS_TITLE_VAR = "discusstitle_var";
    public static final String COMMENTID_VAR = "commentID_var";

    public static final String TOPIC_NAME_VAR = "topic_name_var";
    public static final String TOPIC_ID = "topicID";

    /**
     * The R_ prefix is part of each value, so R_topic_read and a bare topic_read would be
     * different strings.
     */
    public static final String R_BBS_READ = "R_bbs_read"; //侠客端 - bbs
    public static final String TOPIC_READ = "R_topic_read"; //侠客端 - bbs
    public static final String READ_ARTICLE = "R_read_article"; // 侠客端 - 资讯
    public static final String TOPIC_SHARE = "R_topic_share"; // 侠客端 - 话题分享
    public static final String TOPIC_DISCUSS_CLICK = "R_topicdiscuss_click"; // 侠客端 - 参与话题
    //侠客端 - 第三方二维码扫描
    public static final String SCAN_CLICK = "scan_click";
    /**
     * The tab click event is a different string from COMMUNITYTAB_NAME, which is a variable key.
     */
    public static final String R_COMMUNITYTAB_CLICK = "R_communitytab_click";
    public static final String R_PROFILEPAGE_CLICK = "R_profilepage_click";

    //个人中心
    public static final String MSGCENTERPAGE_CLICK = "msgcenterpage_click";
    public static final String INFORMATION_EDITING_CLICK = "Information_editing_click";
    public static final String INFORMATION_SAVING_CLICK = "Information_saving_click";

    // 关注[关注页发帖]
    public static final String FRIEND_INVITATION = "R_friend_invitation";
    /**
     * Unlike SocialCommonConstants.R_FRIEND_ARTUSER this value has no R_ prefix, so the two
     * differ; FRIEND_INVITATION above does equal R_FRIEND_INVITATION there.
     */
    public static final String FRIEND_ARTUSER = "friend_artuser";
    public static final String FRIEND_TITLE = "friend_title";
    public static final String FRIEND_PICTURE = "friend_picture";
    // 关注[浏览关注页]
    public static final String FRIEND_TOPIC = "R_friend_topic";
    // 关注[邀请好友]
    public static final String FRIEND_INVITATION_CLICK = "friend_invitation_click";
    public static final String R_FRIEND_COMMENT = "R_friend_comment";//   关注[评论]
    public static final String R_FRIEND_LIKE = "R_friend_like";//  关注[动态点赞]
    /**
     * Begins with lowercase r_, so it differs from any R_-prefixed value such as R_FRIEND_LIKE.
     */
    public static final String R_FRIEND_SHARE = "r_friend_share";//   关注[帖子分享]

    /**
     * Page name values for the follow, fans, personal centre, posting and blacklist pages; as
     * interface members they are implicitly public, static and final.
     */
    public interface GioEventPageVar {
        // 关注列表
        String PAGE_PVAR_FOLLOW_LIST = "关注列表页面";
        // 关注添加伙伴
        String PAGE_PVAR_FOLLOW_ADD_BUDDY = "关注-添加好友页面";
        // 粉丝列表
        String PAGE_PVAR_FANS_LIST = "粉丝列表页面";

        // 个人中心
        String PAGE_PVAR_PERSONALCENTER = "个人中心页面";
        //个人中心编辑资料
        String PAGE_PVAR_PERSONALCENTER_EDITOR = "个人中心-个人信息完善页面";
        //贴子发布
        String PAGE_PVAR_POST = "贴子发布页面";
        //设置黑名单
        String PAGE_PVAR_SETUP_BLACKLIST = "设置-黑名单页面";


    }

    /**
     * pagetype_var
     */
    public interface GioEventPageTypeVar {
        // 关注
        String PAGE_TYPE_FOLLOW = "关注";
        // 粉丝
        String PAGE_TYPE_FANS = "粉丝";

        // 个人中心
        String PAGE_TYPE_PERSONALCENTER = "个人中心";
        //贴子发布
        String PAGE_TYPE_POST = "贴子发布";
        //设置
        String PAGE_TYPE_SETUP = "设置";
    }


}
