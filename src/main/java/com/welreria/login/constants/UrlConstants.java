/*
 * Defines server endpoint paths; only LOGIN_PHOTO_VERIFY_CODE is prefixed with BASE_URL, while the
 * rest are relative paths with no leading slash.
 */
package com.welreria.login.constants;

import com.rm.lib.res.r.BaseUrlConfig;

public class UrlConstants {
    /**
     * The host is read once at class initialisation; appending REGISTER to this value, for
     * example, yields the host followed by "/app-mp/user/1.2/registV2".
     */
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";

    public static final String LOGIN_PHOTO_VERIFY_CODE = BASE_URL + "user/1.0/humanIdentify";

    /**
     * Relative, so whatever joins it must supply a base ending in a slash.
     */
    public static final String HTTP_V_CODE_TO_MOBILE = "uais/1.1/graphicVerificationV2";

    public static final String REGISTER = "user/1.2/registV2";

    public static final String QUICK_LOGIN = "uais/1.0/quickLoginByVcodeV2";

    public static final String ONE_KEY_LOGIN = "uais/1.0/mpOneClickLogin";

    public static final String MOBILE_DULP_CHECK = "user/1.0/mobileDulpCheckV2";

    public static final String VALIDATE_V_CODE = "user/1.0/validateVCode";

    public static final String RETRIEVE_PASSWORD_URL = "user/1.0/retrievePasswordV2";

    public static final String SAVE_TOURIST_DEVICE = "user/1.0/saveTouristDevice";

    public static final String CHANGE_PASSWORD = "user/1.0/changePasswordV2";

    public static final String REGIST_DEVICEID = "user/1.0/registDeviceIdV2";

    public static final String MEMBER_INFO = "uais/1.1/fetchCcmUserInfoV2";

}
