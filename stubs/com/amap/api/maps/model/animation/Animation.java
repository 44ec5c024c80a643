// Stand-in for the AMap SDK (not served): a marker animation's timing values.
package com.amap.api.maps.model.animation;

public abstract class Animation {

    private long duration;
    private int repeatCount;
    private int repeatMode;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }
}
