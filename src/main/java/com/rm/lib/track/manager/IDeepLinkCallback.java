/*
 * Receives deep-link parameters, status and elapsed time merged into one map.
 */
package com.rm.lib.track.manager;

import java.util.Map;

public interface IDeepLinkCallback {
    void onCallback(Map<String, Object> map);
}
