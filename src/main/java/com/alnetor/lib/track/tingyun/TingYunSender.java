/*
 * Forwards tracking calls to NBSAppAgent and NBSWebChromeClient. The action flag is fixed at
 * construction, and TingYunTracker passes the parameter's trackActionEnabled value. The flag gates
 * only the two onAction overloads; WebView JS monitoring and the user ID are forwarded regardless
 * of it.
 */
package com.alnetor.lib.track.tingyun;

import android.content.Context;
import android.webkit.WebView;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.alnetor.kit.track.api.TrackSender;

import java.util.Map;

public class TingYunSender extends TrackSender {
    /**
     * Set only in the constructor.
     */
    private boolean isTrackAction;

    public TingYunSender(boolean isTrackAction) {
        this.isTrackAction = isTrackAction;
    }

    @Override
    public void onAction(Context context, String actionId) {
        if (isTrackAction) {
            NBSAppAgent.onEvent(actionId);
        }
    }

    @Override
    public void onAction(Context context, String actionId, Map<String, Object> extras) {
        if (isTrackAction) {
            // The second argument is sent as null, and extras is passed straight through.
            NBSAppAgent.onEvent(actionId, null, extras);
        }
    }

    @Override
    public void onWebJSMonitor(WebView webView, int javaScriptEnabled) {
        NBSWebChromeClient.initJSMonitor(webView, javaScriptEnabled);
    }

    @Override
    public void setUserId(String userId) {
        NBSAppAgent.setUserIdentifier(userId);
    }
}
