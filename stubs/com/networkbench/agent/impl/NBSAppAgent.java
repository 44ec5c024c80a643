// Stand-in for the Tingyun APM SDK (not served): no-op hooks.
package com.networkbench.agent.impl;

import android.content.Context;

import java.util.Map;

/**
 * The configuration chain is accepted and dropped; starting the agent and events do nothing.
 */
public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent setRedirectHost(String host) {
        return this;
    }

    public NBSAppAgent setStartOption(int option) {
        return this;
    }

    public NBSAppAgent setChannelID(String channelId) {
        return this;
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public NBSAppAgent setVersionName(String versionName) {
        return this;
    }

    public NBSAppAgent enableLogging(boolean enabled) {
        return this;
    }

    public NBSAppAgent encryptionRequired(boolean required) {
        return this;
    }

    public NBSAppAgent withCrashReportEnabled(boolean enabled) {
        return this;
    }

    public NBSAppAgent withOnlyMainProcEnabled(boolean enabled) {
        return this;
    }

    public void startInApplication(Context context) {
    }

    public static void onEvent(String eventId) {
    }

    public static void onEvent(String eventId, String eventTag, Map<String, Object> extras) {
    }

    public static void setUserIdentifier(String userIdentifier) {
    }
}
