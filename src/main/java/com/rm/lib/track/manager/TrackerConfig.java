/*
 * Describes one tracker for TrackManager: its kind key, license, scheme and channel, plus opt-in
 * flags for page, custom and user-variable events, all off by default.
 */
package com.rm.lib.track.manager;

public interface TrackerConfig {

    String getTrackerKey();

    String getLicenseKey();

    String getScheme();

    String getChannel();

    /**
     * 是否采集页面事件，默认不采集
     */
    default boolean enableTrackPageEvent() {
        return false;
    }

    /**
     * 是否采集自定义事件，默认不采集
     */
    default boolean enableTrackCustomEvent() {
        return false;
    }

    /**
     * 是否采集用户变量，默认不采集
     */
    default boolean enableTrackUserProfile() {
        return false;
    }
}
