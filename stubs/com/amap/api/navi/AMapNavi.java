// Stand-in for the AMap SDK (not served): navigation never starts; calculateDriveRoute/startNavi return false, no listener is called.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.enums.SoundQuality;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean useInnerVoice;
    private int broadcastMode;
    private SoundQuality soundQuality;

    private AMapNavi() {
    }

    /**
     * The context is ignored here, while the SDK uses it to set up navigation; one shared instance
     * is built on the first call, and destroy clears it so the next call builds a new one.
     */
    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public void setBroadcastMode(int mode) {
        this.broadcastMode = mode;
    }

    public void setSoundQuality(SoundQuality quality) {
        this.soundQuality = quality;
    }

    /** The route-strategy code for the given preferences; the stand-in plans no routes, so always 0. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        return false;
    }

    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }

    public boolean playTTS(String text, boolean forcePlay) {
        return false;
    }

    public void destroy() {
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
