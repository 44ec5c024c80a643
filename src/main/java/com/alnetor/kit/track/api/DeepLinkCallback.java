/*
 * Callback receiving deep-link key-value data, a background flag and a timeout.
 */
package com.alnetor.kit.track.api;

import java.util.Map;

public interface DeepLinkCallback {
    /**
     * @param data key-value的map
     */
    void onReceive(Map<String, String> data, boolean fromBackground, long timeout);
}
