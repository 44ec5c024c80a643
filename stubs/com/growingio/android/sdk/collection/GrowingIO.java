// Stand-in for the GrowingIO SDK (not served): no-op tracking.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are ignored, unlike the SDK, which starts tracking with these settings.
     */
    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public void track(String eventId) {
    }

    public void track(String eventId, JSONObject variables) {
    }

    public void setPageVariable(Activity activity, JSONObject variables) {
    }

    public void setPageVariable(Fragment fragment, JSONObject variables) {
    }

    public void setPeopleVariable(JSONObject variables) {
    }

    public void setUserId(String userId) {
    }

    public void ignoreFragment(Activity activity, Fragment fragment) {
    }
}
