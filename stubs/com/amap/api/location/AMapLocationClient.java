// Stand-in for the AMap SDK (not served): location: no fix on the device, so a start reports "no location" unless a test set one.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    /** The error code reported when no location is available. */
    static final int ERROR_CODE_NO_LOCATION = 13;

    private static AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** For tests: the location every later start delivers; null goes back to "no location". */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    /** The location set for tests, or null: the map's my-location layer reports it too. */
    public static AMapLocation getTestLocation() {
        return testLocation;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Delivers one result to the listeners on the main thread. */
    public void startLocation() {
        started = true;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = testLocation != null ? testLocation : noLocation();
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private static AMapLocation noLocation() {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(ERROR_CODE_NO_LOCATION);
        location.setErrorInfo("定位失败 错误详细信息:设备没有可用的定位结果");
        return location;
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    public void startAssistantLocation(WebView webView) {
    }

    public void stopAssistantLocation() {
    }
}
