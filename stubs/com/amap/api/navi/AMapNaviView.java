// Stand-in for the AMap SDK (not served): navigation: the navigation view; draws nothing, holds a plain AMap.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

public class AMapNaviView extends FrameLayout {

    private AMap map;
    private AMapNaviViewListener naviViewListener;
    private AMapNaviViewOptions viewOptions;
    private AMap.OnMapTouchListener mapTouchListener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, whereas the SDK view creates, resumes, pauses
     * and frees its map rendering in them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.naviViewListener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.viewOptions = options;
    }

    public void setOnMapTouchListener(AMap.OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    /** Back to following the car: there is no navigation to follow, so nothing changes. */
    public void recoverLockMode() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        return true;
    }
}
