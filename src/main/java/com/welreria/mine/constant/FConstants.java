/*
 * Names the strings that native code and Flutter exchange for the mine page: two brand page
 * routes, channel names under the tocApp/mine prefix, and the method names sent over those
 * channels. A value here only works if the other side uses the identical string, so renaming a
 * value breaks that match.
 */
package com.welreria.mine.constant;

/**
 * Description: Flutter相关的常量
 */
public interface FConstants {

    /**
     * The final letter selects the S or R variant of the same myPage route.
     */
    String FLUTTER_S_MINE_PAGE_ROUTE = "myPage/S";
    String FLUTTER_R_MINE_PAGE_ROUTE = "myPage/R";

    /**
     * The two get_infos channels differ only in their last path segment, r or s.
     */
    String FLUTTER_DATA_FROM_NATIVITE_R_FLAG = "tocApp/mine/get_infos/r";
    String FLUTTER_DATA_FROM_NATIVITE_S_FLAG = "tocApp/mine/get_infos/s";

    /**
     * Native: 推送Native原生页面
     */
    String FLUTTER_PUSH_NATIVE_PAGE_FLAG = "tocApp/mine";

    /**
     * Flutter请求Native的数据
     */
    String FLUTTER_DATA_FROM_NATIVITE_INTERFACE_FLAG = "tocApp/mine/apis";

    /**
     * Native发送消息给Flutter
     */
    String NATIVE_SEND_MESSAGE_TO_FLUTTER_FLAG = "tocApp/mine/sendMessage";


    //Flutter发消息试驾
    String KRM_FLUTTER_PUSH_DRIVETEST = "pushDriveTest";

    //Flutter发消息前往设置页面
    String KRM_FLUTTER_PUSH_SETTING_PAGE = "pushSettingPage";

    //token失效
    String KRM_FLUTTER_TOKEN_INVALID = "tokenInvalid";

    //Flutter发消息跳转个人主页
    String KRM_FLUTTER_PUSH_R_MY_PAGE = "pushRMyPage";
    /**
     * S-brand counterpart of pushRMyPage; the two strings are separate messages.
     */
    String KRM_FLUTTER_PUSH_S_MY_PAGE = "pushSMyPage";

    // 请求签到状态
    String KRM_FLUTTER_QUERY_R_SIGN_IN_STATUS = "queryRSignInStatus";

    /**
     * Flutter发消息 前往权益页面
     */
    String KRM_FLUTTER_PUSH_MEMBER_ALLRIGHT = "pushMemberAllRight";

    /**
     * Flutter发消息 我的精彩活动
     */
    String KRM_FLUTTER_PUSH_MY_ATTENTION_ACTIVITY = "pushMyAttentionActivity";

    /**
     * 前往签到
     */
    String KRM_FLUTTER_GOTO_SIGNIN_API = "gotoSignIn";

    /**
     * Flutter跳转登录页
     */
    String KRM_FLUTTER_PUSH_LOGIN_PAGE = "pushLoginPage";

    //Flutter发消息-保存本地数据
    String KRM_FLUTTER_SAVE_MOBILE = "saveMobile";
    String KRM_FLUTTER_SAVE_NICKNAME = "saveNickName";
    String KRM_FLUTTER_SAVE_PHOTO_URL = "savePhotoUrl";
    String KRM_FLUTTER_SAVE_OWNER = "saveOwner";
    String KRM_FLUTTER_SAVE_SUPERMEMBER = "saveSuperM";
    /**
     * callPhone and callTelephone are distinct strings, so each reaches its own handler.
     */
    String KRM_FLUTTER_CALL_PHONE = "callPhone";
    String KRM_FLUTTER_CALL_TELEPHONE = "callTelephone";

    String KRM_FLUTTER_PUSH_LEVEL_PAGE = "pushLevelPage";
    //Flutter消息中心
    String KRM_FLUTTER_QUERY_MSG_RED_POINT = "queryMsgRedPoint";
    String KRM_FLUTTER_PUSH_MESSAGE_PAGE = "pushMessagePage";
    String KRM_FLUTTER_PUSH_CAPSULE = "pushCapsule";
    String KRM_FLUTTER_PUSH_AI_PAGE = "pushAIPage";


    /**
     * The constant's name and its value differ: the value sent is checkSaicCloudInfo.
     */
    String KRM_FLUTTER_GET_CLOUD_INFO_DETAIL = "checkSaicCloudInfo";
    String KRM_FLUTTER_PUSH_CLOUD = "pushCloud";
    String KRM_FLUTTER_GET_SERIES_NAME = "getSeriesName";
    /**
     * Holds the same string as KRMFLUTTER_PUSH_WX_MP_QR_CODE further down, so both constants match
     * the same message.
     */
    String KRM_FLUTTER_PUSH_WX_MP_QR_CODE = "kRMFlutterPushWxMpQrCode";
    // 绑定专属顾问
    String KRM_FLUTTER_PUSH_BIND_CONSULTANT = "pushBindConsultant";
    String KRM_FLUTTER_GET_CONSULTANT_INFO = "getConsultantInfo";
    String KRM_FLUTTER_PUSH_REPLACE_CONSULTANT = "pushReplaceConsultant";


    //Flutter发请求社交数据到Native
    String KRM_FLUTTER_GET_FANS_ATTENTION_ISSUE_COUNT_API = "getSocialData";
    String KRM_FLUTTER_GET_COLLECTION_TOTAL_API = "getCollectionTotal";
    String KRM_FLUTTER_PUSH_ATTENTION = "pushAttention";
    String KRM_FLUTTER_PUSH_FANS = "pushFans";
    String KRM_FLUTTER_PUSH_POST = "pushPost";
    String KRM_FLUTTER_PUSH_USERBOOK = "pushUserbook";
    String KRM_FLUTTER_PUSH_COLLECTIONS = "pushCollections";
    String KRM_FLUTTER_PUSH_COMMUNITY = "pushCommunity";
    String KRM_FLUTTER_PUSH_SHOPPING = "pushShopping";

    /**
     * The value carries a get prefix that the constant name lacks: getIsShowMyRights.
     */
    String KRM_FLUTTER_IS_SHOW_MY_RIGHTS = "getIsShowMyRights";
    String KRM_FLUTTER_SHOWTOAST = "showToast";
    String KRM_FLUTTER_PUSH_AUTH_PAGE = "pushAuthPage";
    String KRM_FLUTTER_PUSH_MYPRIZE = "pushMyPrize";

    /**
     * pushServiceOnline and kRMFlutterPushCustomServiceOnline are different strings, so they are
     * separate messages.
     */
    String KRM_FLUTTER_PUSH_SERVICE_ONLINE = "pushServiceOnline";
    /**
     * The name lacks PUSH, but the value sent is pushMyPraise.
     */
    String KRM_FLUTTER_MY_PRAISE = "pushMyPraise";
    String KRM_FLUTTER_PUSH_RECOMMEND = "pushRecommend";
    String KRM_FLUTTER_PUSH_HELP_CENTER = "pushHelpCenterPage";
    String KRM_FLUTTER_INVITE_DRIVE = "pushInviteDrive";

    /**
     * Duplicate of KRM_FLUTTER_PUSH_WX_MP_QR_CODE's value; either constant compares equal to the
     * same message.
     */
    String KRMFLUTTER_PUSH_WX_MP_QR_CODE = "kRMFlutterPushWxMpQrCode";

    //分享
    String KRM_FLUTTER_PUSH_SHARE = "pushShare";

    String KRM_FLUTTER_PUSH_USER_LABEL = "pushUserLabel";
    String KRM_FLUTTER_PUSH_USERINFO_EDIT = "pushUserInfoEdit";
    String KRM_FLUTTER_PUSH_WEBVIEW = "pushWebView";
    String KRM_FLUTTER_PUSH_CONSULTANT_CHAT = "pushConsultantChat";
    String KRM_FLUTTER_PUSH_CONSULTANT_PHONE = "pushConsultantPhone";
    String KRM_FLUTTER_PUSH_WX_CHAT_VIEW = "pushWxChatView";
    /**
     * Uses the kRMFlutter prefix instead of a bare verb, so the other side must send exactly this
     * string.
     */
    String KRM_FLUTTER_PUSH_CUSTOMSERVICEONLINE = "kRMFlutterPushCustomServiceOnline";

    /**
     * These three values end in Page rather than starting with push, unlike most navigation
     * messages here.
     */
    String KRM_FLUTTER_SOCIAL_ATTENTATION_PAGE = "socialAttentationPage";
    String KRM_FLUTTER_SOCIAL_FANS_PAGE = "socialFansPage";
    String KRM_FLUTTER_SOCIAL_PUBLISH_PAGE = "socialPublishPage";
    String KRM_FLUTTER_PUSH_AUTH_OR_RIGHTS = "pushAuthOrRights";
    String KRM_FLUTTER_PUSH_TRIP = "pushTrip";
    String KRM_FLUTTER_PUSH_ORDERS = "pushOrders";
    String KRM_FLUTTER_PUSH_CREDITS = "pushCredits";
    String KRM_FLUTTER_PUSH_COUPONS = "pushCoupons";
    //车主标识说明页
    String KRM_FLUTTER_PUSH_CAR_LABEL_EXPLANATION = "pushCarLabelExplanation";

    //活动界面详情
    String KRM_FLUTTER_PUSH_ACTIVITY_DETAIL = "pushActivityDetail";
    //Flutter跳转到原生领奖页面
    String KRM_FLUTTER_TAKEOUT_AWARD = "gotoTakeOutAward";
    // 活动主页
    String KRM_FLUTTER_PUSH_ACTIVITY_MAIN = "pushActivityMain";
    //用户主页
    String KRM_FLUTTER_PUSH_USERZONE = "pushUserZone";


    /**
     * The value is all lower case, so pushPartner would not equal it under String.equals.
     */
    String KRM_FLUTTER_PUSH_PARTNER = "pushpartner";

    /**
     * Like KRMFLUTTER_PUSH_WX_MP_QR_CODE, this name has no underscore after KRM.
     */
    String KRMFLUTTER_PUSH_QRCODE_SCAN = "pushScanQRCodePage";

    // 会员中心
    String KRM_FLUTTER_VIP_MAIN_PAGE = "pushMemberCenter";
    /**
     * Separate from gotoSignIn, so the two strings are two different messages.
     */
    String KRM_FLUTTER_PUSH_SIGNIN = "pushSignIn";
    String KRM_FLUTTER_PUSH_FEEDBACK = "pushFeedback";
}
