/*
 * Shared keys and environment switches for the feedback screens. The environment flag is computed
 * once at class load from the build environment, and the two online service parameters are chosen
 * from it at that same moment.
 */
package com.rm.module.feedback.constants;

import android.text.TextUtils;

import com.rm.lib.res.r.BaseUrlConfig;

public class FeedbackConstants {
    public static String FEEDBACK_FILE_UPLOAD_FAIL = "-1";


    public static String FEEDBACK_TYPES_KEY = "datas";

    public static String KEY_FEEDBACK_ID = "feedback_id";

    public static String KEY_FEEDBACK_SELECTED_IMAGE_POS = "CHOICE_POSITION";
    public static String KEY_FEEDBACK_IMAGE_URLS = "PIC_URL";
    public static String KEY_FEEDBACK_URL = "URL";

    public static boolean FEEDBACK_ENV_IS_P = TextUtils.equals(BaseUrlConfig.getBuildEnv(), "p");
    /**
     * These fields are not final, but reassigning FEEDBACK_ENV_IS_P later leaves both parameters
     * unchanged.
     */
    public static String FEEDBACK_ONLINE_SERVICE_PARAM_R = FEEDBACK_ENV_IS_P ? "301" : "236";//R品牌在线客服webviewParam
    public static String FEEDBACK_ONLINE_SERVICE_PARAM_ROWE = FEEDBACK_ENV_IS_P ? "254" : "182";//Rowe品牌在线客服webviewParam
}
