/*
 * Returns the app keys and secrets of the Ali, Xiaomi, Oppo and Meizu push channels as fixed
 * string literals, the same on every call, one getter per value, paired per channel as key with
 * secret or id with key.
 */
package com.rm.lib.res.r;

/**
 * App keys of the push channels. Placeholders: the push SDKs are stand-ins that check none.
 */
public final class PushConfig {

    /**
     * Private, so the class is only used through its static getters.
     */
    private PushConfig() {
    }

    public static String getAliPushAppKey() {
        return "YOUR_ALI_PUSH_APP_KEY";
    }

    public static String getAliPushAppSecret() {
        return "YOUR_ALI_PUSH_APP_SECRET";
    }

    public static String getPushXiaoMiId() {
        return "YOUR_XIAOMI_PUSH_ID";
    }

    public static String getPushXiaoMiKey() {
        return "YOUR_XIAOMI_PUSH_KEY";
    }

    public static String getPushOppoKey() {
        return "YOUR_OPPO_PUSH_KEY";
    }

    public static String getPushOppoSecret() {
        return "YOUR_OPPO_PUSH_SECRET";
    }

    public static String getPushMeizuId() {
        return "YOUR_MEIZU_PUSH_ID";
    }

    public static String getPushMeizuKey() {
        return "YOUR_MEIZU_PUSH_KEY";
    }
}
