/*
 * Configures and starts the GrowingIO SDK for TrackManager and exposes a GIOSender for sending.
 * Callers chain init, setLicenseKey, setChannelID and setScheme, then start; in debug mode start
 * does nothing and the tracker stays unstarted. Once started, init and the license and channel
 * setters throw. A deep-link callback can be attached at any time because the SDK is given a
 * lambda that reads the current field on each delivery.
 */
package com.rm.lib.track.manager.tracker;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.deeplink.DeeplinkCallback;
import com.rm.kit.eventtrack.tracker.ITracker;

/**
 * @desc:Growing IO
 */
public class GIOTracker implements ITracker<GIOSender> {
    public static final String key = "gio";

    public GIOTracker(boolean isDebug) {
        mIsDebug = isDebug;
    }

    private final boolean mIsDebug;
    /**
     * 标识SDK是否已启动。
     */
    private boolean mIsStarted;

    /**
     * Filled by setLicenseKey; when still null at start it falls back to the GIO_ID manifest
     * meta-data.
     */
    private String mProjectId;

    private String mChannelID;

    private String mScheme;

    private DeeplinkCallback mDeepLinkCallback;

    private GIOSender mGIOSender = new GIOSender(this);

    private Context mContext;

    public void setDeepLinkCallback(DeeplinkCallback deepLinkCallback) {
        mDeepLinkCallback = deepLinkCallback;
    }

    /**
     * Returns the application meta-data value for key as a string, or an empty string when there
     * is no meta-data, the key is absent or the package lookup fails. Non-string values such as
     * integers are converted with String.valueOf.
     */
    private static String getMetaDataInApp(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        String result = "";
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
            if (value != null) {
                result = String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isTrackingEnabled() {
        // Collection is off in debug builds: start returns before launching the SDK, and the
        // logging flag is the reverse of this one.
        return !mIsDebug;
    }

    @Override
    public boolean isLoggingEnabled() {
        return mIsDebug;
    }

    /**
     * 地理位置。
     * 这里不提供地理信息采集。
     */
    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    /**
     * 崩溃信息采集支持。
     */
    @Override
    public boolean isCrashReportEnabled() {
        return false;
    }

    @Override
    public boolean isOnlyMainProcess() {
        return false;
    }

    @Override
    public boolean isStarted() {
        return mIsStarted;
    }

    @Override
    public String getSDKVersion() {
        return null;
    }

    @Override
    public ITracker init(Context context) {
        checkDuplicateInitConfig();
        // Keeps the application context, which start casts to Application, so init must be called
        // before start.
        mContext = context.getApplicationContext();
        return this;
    }

    @Override
    public ITracker setLicenseKey(String projectId) {
        checkDuplicateInitConfig();
        mProjectId = projectId;
        return this;
    }

    @Override
    public ITracker setChannelID(String channelId) {
        checkDuplicateInitConfig();
        mChannelID = channelId;
        return this;
    }

    @Override
    public ITracker setScheme(String scheme) {
        // No started check here; the scheme is read only by start.
        mScheme = scheme;
        return this;
    }

    @Override
    public ITracker start() {
        if (!isTrackingEnabled()) {
            mIsStarted = false;
            return this;
        }
        // mContext came from getApplicationContext in init.
        Application application = (Application) mContext;

        // An empty string, as opposed to null, from setLicenseKey skips the meta-data fallback.
        if (mProjectId == null) {
            mProjectId = getMetaDataInApp(application, "GIO_ID");
        }

        // Debug and test mode follow mIsDebug, but this point is reached only when mIsDebug is
        // false.
        GrowingIO.startWithConfiguration(application, new Configuration()
                .setHashTagEnable(true)
                .setProjectId(mProjectId)
                .setURLScheme(mScheme)
                .setDebugMode(mIsDebug)
                .setTestMode(mIsDebug)
                .trackAllFragments()
                .setDeeplinkCallback((params, status, passedTime) -> {
                    // Reads the field at delivery time, so a callback set after start is still
                    // used and, while it is null, the deep link is dropped.
                    if (mDeepLinkCallback != null) {
                        mDeepLinkCallback.onReceive(params, status, passedTime);
                    }
                })
                .setChannel(mChannelID));
        mIsStarted = true;
        return this;
    }

    @Override
    public ITracker setAccountId(String accountId) {
        // Calls the GrowingIO singleton directly, without checking mIsStarted.
        GrowingIO.getInstance().setUserId(accountId);
        return this;
    }

    @Override
    public GIOSender getActionSender() {
        return mGIOSender;
    }

    /**
     * SDK启动后不能再修改配置，否则抛出异常。
     */
    private void checkDuplicateInitConfig() {
        if (mIsStarted) {
            throw new IllegalStateException("SDK已启动，不能再进行该操作！");
        }
    }
}
