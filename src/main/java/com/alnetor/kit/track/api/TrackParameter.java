/*
 * Chainable map of tracking settings that stores the channel and the deep-link flag under fixed
 * string keys.
 */
package com.alnetor.kit.track.api;

import java.util.HashMap;

public abstract class TrackParameter extends HashMap<String, Object> {
    public TrackParameter setChannel(String channel) {
        put("channel", channel);
        return this;
    }

    public String getChannel() {
        return (String) get("channel");
    }

    public TrackParameter setDeepLinkEnabled(boolean enabled) {
        put("deepLinkEnabled", enabled);
        return this;
    }

    public boolean isDeepLinkEnabled() {
        Object ret = get("deepLinkEnabled");
        // An absent key reads as false instead of failing on a null unboxing.
        return ret != null && (boolean) ret;
    }
}
