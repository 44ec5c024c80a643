// Stand-in for the GrowingIO SDK (not served): the settings are accepted and not used.
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.deeplink.DeeplinkCallback;

public class Configuration {

    public Configuration setHashTagEnable(boolean enable) {
        return this;
    }

    public Configuration setProjectId(String projectId) {
        return this;
    }

    public Configuration setURLScheme(String scheme) {
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setDeeplinkCallback(DeeplinkCallback callback) {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
