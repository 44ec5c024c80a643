package com.rm.kit.eventtrack.tracker;

import android.content.Context;

/**
 * One tracking SDK (APM, analytics). It is set up with the fluent calls
 * {@code init(context).setLicenseKey(..).setChannelID(..).setScheme(..).start()}; events then go
 * through its sender.
 */
public interface ITracker<S extends ITrackSender> {

    boolean isTrackingEnabled();

    boolean isLoggingEnabled();

    boolean isLocationEnabled();

    boolean isCrashReportEnabled();

    /**
     * Whether the SDK starts in the app's main process only.
     */
    boolean isOnlyMainProcess();

    boolean isStarted();

    String getSDKVersion();

    ITracker init(Context context);

    ITracker setLicenseKey(String licenseKey);

    ITracker setChannelID(String channelId);

    ITracker setScheme(String scheme);

    ITracker start();

    ITracker setAccountId(String accountId);

    S getActionSender();
}
