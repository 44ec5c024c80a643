/*
 * Static debounce: check() returns true only when at least 1000 ms have passed since the previous
 * call. Every call, whether it passes or not, restarts the window.
 */
package com.welreria.social.view.rwapp.ui.friends;

/**
 * 防抖动点击类,防止快速连击多重跳转
 *
 */
public class RwSocialFriendCheckClick {
    private static long lastClickTime = 0;
    private static final int INTERVAL_TIME = 1000;

    public static boolean check() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        if (currentTime >= (lastClickTime + INTERVAL_TIME)) {
            lastClickTime = currentTime;
            flag = true;
        } else {
            flag = false;
        }
        // Because a blocked call also resets the time, taps at t, t+800 and t+1600 ms let only the
        // first through.
        lastClickTime = currentTime;
        return flag;
    }

}
