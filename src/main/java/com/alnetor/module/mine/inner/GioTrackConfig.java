/*
 * Groups string constants for event tracking in the mine module into nested interfaces. They cover
 * page-type values, per-screen page values, event variable keys with the values that go under
 * them, and event identifiers for the mine page and for the share, points and VIP screens. As
 * interface fields they are implicitly public static final compile-time constants, so callers
 * inline them and must be recompiled when a value changes. No code here reads or checks them, so
 * choosing which key goes with which value is left to callers.
 */
package com.alnetor.module.mine.inner;

public interface GioTrackConfig {

    /**
     * Chinese labels used as page-type values. Some repeat text from GioEventPageVar:
     * PAGE_TYPE_MINE and PAGE_PVAR_MINE are both "我的页面", so comparing strings cannot tell which
     * group a value came from.
     */
    interface GioEventPageTypeVar {
        String PAGE_TYPE_ACTIVITY = "我的活动";
        String PAGE_TYPE_INTEGRAL = "积分";
        String PAGE_TYPE_INVITETESTDRIVE = "邀请好友试驾";
        String PAGE_TYPE_MANUAL = "车主手册";
        String PAGE_TYPE_MINE = "我的页面";
        String PAGE_TYPE_MYTESTDRIVE = "我的试乘试驾";
        String PAGE_TYPE_PARTNER = "我的合伙人";
        String PAGE_TYPE_QRCODE = "二维码";
        String PAGE_TYPE_RVALUE = "R值";
    }

    /**
     * One value per screen, and every entry in this group ends in "页面". Settings screens are
     * written as a hyphenated path, e.g. PAGE_PVAR_SETUP_CANCELLATION chains three levels.
     */
    interface GioEventPageVar {
        String PAGE_PVAR_MINE = "我的页面";
        String PAGE_PVAR_PARTNER = "我的合伙人页面";
        String PAGE_PVAR_PARTNER_RULES = "我的合伙人-规则页面";
        String PAGE_PVAR_SETUP_AGREEMENT = "设置-用户协议与条款页面";
        String PAGE_PVAR_SETUP_PRIVACY = "设置-隐私政策页面";
        String PAGE_PVAR_SETUP_CANCELLATION = "设置-账户与安全-账户注销页面";
        String PAGE_PVAR_RIGHTS = "我的权益页面";
        String PAGE_PVAR_QRCODE = "分享二维码页面";
        String PAGE_PVAR_MY_ACTIVITY = "我的活动页面";
        String PAGE_PVAR_PRIZE = "我的奖品页面";
        String PAGE_PVAR_INTEGRAL_GUIDE = "积分指南页面";
        String PAGE_PVAR_INTEGRAL_DETAIL = "每日赚积分页面";
        String PAGE_PVAR_RVALUE_UNDERSTAND = "去了解R值-规则页面";
        String PAGE_PVAR_CAR_MANUAL = "车主手册页面";
        String PAGE_PVAR_INTEGRAL_RULES = "每日赚积分-规则页面";
        String PAGE_PVAR_RVALUE_CENTER = "R值会员中心页面";
        String PAGE_PVAR_RVALUE_RULES = "R值规则页面";
        String PAGE_PVAR_RVALUE_DETAIL = "R值明细页面";
        String PAGE_PVAR_MY_TEST_DRIVE = "我的试乘试驾页面";
        String PAGE_PVAR_MY_TEST_DRIVE_APPOINTMENT = "预约试驾页面";
        String PAGE_PVAR_MY_TEST_DRIVE_APPOINTMENT_DETAIL = "我的乘车试驾-预约详情页面";
        String PAGE_PVAR_INTEGRAL_PRIZE_RULES = "积分抽奖-规则页面";
        String PAGE_PVAR_INVITE_TEST_DRIVE = "邀请好友试驾页面";
        String PAGE_PVAR_INVITE_TEST_DRIVE_RULES = "邀请好友试驾-规则页面";
        String PAGE_PVAR_INTEGRAL_PRIZE_DETAIL = "积分抽奖页面";

        /**
         * Sits apart from the other entries after a blank line but belongs to the same group and
         * follows the same "页面" ending.
         */
        String PAGE_PVAR_ORDER_DETAIL = "订单详情页面";
    }

    /**
     * Mixes keys and values. The *_VAR and *_PVAR names hold ASCII keys, while PAGE_NAME_* and
     * PIT_NAME_* hold Chinese values. The keys are case-sensitive strings and not uniformly
     * lowercase ("pageType_pvar" next to "page_pvar"), so they must be used exactly as written.
     */
    interface GioEventVar {
        //方法变量
        String METHOD_VAR = "method_var";

        //等级变量
        String LEVEL_VAR = "level_var";

        /**
         * Event variable keys. PAGE_NAME_VAR and PIT_NAME_VAR share prefixes with the PAGE_NAME_*
         * and PIT_NAME_* value constants below.
         */
        String PAGE_NAME_VAR = "pagename_var";
        String PAGE_PVAR = "page_pvar";
        String PAGE_TYPE_PVAR = "pageType_pvar";
        String USERNAME_VAR = "username_var";
        String PIT_NAME_VAR = "pitname_var";
        String APPLICATION_VAR = "application_var";

        //页面名称枚举
        String PAGE_NAME_MY_VALUE = "我的";
        /**
         * Short Chinese page labels, shorter than the "页面" forms in GioEventPageVar, e.g. "每日赚积分"
         * here against "每日赚积分页面" there.
         */
        String PAGE_NAME_POINT_VALUE = "每日赚积分";
        String PAGE_NAME_VIP_VALUE = "会员中心";
        String PAGE_NAME_QR_CODE_VALUE = "个人二维码";

        //埋点名称枚举
        String PIT_NAME_MY_VIE_VALUE = "【我的】我的页面访问";
        /**
         * Each value starts with its source screen in 【】 brackets and then names the action, e.g.
         * 【专属顾问】 for adviser actions and 【会员中心】 for member-center ones. The bracketed prefix, not
         * the constant's position in this list, tells which screen an entry belongs to:
         * PIT_NAME_VIP_TASK_CLICK carries 【我的】 while its neighbours carry 【会员中心】.
         */
        String PIT_NAME_EXCLUSIVE_CLICK_VALUE = "【我的】我的专属顾问分配按钮点击";
        String PIT_NAME_EXCLUSIVE_PHONE_CLICK_VALUE = "【我的】我的专属顾问电话按钮点击";
        String PIT_NAME_EXCLUSIVE_CHAT_CLICK_VALUE = "【专属顾问】聊天按钮点击";
        String PIT_NAME_EXCLUSIVE_REPLACE_CLICK_VALUE = "【专属顾问】更换顾问按钮点击";
        String PIT_NAME_TEST_DRIVE_CLICK_VALUE = "【我的】我的试乘试驾按钮点击";
        String PIT_NAME_OWNER_MANUAL_CLICK_VALUE = "【我的】车主手册按钮点击";
        String PIT_NAME_FOLLOW_CLICK_VALUE = "【我的】关注按钮点击";
        String PIT_NAME_FANS_CLICK_VALUE = "【我的】粉丝按钮点击";
        String PIT_NAME_LIKE_CLICK_VALUE = "【我的】获赞按钮点击";
        String PIT_NAME_MOMENT_CLICK_VALUE = "【我的】闪念胶囊按钮点击";
        String PIT_NAME_SIGN_CLICK_VALUE = "【我的】连续签到按钮点击";
        String PIT_NAME_TRIP_CLICK_VALUE = "【我的】我的行程按钮点击";
        String PIT_NAME_ORDER_CLICK_VALUE = "【我的】我的订单按钮点击";
        String PIT_NAME_WONDERFUL_ACTIVITY_CLICK_VALUE = "【我的】我的活动按钮点击";
        String PIT_NAME_TICKET_CLICK_VALUE = "【我的】我的票券按钮点击";
        String PIT_NAME_MY_POINT_CLICK_VALUE = "【我的】我的积分按钮点击";
        String PIT_NAME_MY_RIGHT_CLICK_VALUE = "【我的】我的权益按钮点击";
        String PIT_NAME_VIP_CENTER_CLICK_VALUE = "【我的】会员中心按钮点击";
        String PIT_NAME_SAIC_CLOUD_CLICK_VALUE = "【我的】SAIC Cloud按钮点击";
        String PIT_NAME_SETTING_CLICK_VALUE = "【我的】设置点击";
        String PIT_NAME_PUBLISH_CLICK_VALUE = "【我的】发布按钮点击";
        String PIT_NAME_PROFILE_CLICK_VALUE = "【我的】个人空间点击";
        String PIT_NAME_VIP_UNDERSTAND = "【会员中心】去了解R值按钮点击";
        String PIT_NAME_VIP_TASK_CLICK = "【我的】会员中心R值攻略";
        String PIT_NAME_VIP_DETAIL_CLICK = "【会员中心】R值明细入口点击";
        String PIT_NAME_VIP_RULE = "【会员中心】规则按钮点击";
        String PIT_NAME_POINT_RULE_CLICK = "【每日赚积分】积分规则入口点击";
        String PIT_NAME_POINT_LUCK_DRAW_CLICK = "【每日赚积分】积分抽奖入口点击";
        String PIT_NAME_QR_CODE_CLICK_VALUE = "【我的】个人二维码点击";
        String PIT_NAME_SHARE_CLICK = "【个人二维码】分享按钮点击";
        String PIT_NAME_INVITE_DRIVE_CLICK_VALUE = "【我的】邀请好友试驾按钮点击";
    }

    /**
     * Event identifiers for mine-page actions, each preceded by its Chinese description. Most use
     * an "R_" prefix with a "_Click" or "_View" suffix, but several do not (capsule_Click,
     * trip_Click, Invite_drive_click, SAIC_Cloud_Click), so identifiers must be copied verbatim
     * rather than built from a pattern.
     */
    interface GioMyVar {
        //我的页面访问
        String R_MYPAGE_VIEW = "R_mypage_View";

        //专属顾问聊天按钮点击
        String R_ADVISERCHAT_CLICK = "R_adviserchat_Click";

        //我的专属顾问电话按钮点击
        String R_ADVISERPHONE_CLICK = "R_adviserphone_Click";

        //专属顾问更换按钮点击
        String R_ADVISERREPLACE_CLICK = "R_adviserreplace_Click";

        //我的试乘试驾按钮点击
        String R_MYTESTRIDETESTDRIVEBUTTON_CLICK = "R_Mytestridetestdrivebutton_Click";

        //车主手册按钮点击
        String R_OWNERSMANUALBUTTON_CLICK = "R_OwnersManualbutton_Click";

        //关注按钮点击
        String R_FOCUSBUTTON_CLICK = "R_Focusbutton_Click";

        //粉丝按钮点击
        String R_FANBUTTON_CLICK = "R_Fanbutton_Click";

        //获赞按钮点击
        String R_LIKEBUTTON_CLICK = "R_Likebutton_Click";

        //闪念胶囊按钮点击
        String CAPSULE_CLICK = "capsule_Click";

        //连续签到按钮点击
        String R_ACTIVITYPAGE_SIGN_CLICK = "R_activityPage_sign_Click";

        //我的行程按钮点击
        String TRIP_CLICK = "trip_Click";

        //我的订单按钮点击
        String R_MYORDERBUTTON_CLICK = "R_Myorderbutton_Click";

        //我的活动按钮点击
        String R_MYWONDERFULACTIVITYBUTTON_CLICK = "R_MyWonderfulactivitybutton_Click";

        //我的票券按钮点击
        String R_MYTICKETBUTTON_CLICK = "R_Myticketbutton_Click";

        //我的积分按钮点击
        String R_MYINTEGRALBUTTON_CLICK = "R_myintegralbutton_Click";

        //SAIC Cloud按钮点击
        String SAIC_CLOUD_CLICK = "SAIC_Cloud_Click";

        //设置点击
        String R_SETTINGS_CLICK = "R_Settings_Click";

        //发布按钮点击
        String R_PUBLISHBUTTON_CLICK = "R_Publishbutton_Click";

        //我的权益按钮点击
        String R_MYRIGHTSBUTTON_CLICK = "R_myrightsbutton_Click";

        //会员中心按钮点击
        String R_MEMBERCENTERBUTTON_CLICK = "R_MemberCenterbutton_Click";

        //个人空间点击
        String R_PROFILEPAGE_CLICK = "R_profilepage_Click";

        //我的合伙人计划按钮点击
        String R_MYPARTNERPLANBUTTON_CLICK = "R_mypartnerplanbutton_Click";

        //个人二维码点击
        String R_PERSONALQRCODE_CLICK = "R_PersonalQRcode_Click";

        //邀请好友试驾按钮点击
        String INVITE_DRIVE_CLICK = "Invite_drive_click";

        //我的专属顾问聊天按钮点击
        String R_MYEXCLUSIVEADVISORCHATBUTTON_CLICK = "R_Myexclusiveadvisorchatbutton_Click";
    }


    /**
     * Single event identifier for the share button, all lowercase.
     */
    interface GioShareVar {
        //分享按钮点击
        String SHARE_CLICK = "share_click";
    }

    /**
     * Events for the daily-points screen. Suffix case differs between the two ("_click" against
     * "_Click").
     */
    interface GioPointVar {
        //积分规则入口点击
        String INTEGRAL_RULE_CLICK = "integral_rule_click";
        //积分抽奖入口点击
        String INTEGRAL_LUCK_DRAW_CLICK = "integral_luck_draw_Click";
    }

    /**
     * Events for the member-center screen. Only R_RVALUEUNDERSTAND_CLICK uses the "R_" prefix form
     * from GioMyVar, and suffix case varies here too.
     */
    interface GioVipVar {

        //方法点击
        String METHOD_CLICK = "method_Click";

        //R值明细入口点击
        String MEMBER_DETAILED_CLICK = "member_detailed_click";
        //规则按钮点击
        String MEMBER_RULE_CLICK = "member_rule_click";

        //去了解R值按钮点击
        String R_RVALUEUNDERSTAND_CLICK = "R_rvalueunderstand_Click";
    }
}
