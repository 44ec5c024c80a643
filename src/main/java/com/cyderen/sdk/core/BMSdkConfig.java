/*
 * Sets up the SDK from a Builder and holds its global configuration: the API environment, gateway
 * URLs and app credentials, all as mutable static fields. create first runs init, which sets debug
 * logging and calls BMFramework.init, and then copies each non-empty Builder value into the
 * statics or into BMFramework. switchApiEnv changes the environment afterwards and rewrites both
 * gateway URLs. Other code reads the public static fields directly, so their values depend on the
 * order in which these calls are made.
 */
package com.cyderen.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.cyderen.sdk.core.listener.OnTokenInvalidListener;
import com.cyderen.sdk.core.utils.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SDK配置
 */
public class BMSdkConfig {

    /**
     * Accepted values for switchApiEnv and the isDev/isQA/isPP/isP checks.
     */
    public static final String API_ENV_DEV = "DEV";
    public static final String API_ENV_QA = "QA";
    public static final String API_ENV_PP = "PP";
    public static final String API_ENV_P = "P";
    // 环境
    @EnvMode
    private static String API_ENV = "";

    /**
     * The defaults match the URLs that P() sets.
     */
    public static String URL_BASE_A = "https://gw.api-gateway.example/router/rest";

    public static String URL_OPEN_FILE = "https://fgw.api-gateway.example/router/rest";

    public static String ZXQ_KEY = "";

    public static String ZXQ_SECRET = "";

    public static String APP_KEY = "";

    public static String APP_SECRET = "";

    public static String AUTH_CODE = "";

    public static String TOP_APP_KEY = "";

    public static String TOP_AUTH_CODE = "";

    /**
     * 根据Builder中的配置初始化SDK
     */
    public static void create(Builder builder) {
        // Runs before any credential is copied, so BMFramework is set up even when every Builder
        // field is empty.
        init(builder.context, builder.debugMode);

        // Empty Builder values are skipped, so whatever the static already holds stays in place.
        if (!TextUtils.isEmpty(builder.topAppKey)) {
            BMSdkConfig.TOP_APP_KEY = builder.topAppKey;
        }

        if (!TextUtils.isEmpty(builder.topAuthCode)) {
            BMSdkConfig.TOP_AUTH_CODE = builder.topAuthCode;
        }

        if (!TextUtils.isEmpty(builder.zxqKey)) {
            BMSdkConfig.ZXQ_KEY = builder.zxqKey;
        }

        if (!TextUtils.isEmpty(builder.zxqSecret)) {
            BMSdkConfig.ZXQ_SECRET = builder.zxqSecret;
        }

        if (!TextUtils.isEmpty(builder.appKey)) {
            BMSdkConfig.APP_KEY = builder.appKey;
        }

        // AUTH_CODE and APP_SECRET are kept mutually exclusive. When the Builder sets both, the
        // appSecret block runs last and wins, leaving AUTH_CODE empty.
        if (!TextUtils.isEmpty(builder.authCode)) {
            BMSdkConfig.AUTH_CODE = builder.authCode;
            BMSdkConfig.APP_SECRET = "";
        }

        if (!TextUtils.isEmpty(builder.appSecret)) {
            BMSdkConfig.APP_SECRET = builder.appSecret;
            BMSdkConfig.AUTH_CODE = "";
        }

        if (!TextUtils.isEmpty(builder.bmToken)) {
            BMFramework.setBmToken(builder.bmToken);
        }
        if (!TextUtils.isEmpty(builder.oemCode)) {
            BMFramework.setOemCode(builder.oemCode);
        }

        if (builder.tokenInvalidListener != null) {
            BMFramework.setTokenInvalidListener(builder.tokenInvalidListener);
        }
    }

    /**
     * synchronized keeps two init calls from running at once. Each call still repeats all of
     * BMFramework.init's registrations.
     */
    public synchronized static void init(Context context, boolean debugMode) {

        LogUtils.setDebug(debugMode);

        BMFramework.init(context);
    }

    /**
     * 切换环境
     */
    public static void switchApiEnv(@EnvMode String env) {
        // The value is stored before the switch, so an unknown string is kept as the environment
        // while the URLs stay as they were. A null string makes the switch throw a
        // NullPointerException after API_ENV has already been set.
        BMSdkConfig.API_ENV = env;
        switch (env) {
            case API_ENV_QA:
                QA();
                break;
            case API_ENV_DEV:
                DEV();
                break;
            case API_ENV_PP:
                PP();
                break;
            case API_ENV_P:
                P();
                break;
            default:
                break;
        }
    }

    public static String apiEnv() {
        return API_ENV;
    }

    public static boolean isDev() {
        return API_ENV.equals(API_ENV_DEV);
    }

    public static boolean isQA() {
        return API_ENV.equals(API_ENV_QA);
    }

    public static boolean isPP() {
        return API_ENV.equals(API_ENV_PP);
    }

    public static boolean isP() {
        return API_ENV.equals(API_ENV_P);
    }

    /**
     * 是否配置了ZXQ Key
     */
    public static boolean isZXQ() {
        // True only when ZXQ_KEY is non-empty, for example after create copied a non-empty zxqKey.
        return !TextUtils.isEmpty(ZXQ_KEY);
    }

    private static void QA() {
        //QA环境日志打开
        LogUtils.setDebug(true);
        URL_BASE_A = "https://pre.gw.api-gateway.example/router/rest";
        URL_OPEN_FILE = "https://pre.fgw.api-gateway.example/router/rest";

    }

    private static void DEV() {

        URL_BASE_A = "https://daily.gw.api-gateway.example/router/rest";

        URL_OPEN_FILE = "http://daily.fgw.api-gateway.example/router/rest";

    }

    private static void PP() {

        URL_BASE_A = "https://pp.gw.api-gateway.example/router/rest";

        URL_OPEN_FILE = "https://pp.fgw.api-gateway.example/router/rest";

    }

    private static void P() {

        URL_BASE_A = "https://gw.api-gateway.example/router/rest";

        URL_OPEN_FILE = "https://fgw.api-gateway.example/router/rest";

    }

    /**
     * Retained only in source, so it carries no runtime check, and as declared it lists no allowed
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvMode {

    }

    /**
     * Collects settings for create. Every string starts empty, and create ignores empty strings,
     * so unset fields leave the existing configuration alone.
     */
    public static class Builder {
        // 客户端的 Context
        private Context context;
        private boolean debugMode;

        private String topAppKey = "";

        private String topAuthCode = "";

        private String zxqKey = "";

        private String zxqSecret = "";

        private String appKey = "";

        private String authCode = "";

        private String appSecret = "";
        // oem.code
        private String oemCode = "";
        // bm.token
        private String bmToken = "";

        // token失效后监听器, 客户端可重写以接收相关回调
        private OnTokenInvalidListener tokenInvalidListener = null;

        /**
         * Only the context and debug flag are required; every other setting is optional and
         * chained through the setters below.
         */
        public Builder(Context context, boolean debugMode) {
            this.context = context;
            this.debugMode = debugMode;
        }

        public Builder setTopAppKey(String topAppKey) {
            this.topAppKey = topAppKey;
            return this;
        }

        public Builder setTopAuthCode(String topAuthCode) {
            this.topAuthCode = topAuthCode;
            return this;
        }

        public Builder setZxqKey(String zxqKey) {
            this.zxqKey = zxqKey;
            return this;
        }

        public Builder setZxqSecret(String zxqSecret) {
            this.zxqSecret = zxqSecret;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setOemCode(String oemCode) {
            this.oemCode = oemCode;
            return this;
        }

        public Builder setBmToken(String bmToken) {
            this.bmToken = bmToken;
            return this;
        }

        /**
         * Passed to BMFramework only when non-null, so create never clears a listener that is
         * already set.
         */
        public Builder setTokenInvalidListener(OnTokenInvalidListener tokenInvalidListener) {
            this.tokenInvalidListener = tokenInvalidListener;
            return this;
        }
    }

}
