package com.rm.lib.res.r.interfaces;

/**
 * Told by the login service when the user logs in or out, or the token changes.
 */
public interface LoginStateChangeListener {

    void onLogin();

    void onLogout();

    default void onTokenChange() {
    }
}
