/*
 * Lazily created singleton that saves and reads one boolean preference under a fixed key. It uses
 * the preference helper fetched from BusinessProvider when the instance is first built.
 */
package com.welreria.splash.util;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.splash.BusinessProvider;

public class SplashUtils {

    private SharePreferenceHelper sharePreferenceHelper;
    private static String USER_FIRST = "key_privacy_policy_agreed";
    /**
     * volatile ensures that a thread seeing a non-null instance in getInstance also sees its
     * helper field already set.
     */
    private static volatile SplashUtils instance;


    private SplashUtils() {
        sharePreferenceHelper = BusinessProvider.getInstance().getSpHelper();
    }

    public static SplashUtils getInstance() {
        if (instance == null) {
            synchronized (SplashUtils.class) {
                if (instance == null) {
                    instance = new SplashUtils();
                }
            }
        }
        return instance;
    }

    public void saveFirstApp(boolean isFirst) {
        sharePreferenceHelper.putBoolean(USER_FIRST, isFirst);
    }

    public boolean getFirstApp() {
        // Reads false until saveFirstApp has stored a value.
        return this.sharePreferenceHelper.getBoolean(USER_FIRST, false);
    }


}
