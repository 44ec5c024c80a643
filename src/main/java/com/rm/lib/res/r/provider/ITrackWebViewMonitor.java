package com.rm.lib.res.r.provider;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Attaches the trackers' monitoring to a web view.
 */
public interface ITrackWebViewMonitor extends IProvider {

    void trackWebMonitor(WebView webView, int channel);
}
