/*
 * Supplies four keys through default methods that return fixed strings; an implementer can
 * override any of them to return its own value.
 */
package com.alnetor.lib.watchman;

public interface IWatchManConfig {
    default String getWatchManKey() {
        return "YOUR_WATCHMAN_KEY";
    }

    default String getWatchManLoginKey() {
        return "YOUR_WATCHMAN_LOGIN_KEY";
    }

    default String getWatchManRegisterKey() {
        return "YOUR_WATCHMAN_REGISTER_KEY";
    }

    default String getWatchManSocialKey() {
        return "YOUR_WATCHMAN_SOCIAL_KEY";
    }
}
