/*
 * Base lifecycle for a tracking integration. init stores the parameters. start then builds the
 * sender from them and starts tracking once, but only when tracking is enabled and, by default,
 * only in the main process.
 */
package com.alnetor.kit.track.api;

import android.content.Context;

import com.blankj.utilcode.util.ProcessUtils;

public abstract class Tracker<SENDER extends TrackSender, P extends TrackParameter> {
    protected DeepLinkCallback deepLinkCallback;

    public void setDeepLinkCallback(DeepLinkCallback callback) {
        deepLinkCallback = callback;
    }

    protected boolean mIsDebug;
    protected boolean mIsStarted;

    /**
     * Tracking is off whenever the debug flag is set.
     */
    protected boolean isTrackingEnabled() {
        return !mIsDebug;
    }

    protected boolean isStarted() {
        return mIsStarted;
    }

    private P param;

    public Tracker init(Context context, P param) {
        this.param = param;
        return this;
    }

    protected boolean isOnlyMainProcess() {
        return true;
    }

    protected abstract void startTrack();

    protected abstract SENDER initSender(P param);

    protected SENDER mSender;

    public final void start() {
        // mIsStarted is set before initSender, so later start calls do nothing. If init never ran,
        // initSender receives a null param.
        if (isTrackingEnabled() && !isStarted() && (!isOnlyMainProcess() || ProcessUtils.isMainProcess())) {
            mIsStarted = true;
            mSender = initSender(param);
            startTrack();
        }
    }


    public SENDER getSender() {
        return mSender;
    }
}
