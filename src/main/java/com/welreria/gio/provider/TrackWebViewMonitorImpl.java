/*
 * Passes a WebView and a channel number to TrackManager, which injects its JavaScript monitor into
 * the page; init does nothing.
 */
package com.welreria.gio.provider;

import android.content.Context;
import android.webkit.WebView;

import com.rm.lib.res.r.provider.ITrackWebViewMonitor;
import com.rm.lib.track.manager.TrackManager;

public class TrackWebViewMonitorImpl implements ITrackWebViewMonitor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void trackWebMonitor(WebView webView, int channel) {
        TrackManager.injectWebJsMonitor(webView, channel);
    }
}
