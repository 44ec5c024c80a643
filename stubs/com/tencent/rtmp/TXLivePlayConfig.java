// Stand-in for the LiteAV player SDK (not served): live playback settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    int connectRetryCount = 3;

    /** Echo cancellation for voice chat (the stand-in plays only). */
    public void enableAEC(boolean enable) {
    }

    /** How often a lost stream is reconnected before PLAY_ERR_NET_DISCONNECT is reported. */
    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    /** Buffer tuning of the LiteAV engine (the platform player buffers by itself). */
    public void setAutoAdjustCacheTime(boolean autoAdjust) {
    }

    public void setMinAutoAdjustCacheTime(float time) {
    }

    public void setMaxAutoAdjustCacheTime(float time) {
    }
}
