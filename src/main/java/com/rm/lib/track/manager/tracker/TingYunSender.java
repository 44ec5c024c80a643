/*
 * Sends named events and WebView JavaScript monitoring to the TingYun agent for its
 * TingYunTracker. In debug mode each call returns quietly; otherwise the tracker must have
 * started, or a RuntimeException is thrown.
 */
package com.rm.lib.track.manager.tracker;

import android.content.Context;
import android.webkit.WebView;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.rm.kit.eventtrack.tracker.ITrackSender;

import java.util.Map;

/**
 * @desc: 听云 数据采集
 */
public class TingYunSender implements ITrackSender<TingYunTracker> {

    TingYunSender(TingYunTracker mTingYunTracker) {
        this.mTingYunTracker = mTingYunTracker;
    }

    private final TingYunTracker mTingYunTracker;

    @Override
    public TingYunTracker getTracker() {
        return mTingYunTracker;
    }

    @Override
    public void onAction(Context context, String name) {
        if (!mTingYunTracker.isTrackingEnabled()) {
            return;
        }
        // Reached only when tracking is enabled, so a throw here means start was never called on a
        // release-mode tracker.
        checkITrackerState();
        NBSAppAgent.onEvent(name);
    }

    @Override
    public void onAction(Context context, String name, Map properties) {
        if (!mTingYunTracker.isTrackingEnabled()) {
            return;
        }
    }

    @Override
    public void onWebJSMonitor(WebView webView, int monitorMode) {
        if (!mTingYunTracker.isTrackingEnabled()) {
            return;
        }
        checkITrackerState();
        // Hooks the agent's JavaScript monitor into the WebView with the mode passed from
        // TrackManager.injectWebJsMonitor.
        NBSWebChromeClient.initJSMonitor(webView, monitorMode);
    }

    private void checkITrackerState() {
        if (!mTingYunTracker.isStarted()) {
            throw new RuntimeException("必须是已初始化好并正常开始工作的ITracker实例，才可以调用发送事件的API");
        }
    }
}
