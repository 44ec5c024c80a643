package com.cyderen.sdk.core.eventtrack;

import android.content.Context;

import java.util.Map;

/**
 * Records the SDK's usage events (clicks, page views, custom events) for upload.
 */
public interface IEventTrack {

    void init(Context context);

    void reset();

    void click(String pageName, String eventName, Map<String, String> params);

    void enterPage(String pageName, Map<String, String> params);

    void leavePage(String pageName, Map<String, String> params);

    void event(String pageName, String eventName, Map<String, String> params);

    void setLocation(String longitude, String latitude);
}
