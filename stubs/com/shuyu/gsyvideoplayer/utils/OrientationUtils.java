// Stand-in for GSYVideoPlayer (not served): turns the activity to landscape for full-screen video and back.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private boolean mEnable = true;
    private boolean mLandscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mVideoPlayer = gsyVideoPlayer;
    }

    /** Whether the activity may follow rotation / clicks into landscape. */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** The full-screen button: landscape if portrait, else back to portrait. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        mLandscape = !mLandscape;
        mActivity.setRequestedOrientation(mLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Back to portrait.
     *
     * @return the delay (ms) before leaving full screen looks settled, 0 when already portrait
     */
    public int backToProtVideo() {
        if (mActivity == null || !mLandscape) {
            return 0;
        }
        mLandscape = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    /** Stops following the activity (call when the player goes away). */
    public void releaseListener() {
        mActivity = null;
    }
}
