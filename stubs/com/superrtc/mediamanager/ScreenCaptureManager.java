// Stand-in for the superrtc video SDK (not served): screen sharing; nothing is captured since no call connects.
package com.superrtc.mediamanager;

import android.content.Intent;

public class ScreenCaptureManager {
    private static final ScreenCaptureManager instance = new ScreenCaptureManager();

    public static ScreenCaptureManager getInstance() {
        return instance;
    }

    public void start(int resultCode, Intent data) {
    }
}
