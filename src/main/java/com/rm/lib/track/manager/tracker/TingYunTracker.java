/*
 * Configures and starts the TingYun APM agent for TrackManager and owns the TingYunSender used to
 * send events. init captures the application context and version name, the setters store license,
 * channel and scheme, and start passes them all to the agent in one builder chain. In debug mode
 * start leaves the tracker unstarted, so the sender silently drops calls; after a real start, init
 * and the license and channel setters throw IllegalStateException.
 */
package com.rm.lib.track.manager.tracker;

import android.content.Context;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.NBSAppAgent;
import com.rm.kit.eventtrack.Utils;
import com.rm.kit.eventtrack.tracker.ITracker;

/**
 * @desc:TingYun APM
 */
public class TingYunTracker implements ITracker<TingYunSender> {
    public static final String key = "tingyun";

    public TingYunTracker(boolean isDebug) {
        mIsDebug = isDebug;
    }

    /**
     * 上下文。
     */
    private Context mContext;

    /**
     * 应用版本名称。
     */
    private String mAppVersion;

    /**
     * License Key。
     */
    private String mLicenseKey;

    /**
     * 渠道信息。
     */
    private String mChannelID;

    private final boolean mIsDebug;
    /**
     * Created with this tracker so the sender can check isTrackingEnabled and isStarted.
     */
    private TingYunSender mTingYunSender = new TingYunSender(this);
    /**
     * 标识SDK是否已启动。
     */
    private boolean mIsStarted;
    /**
     * Passed to the agent as its redirect host at start.
     */
    private String mScheme;

    /**
     * 调试模式下不进行采集。
     */
    @Override
    public boolean isTrackingEnabled() {

        return !mIsDebug;
    }

    /**
     * SDK日志开关。SDK内部的控制台输出。
     */
    @Override
    public boolean isLoggingEnabled() {
        return mIsDebug;
    }

    /**
     * 地理位置。
     */
    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    /**
     * 崩溃信息采集支持。
     */
    @Override
    public boolean isCrashReportEnabled() {
        return true;
    }

    @Override
    public boolean isOnlyMainProcess() {
        return false;
    }

    /**
     * 判断是否当前tracker已经start过了
     */
    @Override
    public boolean isStarted() {
        return mIsStarted;
    }

    @Override
    public String getSDKVersion() {
        return NBSAgent.getVersion();
    }

    @Override
    public ITracker init(Context context) {
        checkDuplicateInitConfig();
        mContext = context.getApplicationContext();
        // The version name is read once here and passed to setVersionName at start.
        mAppVersion = Utils.getAppVersionName(context);
        return this;
    }

    @Override
    public ITracker setLicenseKey(String licenseKey) {
        checkDuplicateInitConfig();
        mLicenseKey = licenseKey;
        return this;
    }

    @Override
    public ITracker setChannelID(String channelId) {
        checkDuplicateInitConfig();
        mChannelID = channelId;
        return this;
    }

    @Override
    public ITracker start() {
        // Nothing is handed to the agent in debug mode, and mIsStarted stays false.
        if (!isTrackingEnabled()) {
            mIsStarted = false;
            return this;
        }
        // The fields set by init and the setters are read only here, so changing them afterwards
        // has no effect on the running agent unless start runs again.
        NBSAppAgent.setLicenseKey(mLicenseKey)
                /** 设置重定向域名*/
                .setRedirectHost(mScheme)
                /** 选择启动模式 */
                .setStartOption(511)
                // 设置渠道信息
                .setChannelID(mChannelID)
                /*
                 * 是否允许SDK采集位置信息。
                 */
                .withLocationServiceEnabled(isLocationEnabled())
                /*
                 * 使用指定的版本名称。
                 */
                .setVersionName(mAppVersion)
                /*
                 * 控制SDK日志输出。
                 */
                .enableLogging(isLoggingEnabled())
                /*
                 * 设置数据上报是否通过安全连接发出。
                 */
                .encryptionRequired(true)
                /*
                 * 是否允许进行异常上报
                 */
                .withCrashReportEnabled(isCrashReportEnabled())

                .withOnlyMainProcEnabled(isOnlyMainProcess())
                // 在Application中启动
                .startInApplication(mContext);
        // Set only after startInApplication returns, so an exception from the agent leaves the
        // tracker unstarted.
        mIsStarted = true;
        return this;
    }

    @Override
    public ITracker setScheme(String scheme) {
        // Unlike the license and channel setters, this one has no started check.
        mScheme = scheme;
        return this;
    }

    /**
     * 为当前会话设置用户标识字符串。
     */
    @Override
    public ITracker setAccountId(String userIdentifier) {
        // Goes straight to the agent whether or not start has run.
        NBSAppAgent.setUserIdentifier(userIdentifier);
        return this;
    }

    /**
     * 获取动作发送者
     */
    @Override
    public TingYunSender getActionSender() {

        return mTingYunSender;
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
