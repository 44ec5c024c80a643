/*
 * Filters out rapid taps using a 1000 ms window, shared by all callers through static state.
 */
package com.rm.kit.lib_carchat_media.picker.clicktwo;

public class RwSocialFriendCheckClick {
    private final static int INTERVAL_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * 是否快速点击
     *
     * @return boolean true 不是快速点击，false 快速点击
     */
    public static boolean check() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime >= (lastClickTime + INTERVAL_TIME)) {
            lastClickTime = curClickTime;
            return true;
        }
        // Rejected taps still move lastClickTime, so steady tapping keeps failing. If a tap is
        // accepted at 10000, taps at 10600 and 11400 both fail.
        lastClickTime = curClickTime;
        return false;
    }
}
