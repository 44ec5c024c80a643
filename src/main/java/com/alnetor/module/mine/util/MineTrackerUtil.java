/*
 * Process-wide singleton for reporting user variables, events and page views. Every reporting
 * method has an empty body, so calls accept their maps and hosts but record nothing.
 */
package com.alnetor.module.mine.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

public class MineTrackerUtil {

    /**
     * Marked volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile MineTrackerUtil instance;

    public static MineTrackerUtil getInstance() {
        if (instance == null) {
            synchronized (MineTrackerUtil.class) {
                if (instance == null) {
                    instance = new MineTrackerUtil();
                }
            }
        }
        return instance;
    }

    private MineTrackerUtil() {
    }

    @SuppressWarnings("rawtypes")
    public void onUserVariables(Map userVariables) {
    }

    @SuppressWarnings("rawtypes")
    public void onEvent(String eventId, Map variables) {
    }

    @SuppressWarnings("rawtypes")
    public void onPage(Activity activity, Map pageName) {
    }

    @SuppressWarnings("rawtypes")
    public void onPage(Fragment fragment, Map pageName) {

    }
}
