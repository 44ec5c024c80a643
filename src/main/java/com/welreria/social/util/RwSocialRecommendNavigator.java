/*
 * Routing helpers that open social pages through RouterManager: most methods fill a Bundle, look
 * up a route provider service and navigate to the path that provider returns. Extra keys come from
 * the provider's extra object, so when the provider lookup yields null the method does nothing.
 * Many targets mark the bundle with route_to_rw true; a few methods instead switch tabs through
 * SwitcherService, and navToTopicList navigates to a fixed path with no provider. The static
 * socialRouteProvider field is overwritten by each method before use, so it only holds the latest
 * lookup.
 */
package com.welreria.social.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 跳转路由工具类
 */
public class RwSocialRecommendNavigator {

    /**
     * Shared by all methods and reassigned in each one before it is read, so no method depends on
     * a value left by an earlier call.
     */
    private static SocialRouteProvider socialRouteProvider;

    /**
     * 跳转到个人信息空间页
     * @param context
     * @param personalInfoId
     */
    public static final void navToPersonActivity(Context context, long personalInfoId) {
        // Opening your own profile sends an empty id instead of your own; for example,
        // personalInfoId 42 with logged-in user id "42" sends "". The comparison is by string, so
        // it matches only when getUserId returns the same decimal text.
        String id_post = String.valueOf(personalInfoId);
        if (id_post.equals(SocialLoginUtils.getUserId())) {
            id_post = "";
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider != null){
            bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwOtherUserId(), id_post);
            RouterManager.getInstance().navigation(socialRouteProvider.getRwSocialPersonalInfoSpacePagePath(), bundle);
        }
    }

    /**
     * 跳转资讯详情页
     * @param context
     * @param bundle
     */
    public static final void navToForumDetail(Context context, Bundle bundle) {
        // The caller's bundle is forwarded as is; no route_to_rw flag or other extra is added
        // here.
        socialRouteProvider  = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (socialRouteProvider != null) {
            RouterManager.getInstance().navigation(socialRouteProvider.getRwShowForumDetailPagePath(), bundle);
        }
    }

    /**
     * 跳转资讯详情页
     * @param context
     * @param forumId
     */
    public static final void navToForumDetail(Context context, long forumId, boolean fromAttentionList) {
        Bundle bundle = new Bundle();
        // Uses literal keys rather than the provider's extra keys and stores both values as
        // strings, so forumId 7 and true become "7" and "true"; no route_to_rw flag is set.
        bundle.putString("id", String.valueOf(forumId));
        bundle.putString("msg_from_attention_list", String.valueOf(fromAttentionList));
        socialRouteProvider  = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (socialRouteProvider != null) {
            RouterManager.getInstance().navigation(socialRouteProvider.getRwShowForumDetailPagePath(), bundle);
        }
    }

    /**
     * 跳转资讯详情页
     * @param context
     * @param newsId
     * @param newsType
     */
    public static final void navToInfoDetail(Context context, long newsId, int newsType, boolean fromAttentionList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider != null){
            // All three values go in as strings under provider-defined keys, so the boolean
            // arrives as "true" or "false".
            bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwId(), String.valueOf(newsId));
            bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwNewsType(), String.valueOf(newsType));
            bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwMsgFromAttentionList(), String.valueOf(fromAttentionList));
            RouterManager.getInstance().navigation(socialRouteProvider.getRwShowNewsDetailPagePath(), bundle);
        }
    }

    /**
     * 跳转H5页面
     * @param context
     * @param url
     * @param needHead 是否需要顶部状态栏
     */
    public static final void navToWebContainer(Context context, String url, boolean needHead) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider != null){
            bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwParamUrl(), url);
            bundle.putBoolean(socialRouteProvider.getRwSocialExtra().keyRwParamHasTitleBar(), needHead);
            RouterManager.getInstance().navigation(socialRouteProvider.getRwSocialWebPagePath(), bundle);
        }
    }
    /**
     * 跳转到js与原生交互的H5页面
     * @param context
     * @param url
     * @param hasNavigationBar  是否需要顶部状态栏 ture需要
     * @param title  H5页面title
     */
    public static final void navToVideoLiveDsBridgeWebView(Context context, String url, boolean hasNavigationBar, String title){
        // The app version is sent twice: as a bundle extra and as a version query parameter that
        // injectParamsIntoUrl appends to the URL.
        String version = SocialStringUtils.getVersionName(context);
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        bundle.putString("version",version);
        BrowserRouteProvider routeProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if(routeProvider != null){
            bundle.putString(routeProvider.getBrowserExtra().keyDSUrl(), injectParamsIntoUrl(url, map));
            bundle.putBoolean(routeProvider.getBrowserExtra().keyDSNavigationBar(), hasNavigationBar);
            bundle.putString(routeProvider.getBrowserExtra().keyDSTitle(), title);
            RouterManager.getInstance().navigation(routeProvider.getBrowserPagePath(), bundle);
        }
    }

    /**
     * 给url拼参数
     * @return
     */
    private static final String injectParamsIntoUrl(String url, Map<String, String> map) {
        try {
            // HttpUrl.parse returns null for a URL it cannot parse, and the resulting exception
            // falls to the catch, so the caller gets the original url back unchanged.
            HttpUrl.Builder httpUrlBuild = HttpUrl.parse(url).newBuilder();
            if (map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    httpUrlBuild.addQueryParameter(entry.getKey(), entry.getValue());
                }
                httpUrlBuild.build();
            }
            url = httpUrlBuild.toString();
        }catch (Exception e){

        }
        return url;
    }

    /**
     * 跳转活动详情页
     * @param context
     * @param activityId
     */
    public static final void navToActiveDetail(Context context, long activityId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider != null) {
            // The activity id is stored as a long, so it is read back with getLong, not getString.
            bundle.putLong(socialRouteProvider.getRwSocialExtra().keyRwActivityId(), activityId);
            RouterManager.getInstance().navigation(socialRouteProvider.getRwShowActivityDetailPagePath(), bundle);
        }
    }

    /**
     * 跳转话题详情页
     * @param context
     * @param topicId
     */
    public static final void navToTopicDetail(Context context, long topicId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider != null) {
            // Stored as a long under keyRwId, while navToInfoDetail and navToTopicBattle store a
            // string under that same key.
            bundle.putLong(socialRouteProvider.getRwSocialExtra().keyRwId(), topicId);
            RouterManager.getInstance().navigation(socialRouteProvider.getRwShowTopicDetailPagePath(), bundle);
        }
    }

    /**
     * 跳转话题辩话页
     * @param context
     * @param debateId
     * @param debateUrl
     * @param disableCommit
     */
    public static final void navToTopicBattle(Context context, String debateUrl, String debateId,boolean disableCommit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        // Builds base + debateUrl + "?id=" + debateId, adds "&userId=" only when a user id is
        // present, then "&aversions=" with the version code; for example, debateUrl "d.html", id
        // "9" and user "42" give base + "d.html?id=9&userId=42&aversions=" + code.
        String debasteUrl = SocialUrlConstants.getRWDebatedetailUrl()+debateUrl+ "?id=" + debateId + (TextUtils.isEmpty
                (SocialLoginUtils.getUserId()) ? "" : ("&userId="+SocialLoginUtils.getUserId())) + "&aversions=" + SocialStringUtils.getVersionCode();
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider != null) {
            bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwId(), debateId);
            bundle.putString(socialRouteProvider.getRwSocialExtra().keyRwDeabateUrl(), debasteUrl);
            bundle.putBoolean(socialRouteProvider.getRwSocialExtra().keyRwDebateDisableCommit(),disableCommit);
            RouterManager.getInstance().navigation(socialRouteProvider.getRwShowDebasteDetailPagePath(), bundle);
        }
    }

    /**
     * 跳转指定话题Id的资讯页
     * @param context
     * @param topicId
     */
    public static final void navToTopicList(Context context, String topicId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        // The value already carries its query prefix, so topicId "5" becomes "&topicId=5";
        // navigation goes to a fixed path with no provider lookup.
        bundle.putString("TOPIC_IDS", "&topicId=" + topicId);
        RouterManager.getInstance().navigation("/RWCommunity/showInfoSpecialPage", bundle);
    }

    /**
     * 跳转资讯缘签到页
     */
    public static final void navToWelfarePage() {
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if(socialRouteProvider != null){
            // Tracking attributes for the homepageclick event; pitnum_var is put in as an explicit
            // null.
            Map<String, String> map = new HashMap<>();
            map.put("modulename_var","功能区");
            map.put("pitname_var","签到");
            map.put("pitnum_var",null);
            RouterManager.getInstance().navigation(socialRouteProvider.getRWShowWelfarePagePath());
            // Fired after navigation and only when the provider was found, so a null provider
            // sends neither the page nor the event.
            RwSocialRecommendGioTrackUtils.onEvent("homepageclick",map);  //GIO埋点
        }
    }

    /**跳转至资讯主页
     * @param pageType
     */
    public static final void navToMainTabFragment(String pageType){
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null){
            // Always passes tab and sub-tab index 0, with pageType passed through unchanged.
            switcherService.selectTabAndSubTabWithPageType(0, 0, pageType);
        }
    }

    /**
     * 推荐看车页
     * @param context
     */
    public static final void navToRecommendList(Context context) {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null){
            // navToRecommendList, navToActivityList, navToNewsList and navToForumList all do the
            // same thing: they select tab 0 when SwitcherService is available.
            switcherService.selectTab(0);
        }
    }

    /**
     * 活动列表页
     * @param context
     */
    public static final void navToActivityList(Context context) {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null){
            switcherService.selectTab(0);
        }
    }

    /**
     * 资讯列表页
     * @param context
     */
    public static final void navToNewsList(Context context) {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null){
            switcherService.selectTab(0);
        }
    }

    /**
     * 论坛列表页
     * @param context
     */
    public static final void navToForumList(Context context) {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null){
            switcherService.selectTab(0);
        }
    }
}
