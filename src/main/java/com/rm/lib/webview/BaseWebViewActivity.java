/*
 * Hosts a web view inside an activity. During setUpView it obtains a WebViewManager and an
 * ExpandWebView from subclass hooks and binds them. It then forwards page loads, back presses and
 * resume, pause and destroy to that manager. Result callbacks registered by other components
 * receive every onActivityResult.
 */
package com.rm.lib.webview;

import android.content.Intent;
import android.view.KeyEvent;

import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.base.BaseAppActivity;

import java.util.ArrayList;

/**
 * A page that loads web pages
 *
 * @see ISupportWebViewContainer
 * @see IActivityResultCallback
 */
public abstract class BaseWebViewActivity extends BaseAppActivity implements ISupportWebViewContainer {

    /**
     * Created on first registration; entries are never removed, and a callback added twice is
     * called twice, in registration order.
     */
    private ArrayList<IActivityResultCallback> callbacks;

    protected WebViewManager webViewManager;

    @Override
    protected void setUpView() {
        super.setUpView();
        webViewManager = initWebViewManager();
        ExpandWebView expandWebView = initWebView();
        // Binding happens only when both hooks return non-null. Otherwise a non-null manager stays
        // unbound, yet later loadUrl and lifecycle calls still reach it.
        if (webViewManager != null && expandWebView != null) {
            webViewManager.setWebViewContainer(this, expandWebView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbacks != null && !callbacks.isEmpty()) {
            for (IActivityResultCallback callback : callbacks) {
                callback.onResultCallback(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webViewManager != null) {
            webViewManager.loadUrl(url);
        }
    }

    @Override
    public void registerResultCallback(IActivityResultCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press order: leave full screen first, then step back in web history. Only when
        // neither applies does the activity's own handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewManager != null) {
                if (webViewManager.isFullScreen()) {
                    webViewManager.hideFullView(this);
                    return true;
                } else if (webViewManager.canGoback()) {
                    webViewManager.goBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webViewManager != null) {
            webViewManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webViewManager != null) {
            webViewManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webViewManager != null) {
            webViewManager.onDestroy();
        }
    }
}
