package com.welreria.live.utils;

import android.app.Activity;
import android.view.View;

/**
 * Window helpers of the live room: the room plays full screen, so the navigation bar is hidden.
 */
public class DoubleOnClickUtils {

    /**
     * Hides the navigation and status bars; they come back for a moment on a swipe from the edge.
     */
    public static void hideNavigationBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
