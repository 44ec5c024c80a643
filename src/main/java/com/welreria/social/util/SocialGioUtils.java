/*
 * Builds key-value maps that describe clicks, reads, shares and page views in the social screens,
 * and hands them to the IGioService found through RouterManager. Each public helper fills a new
 * HashMap with its own fields and often swaps empty text for a placeholder such as "空" or "无". It
 * then passes the map to onSocialGioEvent or onSocialGioEventUserName, or, for pages, to
 * onSocialGioPageEvent, onActivityPageGio or onFragmentPageGio with an Activity or Fragment. These
 * dispatchers add common fields to the same map before sending: a platform label and the current
 * user ID, or "未登录用户". No state is kept between calls, and when no service is registered the event
 * is dropped without error.
 */
package com.welreria.social.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialGioConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 社交模块GrowingIO工具类
 * </pre>
 */
public class SocialGioUtils {

    /**
     * All four values go into the map unchanged, so a null or empty argument is sent as is. The
     * event name comes from SocialGioConstants.
     */
    public static void timerShaftClick(String pitName, String titleName, String formTitleName, String contentType) {
        // The number passed to HashMap only sizes its first table. It does not cap entries, and
        // the two common fields added later still fit.
        Map<String, String> option = new HashMap<>(5);
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName);
        option.put(SocialGioConstants.TITLE_NAME_VAR, titleName);
        option.put(SocialGioConstants.FORM_TITLE_NAME_VAR, formTitleName);
        option.put(SocialGioConstants.CONTENT_TYPE_VAR, contentType);
        onSocialGioEvent(SocialGioConstants.TIMER_SHAFT_CLICK, option);
    }

    public static void advModuleClick(String pitName, String titleName) {
        Map<String, String> option = new HashMap<>(4);
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName);
        // A null or empty title becomes "空", so this key always carries a non-empty value. pitName
        // gets no such substitution.
        option.put(SocialGioConstants.TITLE_NAME_VAR, TextUtils.isEmpty(titleName) ? "空" : titleName);
        onSocialGioEvent(SocialGioConstants.ADV_MODULE_CLICK, option);
    }

    public static void tilePicClick(String pitName, String titleName) {
        Map<String, String> option = new HashMap<>(4);
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName);
        // Same fields and placeholder rule as advModuleClick; only the event constant differs.
        option.put(SocialGioConstants.TITLE_NAME_VAR, TextUtils.isEmpty(titleName) ? "空" : titleName);
        onSocialGioEvent(SocialGioConstants.TILE_PIC_CLICK, option);
    }

    public static void tabShareClick(String tabName, String pitName) {
        Map<String, String> option = new HashMap<>(4);
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName);
        // The tab name is stored under COMMUNITY_TAB_NAME, while communityTabClick writes the
        // literal key "communitytab_name" for a similar click.
        option.put(SocialGioConstants.COMMUNITY_TAB_NAME, tabName);
        onSocialGioEvent(SocialGioConstants.TAB_CLICK, option);
    }

    public static void communityTabClick(TabLayout.Tab tab) {
        Map<String, String> option = new HashMap<>(3);
        // tab itself must not be null. When the custom view or its tag is missing, the method
        // returns without sending any event.
        if (tab.getCustomView() != null && tab.getCustomView().getTag() != null) {
            // The tag's toString() is the reported name; a String tag "A" is sent as "A".
            option.put("communitytab_name", tab.getCustomView().getTag().toString());
            onSocialGioEvent("R_communitytab_click", option);
        }
    }

    /**
     * 帖子页模块点击
     * @param formTitle 标题
     * @param sourceType 帖子类型
     * @param moduleName 来源模块
     */
    public static void homePageModuleClickGio(CharSequence formTitle, int sourceType, String moduleName) {
        Map<String, String> option = new HashMap<>(4);
        // For sourceType 1007 an empty title is sent as "无标题帖子"; for every other type it is sent
        // as "". A null title with type 1003, for example, yields "".
        if (sourceType == 1007){
            option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "无标题帖子" : formTitle.toString());
        }else{
            option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "" : formTitle.toString());
        }
        // moduleName is not checked and may be sent as null.
        option.put("modulename_var", moduleName);
        onSocialGioEvent("homepage_moduleclick", option);
    }

    /**
     * 关注页面点击
     * @param pageName 板块名字
     * @param followType 点击按钮
     */
    public static void followClickGio(CharSequence pageName, String followType) {
        Map<String, String> option = new HashMap<>(4);
        // A null or empty page name is reported as "空"; otherwise its toString() is used.
        option.put(SocialGioConstants.PAGENAME_VAR, TextUtils.isEmpty(pageName) ? "空" : pageName.toString());

        // TextUtils.equals handles null, so a null followType matches no branch and falls through
        // to "未知". Both "10071001" and "10071003" map to "取消关注"; only "10071002" maps to "关注".
        if (TextUtils.equals(followType, "10071001")){
            option.put(SocialGioConstants.PIT_NAME_VAR, "取消关注");
        }else if (TextUtils.equals(followType, "10071003")){
            option.put(SocialGioConstants.PIT_NAME_VAR, "取消关注");
        }else if (TextUtils.equals(followType, "10071002")){
            option.put(SocialGioConstants.PIT_NAME_VAR, "关注");
        }else {
            option.put(SocialGioConstants.PIT_NAME_VAR, "未知");
        }

        onSocialGioEvent("follow_click", option);
    }

    /**
     * 轮播图点击
     * @param formTitle 标题
     * @param type 帖子来源
     */
    public static void bannerClickGio(CharSequence formTitle, int type) {
        Map<String, String> option = new HashMap<>(4);
        // Empty titles become "空", and the type label comes from getTypeVar.
        option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "空" : formTitle.toString());
        // getTypeVar turns the numeric type into a label: 999 gives "H5", and an unlisted value
        // such as 1005 gives "".
        option.put("type_var", getTypeVar(type));
        onSocialGioEvent("banner_click", option);
    }

    /**
     * 板块全部按钮点击
     * @param title 板块名称
     */
    public static void areaClickGio(CharSequence title) {
        Map<String, String> option = new HashMap<>(4);
        // The section title gets the "空" placeholder, and the pit name is fixed to "更多".
        option.put(SocialGioConstants.TITLE_NAME_VAR, TextUtils.isEmpty(title) ? "空" : title.toString());
        option.put(SocialGioConstants.PIT_NAME_VAR, "更多");
        onSocialGioEvent("area_click", option);
    }

    /**
     * 帖子大图点击
     * @param formTitle 标题
     * @param type 帖子来源
     */
    public static void largeContextClickGio(CharSequence formTitle, int type) {
        Map<String, String> option = new HashMap<>(4);
        // Same title and type handling as bannerClickGio, sent under "large_context_click".
        option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "空" : formTitle.toString());
        option.put("type_var", getTypeVar(type));
        onSocialGioEvent("large_context_click", option);
    }

    /**
     * 帖子小图点击
     * @param formTitle 标题
     * @param type 帖子来源
     */
    public static void smallContextClickGio(CharSequence formTitle, int type) {
        Map<String, String> option = new HashMap<>(4);
        // Identical to largeContextClickGio apart from the event name "small_context_click".
        option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "空" : formTitle.toString());
        option.put("type_var", getTypeVar(type));
        onSocialGioEvent("small_context_click", option);
    }

    /**
     * 横滑卡片点击
     * @param title 板块名称
     * @param formTitle 标题
     * @param type 帖子来源
     */
    public static void crossCardClickGio(CharSequence title, CharSequence formTitle, int type) {
        Map<String, String> option = new HashMap<>(5);
        // Both the section title and the post title fall back to "空" on their own, so either can
        // be the placeholder while the other holds text.
        option.put(SocialGioConstants.TITLE_NAME_VAR, TextUtils.isEmpty(title) ? "空" : title.toString());
        option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "空" : formTitle.toString());
        option.put("type_var", getTypeVar(type));
        onSocialGioEvent("crosscard_click", option);
    }

    /**
     * 专题页GIO打点
     * @param activity ctx
     * @param pageName 页面名称
     */
    public static void socialTagListActivityGio(Activity activity, String pageName) {
        // pageName is stored unchanged, and the page type is fixed. A null activity makes
        // onSocialGioPageEvent return before anything is sent.
        HashMap<String, String> option = new HashMap<>();
        option.put(SocialGioConstants.PAGENAME_PVAR, pageName);
        option.put("pagetype_pvar", "专题页");
        onSocialGioPageEvent(activity, option);
    }

    /**
     * 滑动卡片点击
     * @param title 板块名称
     * @param formTitle 标题
     * @param type 帖子来源
     */
    public static void slideCardClickGio(CharSequence title, CharSequence formTitle, int type) {
        Map<String, String> option = new HashMap<>(5);
        // Same three fields and fallbacks as crossCardClickGio, sent as "slidecard_click".
        option.put(SocialGioConstants.TITLE_NAME_VAR, TextUtils.isEmpty(title) ? "空" : title.toString());
        option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "空" : formTitle.toString());
        option.put("type_var", getTypeVar(type));
        onSocialGioEvent("slidecard_click", option);
    }

    /**
     * 帖子大图点击
     * @param formTitle 标题
     * @param type 帖子来源
     */
    public static void largePicClickGio(CharSequence formTitle, int type) {
        Map<String, String> option = new HashMap<>(4);
        // Same fields as largeContextClickGio but under the event "large_pic_click".
        option.put("formtitlename_var", TextUtils.isEmpty(formTitle) ? "空" : formTitle.toString());
        option.put("type_var", getTypeVar(type));
        onSocialGioEvent("large_pic_click", option);
    }

    /**
     * 帖子详情页打点
     * @param discussTitle 标题
     * @param discussId id
     */
    public static void bbsReadGio(String discussTitle, String discussId) {
        Map<String, String> option = new HashMap<>(4);
        // Only the title gets a fallback, "无标题"; discussId is sent unchanged, even if null.
        option.put("discusstitle_var", TextUtils.isEmpty(discussTitle)? "无标题" : discussTitle);
        option.put("discussID_var", discussId);
        onSocialGioEvent("R_bbs_read", option);
    }

    /**
     * 朋友圈详情页发表评论成功
     *
     * @param discussId
     * @param commentId
     */
    public static void newsFriendsDetailCommentSuccessGio(String discussId, String commentId) {
        HashMap<String, String> option = new HashMap<>();
        // Both IDs are sent raw; the user ID is added later under a different key by
        // addCommonParams.
        option.put("discussID_var", discussId);
        option.put("commentID_var", commentId);
        onSocialGioEvent("R_friend_comment", option);
    }

    /**
     * 朋友圈分享成功
     *
     * @param shareMethod
     * @param discussId
     * @param userName
     * @param pitName
     */
    public static void newsPraiseSuccessGio(String shareMethod, String discussId, String userName, String pitName) {
        // This four-argument newsPraiseSuccessGio is a separate overload from the two-argument one
        // further down. Java picks between them by argument count. The caller's userName goes into
        // "username_var", while the common user ID goes under GIO_USER_ID_VAR, so both appear.
        HashMap<String, String> option = new HashMap<>();
        option.put(SocialCommonConstants.GIO_SHAREMETHOD_VAR, shareMethod);
        option.put("discussID_var", discussId);
        option.put("username_var", userName);
        option.put("pitname_var", pitName);
        onSocialGioEvent("r_friend_share", option);
    }

    /**
     * 朋友圈评论/回复点赞
     *
     * @param commentId
     * @param discussId
     */
    public static void friendLikeGio(String commentId, String discussId) {
        HashMap<String, String> option = new HashMap<>();
        // Two raw IDs under literal keys.
        option.put("commentID_var", commentId);
        option.put("discussID_var", discussId);
        onSocialGioEvent("R_friend_like", option);
    }

    /**
     * 活动tab点击
     * @param pitName 坑位名称
     * @param formTitle 标题
     * @param activityName 活动名称
     */
    public static void activityTabClickGio(String pitName, String formTitle, String activityName) {
        Map<String, String> option = new HashMap<>(5);
        // Each of the three fields falls back to "无" when empty or null, independently of the
        // others.
        option.put(SocialGioConstants.PIT_NAME_VAR, TextUtils.isEmpty(pitName) ? "无" : pitName);
        option.put(SocialGioConstants.FORM_TITLE_NAME_VAR, TextUtils.isEmpty(formTitle) ? "无" : formTitle);
        option.put("activityname_var", TextUtils.isEmpty(activityName) ? "无" : activityName);
        onSocialGioEvent("activitytab_click", option);
    }

    /**
     * 活动全部按钮点击
     * @param activityModule 活动模块
     * @param activityTheme 活动主题
     */
    public static void activityAllClickGio(CharSequence activityModule, CharSequence activityTheme) {
        Map<String, String> option = new HashMap<>(4);
        // activityModule.toString() is called without a null check, so a null module throws
        // NullPointerException. activityTheme is null-tolerant through the "空" fallback.
        option.put("activitymodule_var", activityModule.toString());
        option.put("activitytheme_var", TextUtils.isEmpty(activityTheme)? "空": activityTheme.toString());
        onSocialGioEvent("activityall_click", option);
    }

    /**
     * 活动详情页按钮点击
     * @param activityTheme 活动名称
     * @param activityID 活动ID
     * @param pitName pit name
     */
    public static void activityPageButtonClickGio(CharSequence activityTheme, CharSequence activityID, CharSequence pitName) {
        Map<String, String> option = new HashMap<>(5);
        // All three arguments are dereferenced with toString(), so none may be null. Note the key
        // "activityID", which has no "_var" suffix.
        option.put("activityname_var", activityTheme.toString());
        option.put("activityID", activityID.toString());
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName.toString());
        onSocialGioEvent("activitypage_buttonclick", option);
    }

    /**
     * 我的活动页GIO打点
     * @param activity ctx
     */
    public static void socialActivityFragmentPageGio(Fragment activity) {
        // The page name and page type are both fixed; the Fragment overload of
        // onSocialGioPageEvent ignores a null fragment.
        HashMap<String, String> option = new HashMap<>();
        option.put(SocialGioConstants.PAGENAME_PVAR, "我的活动");
        option.put("pagetype_pvar", "我的活动");
        onSocialGioPageEvent(activity, option);
    }

    /**
     * “【我的活动】带我去瞧瞧”按钮点击
     */
    public static void activityLookClickGio() {
        Map<String, String> option = new HashMap<>(4);
        option.put(SocialGioConstants.PAGENAME_VAR, "我的活动");
        option.put(SocialGioConstants.PIT_NAME_VAR, "【我的活动】带我去瞧瞧按钮点击");
        // Sent through onSocialGioEventUserName. The user ID therefore lands under "username_var"
        // instead of the GIO_USER_ID_VAR key used by onSocialGioEvent.
        onSocialGioEventUserName("R_activitylook_Click", option);
    }

    /**
     * 活动页最新/最热列表点击
     * @param pitName pitname
     */
    public static void activityListClickGio(CharSequence pitName) {
        Map<String, String> option = new HashMap<>(3);
        // pitName.toString() requires a non-null argument.
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName.toString());
        onSocialGioEvent("activitylist_click", option);
    }

    /**
     * 城市页最新/最热tab点击
     * @param pitName pitname
     */
    public static void cityListClickGio(CharSequence pitName) {
        Map<String, String> option = new HashMap<>(3);
        // Same shape as activityListClickGio, with only the event name changed.
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName.toString());
        onSocialGioEvent("citylist_click", option);
    }

    /**
     * 城市页城市点击
     * @param city 城市
     */
    public static void cityClickGio(CharSequence city) {
        Map<String, String> option = new HashMap<>(3);
        // city.toString() runs before the emptiness test, so a null city throws. An empty city
        // gives "" whichever branch is taken.
        option.put("city_var", TextUtils.isEmpty(city.toString())? "":city.toString());
        onSocialGioEvent("city_click", option);
    }
    /**
     * 活动页评论成功
     * @param activityName 活动名称
     * @param activityID 活动ID
     */
    public static void activityCommentGio(CharSequence activityName, CharSequence activityID) {
        Map<String, String> option = new HashMap<>(4);
        // Each value is converted before the emptiness check, so null arguments throw. Empty ones
        // are sent as "".
        option.put("activityname_var", TextUtils.isEmpty(activityName.toString())? "":activityName.toString());
        option.put("activityID", TextUtils.isEmpty(activityID.toString())? "":activityID.toString());
        onSocialGioEvent("R_activity_comment", option);
    }

    /**
     * 活动详情页阅读
     * @param activityName 活动名称
     * @param activityId 活动ID
     */
    public static void activityPageReadGio(String activityName, String activityId) {
        // Shares its map-building with the enroll events through getActivityGioParams, so all
        // three send the same two keys.
        onSocialGioEvent("R_activityPage_read", getActivityGioParams(activityName, activityId));
    }

    /**
     * 活动详情页报名成功
     * @param activityName 活动名称
     * @param activityId 活动ID
     */
    public static void activityPageEnrollSucGio(String activityName, String activityId) {
        // Same payload as activityPageReadGio under the enroll-success event name.
        onSocialGioEvent("R_activityPage_enroll_suc", getActivityGioParams(activityName, activityId));
    }

    /**
     * 活动详情页取消报名
     * @param activityName 活动名称
     * @param activityId 活动ID
     */
    public static void activityPageEnrollCanGio(String activityName, String activityId) {
        // Same payload again, under the enroll-cancel event name.
        onSocialGioEvent("R_activityPage_enroll_can", getActivityGioParams(activityName, activityId));
    }

    /**
     * Returns a new map per call, so callers may add to it freely. Only the name falls back, to
     * "无标题"; activityId is stored as given.
     */
    protected static Map<String, String> getActivityGioParams(String activityName, String activityId){
        Map<String, String> option = new HashMap<>(4);
        option.put("activityname_var", TextUtils.isEmpty(activityName)? "无标题": activityName);
        option.put("activityID", activityId);
        return option;
    }

    /**
     * 点击搜索框
     */
    public static void searchClickGio() {
        Map<String, String> option = new HashMap<>(3);
        // No caller input; the pit name is a fixed label.
        option.put(SocialGioConstants.PIT_NAME_VAR, "点击搜索框");
        onSocialGioEvent("searchclick", option);
    }

    /**
     * 我的PC相关点击
     * @param pitName pit name
     */
    public static void profilePageClickGio(String pitName) {
        Map<String, String> option = new HashMap<>(3);
        // pitName is stored under PIT_NAME_VAR; personalSpaceClickGio sends the same event name
        // with the literal key "pitname".
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName);
        onSocialGioEvent("R_profilepage_click", option);
    }

    /**
     * 话题阅读
     * @param topicName 话题名称
     * @param topicId 话题ID
     */
    public static void topicReadGio(String topicName, String topicId) {
        Map<String, String> option = new HashMap<>(4);
        // Both topic values are sent unchanged, with no placeholder.
        option.put("topic_name_var", topicName);
        option.put("topicID", topicId);
        onSocialGioEvent("R_topic_read", option);
    }

    /**
     * 话题页面分享按钮点击
     * @param topicName 话题名称
     * @param topicId 话题ID
     */
    public static void topicShareGio(String topicName, String topicId) {
        Map<String, String> option = new HashMap<>(5);
        option.put("topic_name_var", topicName);
        option.put("topicID", topicId);
        // Adds a fixed pit name to the two topic fields; the event is "R_topic_share".
        option.put(SocialGioConstants.PIT_NAME_VAR, "顶部分享");
        onSocialGioEvent("R_topic_share", option);
    }

    /**
     * 参与话题
     * @param topicName 话题名称
     * @param topicId 话题ID
     */
    public static void topicDiscussGio(String topicName, String topicId) {
        Map<String, String> option = new HashMap<>(5);
        option.put("topic_name_var", topicName);
        option.put("topicID", topicId);
        // Same topic fields with a different fixed pit name and event.
        option.put(SocialGioConstants.PIT_NAME_VAR, "参与话题");
        onSocialGioEvent("R_topicdiscuss_click", option);
    }

    /**
     * 朋友圈发表帖子
     * @param topicName 话题名称
     * @param isPicture 是否有图
     * @param title 标题
     * @param friendArtuser @
     */
    public static void friendInvitationGio(String topicName, boolean isPicture, String title, boolean friendArtuser) {
        Map<String, String> option = new HashMap<>(7);
        // Only the topic gets a text fallback, "无话题". The title's text is never sent, only whether
        // it was present ("有标题" or "无标题").
        option.put("topic_name_var", TextUtils.isEmpty(topicName)? "无话题": topicName);
        option.put(SocialGioConstants.PIT_NAME_VAR, "发送帖子");
        // The two boolean flags become fixed labels, so the payload carries no picture count and
        // no mentioned user names.
        option.put("friend_picture", isPicture? "有图": "无图");
        option.put("friend_title", TextUtils.isEmpty(title)? "无标题": "有标题");
        option.put("friend_artuser", friendArtuser? "有@": "无@");
        onSocialGioEvent("R_friend_invitation", option);
    }

    /**
     * 朋友圈帖子话题入口
     * @param topicName 话题名称
     */
    public static void friendTopicGio(String topicName) {
        Map<String, String> option = new HashMap<>(3);
        // The topic name is written under "discusstitle_var", the key used for post titles
        // elsewhere; empty becomes "".
        option.put("discusstitle_var", TextUtils.isEmpty(topicName)? "":topicName);
        onSocialGioEvent("R_friend_topic", option);
    }

    /**
     * 查看文章
     * @param articleTitle 文章标题
     * @param articleId 文章ID
     */
    public static void readArticleGio(String articleTitle, String articleId) {
        Map<String, String> option = new HashMap<>(4);
        // Both article values are sent raw under SocialGioConstants keys.
        option.put(SocialGioConstants.ARTICLE_ID_VAR, articleId);
        option.put(SocialGioConstants.ARTICLE_TITLE_VAR, articleTitle);
        onSocialGioEvent("R_read_article", option);
    }

    /**
     * 分享文章
     * @param articleTitle 文章标题
     * @param pitName 坑位名称
     */
    public static void shareArticleGio(String articleTitle, String pitName) {
        HashMap<String, String> option = new HashMap<>();
        // An empty or null title becomes "", and pitName is left unchecked.
        option.put(SocialGioConstants.ARTICLE_TITLE_VAR, TextUtils.isEmpty(articleTitle)? "":articleTitle);
        option.put(SocialGioConstants.PIT_NAME_VAR, pitName);
        onSocialGioEvent(SocialGioConstants.R_SHARE_ARTICLE, option);
    }

    public static void newsDetailGio(Activity activity, String articleTitle){
        HashMap<String, String> option = new HashMap<>();
        // Page fields use SocialCommonConstants keys. Module and type are fixed, the brand label
        // is fixed, and the article title is passed as given.
        option.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, "资讯");
        option.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "资讯详情页");
        option.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_PVAR, articleTitle);
        onSocialGioPageEvent(activity, option);
    }

    /**
     * 新闻资讯页分享成功
     * @param articleTitle 文章标题
     * @param shareMethod 分享方式
     */
    public static void newsDetailShareSuccessGio(String articleTitle, String shareMethod) {
        HashMap<String, String> option = new HashMap<>();
        // The event name is GIO_R_SHARE_ACTIVITY, the same constant activityDetailShareSuccessGio
        // uses. Both methods therefore send identical event names and keys.
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_VAR, articleTitle);
        option.put(SocialCommonConstants.GIO_SHAREMETHOD_VAR, shareMethod);
        onSocialGioEvent(SocialCommonConstants.GIO_R_SHARE_ACTIVITY, option);
    }
    /**
     * 新闻资讯页评论成功
     * @param articleTitle 文章标题
     * @param articleID 评论文章ID
     */
    public static void newsCommentSuccessGio(String articleTitle, String articleID) {
        HashMap<String, String> option = new HashMap<>();
        // The title key comes from SocialCommonConstants and the ID key from SocialGioConstants.
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_VAR, articleTitle);
        option.put(SocialGioConstants.ARTICLE_ID_VAR, articleID);
        onSocialGioEvent(SocialGioConstants.R_COMMENT_ARTICLE, option);
    }
    /**
     * 新闻资讯页点赞成功
     * @param articleTitle 文章标题
     * @param articleID 评论文章ID
     */
    public static void newsPraiseSuccessGio(String articleTitle, String articleID) {
        HashMap<String, String> option = new HashMap<>();
        // The event constant here is SocialGioConstants.GIO_R_LIKE_ARTICLE, while
        // newsFriendsPraiseSuccessGio uses the SocialCommonConstants one.
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_VAR, articleTitle);
        option.put(SocialGioConstants.ARTICLE_ID_VAR, articleID);
        onSocialGioEvent(SocialGioConstants.GIO_R_LIKE_ARTICLE, option);
    }

    public static void activityDetailGio(Activity activity, String articleTitle){
        HashMap<String, String> option = new HashMap<>();
        // Same four page fields as newsDetailGio, with the module and page type set for activity
        // detail.
        option.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, "活动");
        option.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "活动详情页");
        option.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_PVAR, articleTitle);
        onSocialGioPageEvent(activity, option);
    }

    /**
     * 活动详情页分享成功
     * @param articleTitle 文章标题
     * @param shareMethod 分享方式
     */
    public static void activityDetailShareSuccessGio(String articleTitle, String shareMethod) {
        HashMap<String, String> option = new HashMap<>();
        // Builds the same two-key payload and the same event name as newsDetailShareSuccessGio.
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_VAR, articleTitle);
        option.put(SocialCommonConstants.GIO_SHAREMETHOD_VAR, shareMethod);
        onSocialGioEvent(SocialCommonConstants.GIO_R_SHARE_ACTIVITY, option);
    }

    /**
     * 点击导航详情页导航
     * @param articleTitle 文章标题
     */
    public static void activityNavigationGio(String articleTitle) {
        HashMap<String, String> option = new HashMap<>();
        // Only the article title is sent; the common fields are added by onSocialGioEvent.
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_VAR, articleTitle);
        onSocialGioEvent(SocialCommonConstants.GIO_R_ACTIVITYPAGE_GUIDECILCK, option);
    }

    /**
     * 活动管理页点击报名详情
     * @param articleTitle 文章标题
     */
    public static void activityCheckSignDetailGio(String articleTitle) {
        HashMap<String, String> option = new HashMap<>();
        // Single-field event; the title is passed through unchanged.
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_VAR, articleTitle);
        onSocialGioEvent(SocialCommonConstants.GIO_R_ACTIVITYPAGE_ENROLL, option);
    }

    /**
     * 活动评论审核页点击评论详情
     * @param articleTitle 文章标题
     */
    public static void activityCheckCommentDetailGio(String articleTitle) {
        HashMap<String, String> option = new HashMap<>();
        // Same single-field pattern with the comment-details event constant.
        option.put(SocialCommonConstants.GIO_ARTICLETITLE_VAR, articleTitle);
        onSocialGioEvent(SocialCommonConstants.GIO_R_ACTIVITYPAGE_COMMENTDETAILS, option);
    }

    public static void newsFriendsGio(Activity activity, String flag){
        HashMap<String, String> option = new HashMap<>();
        // flag.equals throws if flag is null. Any flag other than the two literals leaves the map
        // empty, so the page event then carries only the common fields.
        if (flag.equals("flag_friends_detail")){
            option.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, "朋友圈");
            option.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "帖子详情页");
            option.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        }else if (flag.equals("flag_friends_send")){
            option.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, "朋友圈");
            option.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "发送帖子页");
            option.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        }
        onSocialGioPageEvent(activity, option);
    }

    public static void newsFriendsFragemntGio(Fragment activity){
        // Always sends the friends-list page fields; fragment may be null, in which case nothing
        // is sent.
        HashMap<String, String> option = new HashMap<>();
        option.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, "朋友圈");
        option.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "朋友圈列表页");
        option.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        onSocialGioPageEvent(activity, option);
    }
    /**
     * 朋友圈点赞
     *
     * @param userName
     * @param pitName
     */
    public static void newsFriendsPraiseSuccessGio(String discussId, String discussTitle, String userName, String commentId, String pitName) {
        // All five values are raw, and none is checked for emptiness.
        HashMap<String, String> option = new HashMap<>();
        option.put("discussID_var", discussId);
        option.put("discusstitle_var", discussTitle);
        option.put("username_var", userName);
        option.put("commentID_var", commentId);
        option.put("pitname_var", pitName);
        onSocialGioEvent(SocialCommonConstants.GIO_R_LIKE_ARTICLE, option);
    }

    /**
     * 发送朋友圈帖子成功
     *
     * @param discussId
     * @param discussTitle
     * @param userName
     */
    public static void newsFriendsSendPostSuccessGio(String discussId, String discussTitle, String userName) {
        // Uses the same event name as friendInvitationGio but a different key set: post ID, user
        // name and title.
        HashMap<String, String> option = new HashMap<>();
        option.put("discussID_var", discussId);
        option.put("username_var", userName);
        option.put("discusstitle_var", discussTitle);
        onSocialGioEvent("R_friend_invitation", option);
    }

    /**
     * 朋友圈详情页标签输入
     *
     * @param userName
     * @param pitName
     */
    public static void newsFriendsDetailTitleSuccessGio(String userName, String pitName) {
        HashMap<String, String> option = new HashMap<>();
        // Two raw values; the event is "R_friend_invitationtitle".
        option.put("username_var", userName);
        option.put("pitname_var", pitName);
        onSocialGioEvent("R_friend_invitationtitle", option);
    }

    /**
     * 朋友圈详情页选择照片
     *
     * @param userName
     * @param pitName
     */
    public static void newsFriendsDetailImageSuccessGio(String userName, String pitName) {
        HashMap<String, String> option = new HashMap<>();
        // Same two keys as the title event, sent as "R_friend_photo".
        option.put("username_var", userName);
        option.put("pitname_var", pitName);
        onSocialGioEvent("R_friend_photo", option);
    }

    /**
     * 朋友圈详情页 @
     *
     * @param userName
     * @param pitName
     */
    public static void newsFriendsATSuccessGio(String userName, String pitName) {
        HashMap<String, String> option = new HashMap<>();
        // Same two keys, sent as "R_friend_artuser".
        option.put("username_var", userName);
        option.put("pitname_var", pitName);
        onSocialGioEvent("R_friend_artuser", option);
    }

    /**
     * 个人主页 点赞、发帖、参加活动、编辑资料
     *
     * @param pitName
     */
    public static void personalSpaceClickGio(String pitName) {
        HashMap<String, String> option = new HashMap<>();
        // The key is the literal "pitname" without "_var", and it shares the event name
        // "R_profilepage_click" with profilePageClickGio.
        option.put("pitname", pitName);
        onSocialGioEvent("R_profilepage_click", option);
    }

    /**
     * 【个人空间】个人信息编辑入口点击
     */
    public static void informationEditingClickGio() {
        HashMap<String, String> option = new HashMap<>();
        // Fixed page and pit labels, sent on the user-name path so the ID goes under
        // "username_var".
        option.put(SocialGioConstants.PAGENAME_VAR, "个人空间");
        option.put(SocialGioConstants.PIT_NAME_VAR, "【个人空间】个人信息编辑入口点击");
        onSocialGioEventUserName("Information_editing_click", option);
    }

    /**
     * 【个人信息】保存按钮点击
     *
     * @param name
     * @param gender
     * @param birthday
     * @param area
     * @param hobby
     * @param occupation
     * @param favour
     */
    public static void informationSavingClickGio(String name, String gender, String birthday, String area, String hobby, String occupation, String favour) {
        HashMap<String, String> option = new HashMap<>();
        option.put(SocialGioConstants.PAGENAME_VAR, "个人信息");
        option.put(SocialGioConstants.PIT_NAME_VAR, "【个人信息】保存按钮点击");
        // Each of the seven profile fields is checked separately; empty or null becomes "空". A
        // user with only a name and gender set sends five "空" values.
        option.put("name_var", TextUtils.isEmpty(name) ? "空" : name);
        option.put("gender_var", TextUtils.isEmpty(gender) ? "空" : gender);
        option.put("birthday_var", TextUtils.isEmpty(birthday) ? "空" : birthday);
        option.put("area_var", TextUtils.isEmpty(area) ? "空" : area);
        option.put("hobby_var", TextUtils.isEmpty(hobby) ? "空" : hobby);
        option.put("occupation_var", TextUtils.isEmpty(occupation) ? "空" : occupation);
        option.put("favour_var", TextUtils.isEmpty(favour) ? "空" : favour);
        onSocialGioEventUserName("Information_saving_click", option);
    }

    /**
     * 朋友圈、活动、资讯、帖子一级页面GIO打点
     *
     * @param fragment   ctx
     * @param pageModule 所在模块
     * @param pageType   页面类型
     */
    public static void socialFragmentPageGio(Fragment fragment, String pageModule, String pageType) {
        HashMap<String, String> option = new HashMap<>();
        // Three-argument Fragment form: the caller supplies module and type, and the brand label
        // is fixed.
        option.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, pageModule);
        option.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, pageType);
        option.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        onSocialGioPageEvent(fragment, option);
    }


    /**
     * 朋友圈、活动、资讯、帖子一级页面GIO打点
     *
     * @param activity   ctx
     * @param pageModule 所在模块
     * @param pageType   页面类型
     */
    public static void socialActivityPageGio(Activity activity, String pageModule, String pageType) {
        HashMap<String, String> option = new HashMap<>();
        // Activity counterpart of the three-argument Fragment method, with the same keys and the
        // same fixed brand.
        option.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, pageModule);
        option.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, pageType);
        option.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        onSocialGioPageEvent(activity, option);
    }

    /**
     * 个人空间页GIO打点
     *
     * @param activity ctx
     */
    public static void socialPersonalSpaceActivityPageGio(Activity activity) {
        HashMap<String, String> option = new HashMap<>();
        // Fixed page name and type for the personal page; no caller values are sent.
        option.put(SocialGioConstants.PAGENAME_PVAR, "个人主页");
        option.put("pagetype_pvar", "个人主页");
        onSocialGioPageEvent(activity, option);
    }

    /**
     * act 通用页面GIO监测
     *
     * @param activity       ctx
     * @param pageModule     当前页面所属模块
     * @param pageType       当前页面类型
     * @param prevPageModule 来源页面所属模块
     * @param prevPageType   来源页面页面类型
     */
    public static void socialActivityPageGio(Activity activity, String pageModule, String pageType,
                                             String prevPageModule, String prevPageType) {
        HashMap<String, String> option = new HashMap<>();
        // The five-argument overloads write literal "_pvar" keys instead of SocialCommonConstants.
        // Previous-page values are sent as given, even when null.
        option.put("pagemodule_pvar", pageModule);
        option.put("pagetype_pvar", pageType);
        option.put("brandtype_pvar", "飞凡汽车");
        option.put("prevpagemodule_pvar", prevPageModule);
        option.put("prevpagetype_pvar", prevPageType);
        onSocialGioPageEvent(activity, option);
    }

    /**
     * Fragment 通用页面GIO监测
     *
     * @param fragment       ctx
     * @param pageModule     当前页面所属模块
     * @param pageType       当前页面类型
     * @param prevPageModule 来源页面所属模块
     * @param prevPageType   来源页面页面类型
     */
    public static void socialFragmentPageGio(Fragment fragment, String pageModule, String pageType,
                                             String prevPageModule, String prevPageType) {
        HashMap<String, String> option = new HashMap<>();
        // Mirrors the five-argument Activity form and differs only in the onPage target.
        option.put("pagemodule_pvar", pageModule);
        option.put("pagetype_pvar", pageType);
        option.put("brandtype_pvar", "飞凡汽车");
        option.put("prevpagemodule_pvar", prevPageModule);
        option.put("prevpagetype_pvar", prevPageType);
        onSocialGioPageEvent(fragment, option);
    }

    /**
     * 上报自定义事件
     *
     * @param event
     */
    public static void onSocialGioEvent(String event, Map<String, String> params) {

        // A null or empty event name stops here, before the map is touched or any service is
        // looked up.
        if (TextUtils.isEmpty(event)) {
            return;
        }

        // Common fields are added to the caller's map in place, after its own entries. A caller
        // key equal to a common key is therefore overwritten, and the map has changed even if the
        // service turns out to be absent.
        addCommonParams(params);

        // 调用Growing IO上报自定义事件
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        // The service is fetched on every call; when none is registered the event is silently
        // dropped.
        if (iGioService != null) {
            iGioService.onEvent(event, params);
        }

    }

    public static void onSocialGioEventUserName(String event, Map<String, String> params) {

        // Same early exit as onSocialGioEvent for an empty event name.
        if (TextUtils.isEmpty(event)) {
            return;
        }

        // The only difference from onSocialGioEvent: the user ID is written under "username_var"
        // and GIO_USER_ID_VAR is not set.
        addCommonParamsUserName(params);

        // 调用Growing IO上报自定义事件
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        if (iGioService != null) {
            // Sent through the same onEvent call as the ordinary path.
            iGioService.onEvent(event, params);
        }

    }

    /**
     * 上报自定义页面事件
     *
     * @param activity
     * @param params   与event信息对应k-v
     */
    public static void onSocialGioPageEvent(Activity activity, Map<String, String> params) {
        // A null Activity returns before the map is changed; a null map with a real Activity is
        // still forwarded.
        if (activity == null) {
            return;
        }

        // Page events take the same common fields as click events, including GIO_USER_ID_VAR.
        addCommonParams(params);

        // 调用Growing IO上报自定义页面事件
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        if (iGioService != null) {
            // onPage receives the Activity so the service can tie the fields to that screen.
            iGioService.onPage(activity, params);
        }

    }

    /**
     * 上报自定义页面事件
     *
     * @param fragment
     * @param params   与event信息对应k-v
     */
    public static void onSocialGioPageEvent(Fragment fragment, Map<String, String> params) {
        // Same null guard as the Activity overload, applied to the Fragment.
        if (fragment == null) {
            return;
        }

        // Same common fields as the Activity overload.
        addCommonParams(params);

        // 调用Growing IO上报自定义页面事件
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        if (iGioService != null) {
            // Identical flow to the Activity version; only the onPage target type differs.
            iGioService.onPage(fragment, params);
        }

    }

    /**
     * 增加通用自定义事件字段
     *
     * @param map 参数列表
     */
    private static void addCommonParams(Map<String, String> map) {
        // The new map replaces only the local parameter. The caller's reference stays null, and
        // the fields written below go into this local map.
        if (map == null) {
            map = new HashMap<>();
        }

        //应用类型
        map.put(SocialGioConstants.GIO_APPLICATION_VAR, "安卓");

        //用户标识
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        // getUserId() is called twice. A missing service or an empty ID gives "未登录用户"; for
        // example, an empty ID returns that placeholder, not "".
        String userId = (iLoginService == null || TextUtils.isEmpty(iLoginService.getUserId()) ? "未登录用户" : iLoginService.getUserId());
        // The ID is stored under GIO_USER_ID_VAR, and a caller entry with that key is replaced.
        map.put(SocialGioConstants.GIO_USER_ID_VAR, userId);
    }

    /**
     * Same steps as addCommonParams, except for the key the user ID is written to.
     */
    private static void addCommonParamsUserName(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }

        //应用类型
        map.put(SocialGioConstants.GIO_APPLICATION_VAR, "安卓");

        //用户标识
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        // The value comes from getUserId(), even though the variable is named userName, and it is
        // stored under "username_var".
        String userName = (iLoginService == null || TextUtils.isEmpty(iLoginService.getUserId()) ? "未登录用户" : iLoginService.getUserId());
        // Any "username_var" the caller already set is replaced by this value.
        map.put("username_var", userName);
    }

    /**
     * 上报Page事件
     *
     * @param activity
     * @param pageName   页面名称(必传)
     * @param pageType   页面类型(必传)
     */
    public static void onActivityPageGio(Activity activity,String pageName,String pageType) {
        // Without an Activity nothing is built or sent.
        if (activity == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Null or empty names and types become "", so both keys are always present. Note the
        // capital T in "pageType_pvar".
        params.put("page_pvar", TextUtils.isEmpty(pageName) ? "" : pageName);
        params.put("pageType_pvar", TextUtils.isEmpty(pageType) ? "" : pageType);

        // addCommonPageParams puts the user ID under "username_var", unlike onSocialGioPageEvent,
        // which uses GIO_USER_ID_VAR.
        addCommonPageParams(params);

        // 调用GIO上报page事件
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        if (iGioService != null) {
            // Dropped silently when the service is not registered.
            iGioService.onPage(activity, params);
        }

    }

    /**
     * 上报Page事件
     *
     * @param fragment
     * @param pageName   页面名称(必传)
     * @param pageType   页面类型(必传)
     */
    public static void onFragmentPageGio(Fragment fragment,String pageName,String pageType) {
        // Fragment counterpart with the same null guard and the same two keys.
        if (fragment == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("page_pvar", TextUtils.isEmpty(pageName) ? "" : pageName);
        params.put("pageType_pvar", TextUtils.isEmpty(pageType) ? "" : pageType);

        // Same common page fields as onActivityPageGio.
        addCommonPageParams(params);

        // 调用GIO上报page事件
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        if (iGioService != null) {
            // Same onPage call as the Activity version, with the Fragment as target.
            iGioService.onPage(fragment, params);
        }

    }

    /**
     * 增加通用自定义Page事件字段
     *
     * @param map 参数列表
     */
    private static void addCommonPageParams(Map<String, String> map) {
        // As in addCommonParams, the replacement map exists only inside this method.
        if (map == null) {
            map = new HashMap<>();
        }

        //应用类型
        map.put(SocialGioConstants.GIO_APPLICATION_VAR, "安卓");

        //用户标识
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        // A missing service or an empty user ID gives "未登录用户"; otherwise the ID is used.
        String id = iLoginService == null || TextUtils.isEmpty(iLoginService.getUserId()) ? "未登录用户" : iLoginService.getUserId();
        // Written under "username_var", matching addCommonParamsUserName and not addCommonParams.
        map.put("username_var",id);

    }

    /**
     * 获取String 参数
     * @param sourceType 帖子类型
     * @return 类型名称，未知类型返回空串
     */
    private static String getTypeVar(int sourceType){
        // Starts as "", so any code not matched below is returned as an empty label.
        String type = "";
        // Codes are compared one by one; 1004 skips the first two tests and returns "资讯".
        if (sourceType == 999){
            type = "H5";
        }else if (sourceType == 1003){
            type = "活动";
        }else if (sourceType == 1004){
            type = "资讯";
        }else if (sourceType == 1007){
            // 1007 gives "帖子", the same code homePageModuleClickGio checks for its placeholder.
            type = "帖子";
        }else if (sourceType == 1019){
            // 1019 is tested before 1018, but since the values differ the order does not change
            // the result.
            type = "话题";
        }else  if (sourceType == 1018){
            type = "标签";
        }
        // For example, 1018 returns "标签", while 0 or a negative code returns "".
        return type;
    }

}
