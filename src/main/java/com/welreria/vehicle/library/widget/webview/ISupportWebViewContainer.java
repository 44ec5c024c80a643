/*
 * Contract for a web view host. It supplies the WebViewManager and the ExpandWebView, loads URLs
 * and shares activity results. It also controls the status bar, the close button and the title
 * bar.
 */
package com.welreria.vehicle.library.widget.webview;

import com.welreria.vehicle.library.base.IViewDelegate;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;

public interface ISupportWebViewContainer extends IViewDelegate {

    WebViewManager initWebViewManager();

    ExpandWebView initWebView();

    void loadUrl(String url);

    void registerResultCallback(IActivityResultCallback callback);

    void restoreStatusBar();

    void showClose(boolean isShow);

    void showTitleBar(boolean isShow);
}
