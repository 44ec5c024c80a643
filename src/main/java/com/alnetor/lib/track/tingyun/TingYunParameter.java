/*
 * Typed accessors over the key-value store inherited from TrackParameter. TingYunTracker and
 * TingYunSender read these settings. Each setter returns this so that calls can be chained. Unset
 * boolean keys default differently: action tracking reads as off, and the location service reads
 * as on.
 */
package com.alnetor.lib.track.tingyun;

import com.alnetor.kit.track.api.TrackParameter;

public class TingYunParameter extends TrackParameter {
    public TingYunParameter setTrackActionEnabled(boolean isTrackAction) {
        put("trackActionEnabled", isTrackAction);
        return this;
    }

    public boolean isTrackActionEnabled() {
        Object isTrackAction = get("trackActionEnabled");
        // A missing key reads as false.
        return isTrackAction != null && (Boolean) isTrackAction;
    }

    public TingYunParameter setLicenseKey(String licenseKey) {
        put("licenseKey", licenseKey);
        return this;
    }

    public String getLicenseKey() {
        return (String) get("licenseKey");
    }

    public TingYunParameter setRedirectHost(String redirectHost) {
        put("redirectHost", redirectHost);
        return this;
    }

    public String getRedirectHost() {
        return (String) get("redirectHost");
    }

    public TingYunParameter setLocationServiceEnabled(boolean locationServiceEnabled) {
        put("locationServiceEnabled", locationServiceEnabled);
        return this;
    }

    public boolean isLocationServiceEnabled() {
        Object enabled = get("locationServiceEnabled");
        // Unlike isTrackActionEnabled, a missing key reads as true, so the location service stays
        // on unless it was set to false.
        return enabled == null || (Boolean) enabled;
    }
}
