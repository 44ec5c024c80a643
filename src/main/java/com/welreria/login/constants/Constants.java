/*
 * Gathers shared keys, page names, brand values and protocol page URLs. Most values are literals,
 * but R_APP_TYPE and the four HTTP_PROTOCOL URLs call BaseUrlConfig once, when the class is first
 * initialised.
 */
package com.welreria.login.constants;

import com.rm.lib.res.r.BaseUrlConfig;

public class Constants {
    public static final String WANG_YI_NO_SENSE_CAPTCHA_ID = "YOUR_CAPTCHA_ID";


    public static final String LOGIN_KEY_USERID = "userid";
    public static final String LOGIN_KEY_TOKEN = "token";
    public static final String LOGIN_KEY_PHONE = "phone";

    public static final String USER_SP_NAME = "USER_SP";

    /**
     * PATH_, EXTRA_PHONE and LOGIN_KEY_PHONE all hold "phone", so they name the same key wherever
     * they are used.
     */
    public static final String PATH_ = "phone";
    public static final String EXTRA_PHONE = "phone";

    public static final String PAGE_FORGOT_PASSWORD = "ForgotPasswordActivity";
    public static final String PAGE_RESET_PASSWORD = "ResetPasswordActivity";
    public static final String PAGE_APP_SETTING = "AppSettingActivity";
    public static final String PAGE_ACCOUNT_SAFE_SETTING = "AccountSafeSettingActivity";

    public static final String ACTIVITY_MAIN_AGREEMENT = "/main/agreement";
    public static final String FROM_ACTIVITY = "from_activity";

    public static final String EXTRA_BRAND_CODE = "brandCode";

    public static final String DEFAULT_SP_NAME = "saic_sp_main";
    public static final String BRAND_R = "4";
    public static final String OPERATION_TYPE = "2";
    public static final String ROEWE_APP_TYPE = "mp4roeweapp";

    /**
     * The comparison runs on the constant, so a null brand code gives false and selects "mp4Rapp",
     * while brand code "4" selects "mp4NRapp"; the choice is fixed at class initialisation.
     */
    public static final String R_APP_TYPE = BRAND_R.equals(BaseUrlConfig.getBrandCode()) ? "mp4NRapp" : "mp4Rapp";

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FROM_FORGET_PASSWORD = "forget_password";
    public static final String EXTRA_MV_CODE = "mvCode";

    /**
     * These four are non-final, so any code can replace them at runtime; each joins the host read
     * at class initialisation to a fixed path.
     */
    public static String HTTP_PROTOCOL_POLICY = BaseUrlConfig.getVipRightsHost() + "/saic-mall/protocols/privacy.html";
    public static String HTTP_PROTOCOL_USER = BaseUrlConfig.getVipRightsHost() + "/saic-mall/protocols/register.html";

    public static String HTTP_PROTOCOL_POLICY_R = BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/privacyPolicy/index";
    public static String HTTP_PROTOCOL_USER_R = BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/userAggrement/index";

}
