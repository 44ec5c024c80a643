/*
 * Describes a screen that hosts a web view. WebViewDelegate calls initWebViewManager and then
 * initWebView during setup, and result callbacks registered here are forwarded.
 */
package com.alnetor.platform.basic.webview;

import com.alnetor.lib.base.IViewDelegate;
import com.alnetor.platform.basic.webview.core.ExpandWebView;

public interface ISupportWebViewContainer extends IViewDelegate {

    ExpandWebView initWebView();

    WebViewManager initWebViewManager();

    void loadUrl(String url);

    void registerResultCallback(IActivityResultCallback callback);

    void showClose(boolean isShow);

    void showTitleBar(boolean isShowTitleContainer);

    void restoreStatusBar();
}
