package com.rm.lib.webview;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.webview.ExpandWebView;

/**
 * A screen that hosts a web page. During setup it makes its WebViewManager (initWebViewManager),
 * then its web view (initWebView); the manager drives the container through the other methods.
 */
public interface ISupportWebViewContainer extends IViewDelegate {

    WebViewManager initWebViewManager();

    ExpandWebView initWebView();

    void loadUrl(String url);

    void registerResultCallback(IActivityResultCallback callback);

    void restoreStatusBar();

    void showClose(boolean isShow);

    void showTitleBar(boolean isShow);
}
