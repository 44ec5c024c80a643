/*
 * Static access to the four keys. Each getter delegates to one anonymous IWatchManConfig that
 * overrides nothing, so every getter returns the interface's default string.
 */
package com.alnetor.lib.watchman;

public class WatchManConfig {
    private static final IWatchManConfig S_CUR = new IWatchManConfig() {
    };

    public static String getWatchManKey() {
        return S_CUR.getWatchManKey();
    }

    public static String getWatchManLoginKey() {
        return S_CUR.getWatchManLoginKey();
    }

    public static String getWatchManRegisterKey() {
        return S_CUR.getWatchManRegisterKey();
    }

    public static String getWatchManSocialKey() {
        return S_CUR.getWatchManSocialKey();
    }
}
