// Stand-in for the GrowingIO SDK (not served): the deep-link callback type.
package com.growingio.android.sdk.deeplink;

import java.util.Map;

public interface DeeplinkCallback {

    void onReceive(Map<String, String> params, int status, long appAwakePassedTime);
}
