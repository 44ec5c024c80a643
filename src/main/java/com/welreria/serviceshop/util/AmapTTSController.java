package com.welreria.serviceshop.util;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.SoundQuality;

/**
 * Voice guidance of the in-app AMap navigation (used when no map app is installed): one per app.
 */
public class AmapTTSController {

    private static AmapTTSController sInstance;

    private final Context mContext;
    private AMapNavi mAMapNavi;

    private AmapTTSController(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AmapTTSController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AmapTTSController(context);
        }
        return sInstance;
    }

    /**
     * Turns on the navigator's own voice; calling it again keeps the same navigator.
     */
    public void init() {
        if (mAMapNavi == null) {
            mAMapNavi = AMapNavi.getInstance(mContext);
        }
        mAMapNavi.setUseInnerVoice(true);
        mAMapNavi.setBroadcastMode(2);
        mAMapNavi.setSoundQuality(SoundQuality.High_Quality);
    }

    /**
     * Stops any navigation and releases the navigator; init starts over.
     */
    public void destroy() {
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
            mAMapNavi = null;
        }
    }
}
