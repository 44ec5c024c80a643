/*
 * Opens the social module's pages. Most methods put string extras into a Bundle and pass it with a
 * fixed route path to RouterManager.navigation. The browser and live-room pages instead take their
 * extra keys and route path from BrowserRouteProvider or LiveRouteProvider, and nothing happens if
 * that provider is absent. Media preview and the address picker skip the router and start their
 * Activities directly with Intents. navToDetailByBusinessType maps a numeric business type to one
 * of these navigators. The bundle keys written here must match the keys the target pages read.
 */
package com.welreria.social.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rm.kit.lib_carchat_media.picker.utils.SharePreferenceUtils;
import com.rm.kit.lib_carchat_media.preview.activity.PreviewWithDeleteActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.live.LiveRouteProvider;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.view.rapp.ui.activity.SocialActivityAddressActivity;

import java.util.ArrayList;

/**
 * 社交模块内跳转
 */
public class SocialMainRouterNavigator {


    /**
     * 车友圈详情页面
     *
     * @param id
     * @param businessType
     */
    public static void navToFriendDetail(String id, String businessType) {
        // The business type travels under the key "type"; the three-argument overload below adds
        // "messageSkipDetailType" to the same route.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", businessType);
        RouterManager.getInstance().navigation("/RCommunityFriend/showFriendCircleDetailPage", bundle);
    }

    /**
     * 车友圈详情页面
     *
     * @param id
     * @param businessType
     */
    public static void navToFriendDetail(String id, String businessType, String messageSkipDetailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", businessType);
        bundle.putString("messageSkipDetailType", messageSkipDetailType);
        RouterManager.getInstance().navigation("/RCommunityFriend/showFriendCircleDetailPage", bundle);
    }


    /**
     * Only the activity id is passed, under "id".
     */
    public static void navToActivityDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        RouterManager.getInstance().navigation("/RCommunityActivity/showActivityDetailPage", bundle);
    }

    /**
     * Both information-detail overloads share one route; the one-argument form leaves the
     * "messageSkipDetailType" key out entirely rather than storing null.
     */
    public static void navToInformationDetail(String informationId, String messageSkipDetailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", informationId);
        bundle.putString("messageSkipDetailType", messageSkipDetailType);
        RouterManager.getInstance().navigation("/RCommunityNewsDetails/showNewsDetailsPage", bundle);
    }

    public static void navToInformationDetail(String informationId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", informationId);
        RouterManager.getInstance().navigation("/RCommunityNewsDetails/showNewsDetailsPage", bundle);
    }

    /**
     * h5详情
     *
     * @param url
     * @param title
     * @param showNavigationBar
     */
    public static void navToH5Detail(String url, String title, boolean showNavigationBar) {
        // The Bundle is built before the provider check, but if BrowserRouteProvider is missing
        // nothing is navigated and no error is raised.
        Bundle bundle = new Bundle();
        BrowserRouteProvider service = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (service != null) {
            // The extra keys come from the provider's getBrowserExtra, so the browser page defines
            // them and this code must not hard-code them.
            bundle.putBoolean(service.getBrowserExtra().keyDSNavigationBar(), showNavigationBar);
            bundle.putString(service.getBrowserExtra().keyDSTitle(), title);
            bundle.putString(service.getBrowserExtra().keyDSUrl(), url);
            RouterManager.getInstance().navigation(service.getBrowserPagePath(), bundle);
        }
    }


    /**
     * h5详情
     *
     * @param url
     * @param title
     * @param showNavigationBar
     * @param useH5Title        是否使用webtitle
     */
    public static void navToH5Detail(String url, String title, boolean showNavigationBar, boolean useH5Title) {
        Bundle bundle = new Bundle();
        BrowserRouteProvider service = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (service != null) {
            bundle.putBoolean(service.getBrowserExtra().keyDSNavigationBar(), showNavigationBar);
            bundle.putString(service.getBrowserExtra().keyDSTitle(), title);
            bundle.putString(service.getBrowserExtra().keyDSUrl(), url);
            // Only this overload sets the use-H5-title flag; the three-argument form leaves the
            // key unset, so the page falls back to its own default.
            bundle.putBoolean(service.getBrowserExtra().keyDSUseH5Title(), useH5Title);
            RouterManager.getInstance().navigation(service.getBrowserPagePath(), bundle);
        }
    }


    /**
     * 话题详情
     * businessId 为运营对象类型 业务编码
     */
    public static void navToTopicDetial(String topicId, String businessId) {
        Bundle bundle = new Bundle();
        // When reached from navToDetailByBusinessType, businessId holds the type code as a string
        // ("1019"), not a content id.
        bundle.putString("topicId", topicId);
        bundle.putString("businessId", businessId);
        RouterManager.getInstance().navigation("/RCommunityTopic/showTopicDetailPage", bundle);
    }

    /**
     * 跳转标签列表
     * tagId 为标签id
     */
    public static void navToTagList(String tagId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putString("title", title);
        // The route string includes a trailing slash and is passed exactly as written.
        RouterManager.getInstance().navigation("/RCommunityNews/showNewsMainPage/", bundle);
    }


    /**
     * 跳转视频大图
     *
     * @param title
     * @param coverImg
     */
    public static void navToVideoPlayerActivity(String title, String path, String coverImg) {
        // The parameter order (title, path, coverImg) differs from the order the keys are written
        // in; callers must pass path second.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("coverImg", coverImg);
        bundle.putString("path", path);
        RouterManager.getInstance().navigation("/RCommunity/videoPlayerPage/", bundle);
    }


    /**
     * 跳转个人空间
     *
     * @param userId             用户id
     * @param gioPageModule      操作埋点所需
     * @param gioPageModuleEnter 操作埋点所需
     */
    public static void navToPersonalSpacePage(String userId, String gioPageModule, String gioPageModuleEnter) {
        Bundle bundle = new Bundle();
        // The user id goes under "id", and the second tracking value is stored under
        // GIO_KEY_PAGETYPE.
        bundle.putString("id", userId);
        bundle.putString("GIO_KEY_PAGEMODULE", gioPageModule);
        bundle.putString("GIO_KEY_PAGETYPE", gioPageModuleEnter);
        RouterManager.getInstance().navigation("/RPersonalZone/showPersonalZonePage", bundle);
    }


    /**
     * 预览多媒体内容
     *
     * @param position      初始预览位置
     * @param contentSource 媒体地址列表
     */

    public static void navMultiMedia(Activity activity, int position, ArrayList<String> contentSource) {
        // The preview page is launched directly rather than through the router; ISLOCAL is false
        // and the source list is passed as an ArrayList extra.
        Intent intent = new Intent(activity, PreviewWithDeleteActivity.class);
        intent.putExtra("ISLOCAL", false);
        intent.putExtra("PREVIEW_IAMGE_POSITION", position);
        intent.putExtra("PREVIEW_IMAGE_MEDIA_SOURCE", contentSource);
        // The width-percent and quality values are read as strings from shared preferences and
        // forwarded unchanged to the preview page.
        intent.putExtra("width-percent",
                SharePreferenceUtils.readString(activity, "width-percent"));
        intent.putExtra("quality",
                SharePreferenceUtils.readString(activity, "quality"));
        activity.startActivity(intent);
    }


    /**
     * 跳转活动评论列表
     */
    public static void navToActivityCommentListActivity(String id, String fromUserId, String type, String messageSkipDetailType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // fromUserId is stored under "comment2UserId" and type under "title_name", so the target
        // page reads them under those names.
        bundle.putString("comment2UserId", fromUserId);
        bundle.putString("title_name", type);
        bundle.putString("messageSkipDetailType", messageSkipDetailType);
        RouterManager.getInstance().navigation("/RCommunity/activityCommentListPage", bundle);
    }

    /**
     * 跳转活动报名用户列表
     */
    public static void navToActivitySignUserListActivity(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        RouterManager.getInstance().navigation("/RCommunity/activitySignUserListPage", bundle);
    }

    /**
     * 消息列表
     *
     * @param messageType 消息类型
     */
    public static void navToMessageCenterThreeSum(String messageType) {
        Bundle bundle = new Bundle();
        bundle.putString("messageType", messageType);
        RouterManager.getInstance().navigation("/RCommunityCommon/showUserMessageCommonPage", bundle);
    }

    /**
     * 点击头像进入查看头像大图页面
     */

    public static void navToPersonalSpaceCheckAvatarPage(String path, String userInfoId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", userInfoId);
        bundle.putString("pic_path", path);
        RouterManager.getInstance().navigation("/RCommunityPersonal/showCheckAvatarPage", bundle);
    }


    /**
     * 动态跳转
     *
     */
    public static void navToPersonalSpacePublishPage(String userinfoId, String gioBeforePage, String gioPageType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", userinfoId);
        bundle.putString("GIO_KEY_PAGEMODULE", gioBeforePage);
        bundle.putString("GIO_KEY_PAGETYPE", gioPageType);
        RouterManager.getInstance().navigation("/RPersonalZone/showPublishPage", bundle);
    }



    /**
     * 跳转粉丝或关注
     *
     * @param userId       用户id
     * @param fansOrFoucus 粉丝或关注
     * @param gioPageType  埋点操作页面
     */
    public static void navToPersonalSpaceFansOrFollowPage(String userId, String fansOrFoucus, String gioPageType, String gioPageTypePr) {
        Bundle bundle = new Bundle();
        // The fans-or-follow selector goes under "page_type"; the id and tracking keys match those
        // of the personal space page.
        bundle.putString("page_type", fansOrFoucus);
        bundle.putString("id", userId);
        bundle.putString("GIO_KEY_PAGEMODULE", gioPageType);
        bundle.putString("GIO_KEY_PAGETYPE", gioPageTypePr);
        RouterManager.getInstance().navigation("/RPersonalZone/showFansOrFollowPage", bundle);
    }


    /**
     * 跳转编辑个人信息
     */
    public static void navToModifyPersonInfoPage(String gioPageModule, String gioPageType) {
        Bundle bundle = new Bundle();
        bundle.putString("GIO_KEY_PAGEMODULE", gioPageModule);
        bundle.putString("GIO_KEY_PAGETYPE", gioPageType);
        RouterManager.getInstance().navigation("/RPersonalZone/showEditPersonalInfoPage", bundle);
    }

    /**
     * 搜索好友
     */
    public static void navToSerrchFriendsPage() {
        // This route carries no Bundle.
        RouterManager.getInstance().navigation("/RCommunityPersonal/showPersonalSpaceSearchFriend");
    }


    /**
     * 跳转直播间
     **/
    public static void navToLiveRoomPage(int liveRoomId, int brandId) {
        LiveRouteProvider service = RouterManager.getInstance().getService(LiveRouteProvider.class);
        if (service != null) {

            Bundle bundle = new Bundle();
            // Both int ids are turned into strings with String.valueOf, because they are stored as
            // string extras under provider-defined keys.
            bundle.putString(service.getLiveExtra().keyLiveRoomId(), String.valueOf(liveRoomId));
            bundle.putString(service.getLiveExtra().keyLiveRoombrandId(), String.valueOf(brandId));
            RouterManager.getInstance().navigation(service.getLiveRoomHomePagePath(), bundle);
        }
    }

    /**
     * 跳转活动话题
     */
    public static void navToActivityTopicPage(String item, SocialActivityAddressData activityAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("activityTopicName", item);
        // The address object is put with putSerializable, so SocialActivityAddressData travels as
        // a Serializable.
        bundle.putSerializable("activityAddress", activityAddress);
        // activityUpcoming is true when the topic name is null or empty; for example, passing ""
        // opens the page in the upcoming state.
        bundle.putBoolean("activityUpcoming", TextUtils.isEmpty(item));
        RouterManager.getInstance().navigation("/RCommunity/activityTopicPage", bundle);
    }

    /**
     * 跳转更多历史
     */
    public static void navToActivityHistoryPage(SocialActivityAddressData activityAddress) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityAddress", activityAddress);
        RouterManager.getInstance().navigation("/RCommunity/activityHistoryPage", bundle);
    }

    /**
     * 跳转活动地址
     */
    public static void navToActivityAddressPage(Fragment fragment, String activityAddressCityName) {
        // The result comes back to the fragment's onActivityResult with ADDRESS_REQUESTCODE, not
        // to its host Activity.
        Intent intent = new Intent(fragment.getContext(), SocialActivityAddressActivity.class);
        intent.putExtra("activityAddressCityName", activityAddressCityName);
        fragment.startActivityForResult(intent, SocialActivityAddressActivity.ADDRESS_REQUESTCODE);
    }

    /**
     * 跳转活动地址
     */
    public static void navToActivityAddressPage(Activity activity, String activityAddressCityName) {
        Intent intent = new Intent(activity, SocialActivityAddressActivity.class);
        intent.putExtra("activityAddressCityName", activityAddressCityName);
        // The Activity overload uses the same extra and request code, so both callers can handle
        // the result the same way.
        activity.startActivityForResult(intent, SocialActivityAddressActivity.ADDRESS_REQUESTCODE);
    }

    public static void navToDetailByBusinessType(int businessType, String businessId) {
        // The short overload passes a null URL and title and false, so type 999 does nothing here
        // (the URL is empty) and type 1018 opens the tag list with a null title.
        navToDetailByBusinessType(businessType, businessId, null, null, false);
    }

    public static void navToDetailByBusinessType(int businessType, String businessId, String h5Url, String title, boolean hideTitleBar) {
        // The mapping is 1003 to activity detail, 1004 to information detail, 1007 to friend
        // detail (with "1007" as the type), 999 to H5, 1019 to topic, and 1018 to tag list. Any
        // other value does nothing.
        if (businessType == 1003) {
            //活动详情
            SocialMainRouterNavigator.navToActivityDetail(businessId);
        } else if (businessType == 1004) {
            //资讯详情
            SocialMainRouterNavigator.navToInformationDetail(businessId);
        } else if (businessType == 1007) {
            //车友
            SocialMainRouterNavigator.navToFriendDetail(businessId, String.valueOf(businessType));

        } else if (businessType == 999) {
            //h5
            if (!TextUtils.isEmpty(h5Url)) {
                // hideTitleBar is passed as the showNavigationBar argument unchanged, and
                // useH5Title is always false on this path; an empty or null URL skips navigation.
                SocialMainRouterNavigator.navToH5Detail(h5Url, title, hideTitleBar, false);
            }

        } else if (businessType == 1019) {
            //话题
            if (!TextUtils.isEmpty(businessId)) {
                // The type code itself, "1019", is sent as businessId, and a null or empty id
                // skips navigation.
                SocialMainRouterNavigator.navToTopicDetial(businessId, String.valueOf(businessType));
            }

        } else if (businessType == 1018) {
            //tag详情
            SocialMainRouterNavigator.navToTagList(businessId, title);
        }
    }

}
