/*
 * Configures and starts NBSAppAgent through the Tracker base class. init builds the agent once
 * from a TingYunParameter, initSender creates the sender with the action flag, and startTrack
 * starts the agent with the stored context. init must run before startTrack, because startTrack
 * does nothing while the agent is null.
 */
package com.alnetor.lib.track.tingyun;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.alnetor.kit.track.api.Tracker;

public class TingYunTracker extends Tracker<TingYunSender, TingYunParameter> {
    private Context mContext;
    private NBSAppAgent nbsAppAgent;

    @Override
    public Tracker init(Context context, TingYunParameter parameter) {
        super.init(context, parameter);
        mContext = context;
        // A repeated init keeps the first agent and ignores the new parameter's agent settings,
        // though super.init and mContext are still updated.
        if (nbsAppAgent == null) {
            nbsAppAgent = NBSAppAgent
                    .setLicenseKey(parameter.getLicenseKey())
                    .setRedirectHost(parameter.getRedirectHost())
                    .setChannelID(parameter.getChannel())
                    .withLocationServiceEnabled(parameter.isLocationServiceEnabled())
                    .setStartOption(511)
                    .setVersionName(AppUtils.getAppVersionName())
                    .enableLogging(mIsDebug)
                    .encryptionRequired(true)
                    .withCrashReportEnabled(true)
                    .withOnlyMainProcEnabled(isOnlyMainProcess());
        }
        return this;
    }

    @Override
    protected TingYunSender initSender(TingYunParameter parameter) {
        return new TingYunSender(parameter.isTrackActionEnabled());
    }

    @Override
    protected void startTrack() {
        if (nbsAppAgent != null) {
            nbsAppAgent.startInApplication(mContext);
            // The context is dropped once the agent has started. Calling startTrack again without
            // a new init passes null to startInApplication.
            mContext = null;
        }
    }

    @Override
    protected boolean isOnlyMainProcess() {
        return false;
    }
}
