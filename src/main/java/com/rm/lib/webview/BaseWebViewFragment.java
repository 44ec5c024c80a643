/*
 * Fragment counterpart of the web view activity. initView builds and binds the WebViewManager, and
 * registered result callbacks receive each onActivityResult in registration order.
 */
package com.rm.lib.webview;

import android.content.Intent;

import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.base.BaseAppFragment;

import java.util.ArrayList;

/**
 * @see ISupportWebViewContainer
 * @see IActivityResultCallback
 */
public abstract class BaseWebViewFragment extends BaseAppFragment implements ISupportWebViewContainer {

    private ArrayList<IActivityResultCallback> callbacks;

    protected WebViewManager webViewManager;

    @Override
    protected void initView() {
        super.initView();
        // Both hooks must return non-null for binding; a null web view leaves the manager unbound.
        webViewManager = initWebViewManager();
        ExpandWebView expandWebView = initWebView();
        if (webViewManager != null && expandWebView != null) {
            webViewManager.setWebViewContainer(this, expandWebView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbacks != null && !callbacks.isEmpty()) {
            for (IActivityResultCallback callback : callbacks) {
                callback.onResultCallback(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void registerResultCallback(IActivityResultCallback callback) {
        // The list is created lazily; callbacks are never removed, and duplicates fire once per
        // registration.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    @Override
    public void loadUrl(String url) {
        if (webViewManager != null) {
            webViewManager.loadUrl(url);
        }
    }

    @Override
    public void onSupportVisible() {
        // The manager follows fragment visibility rather than onResume and onPause, so a hidden
        // fragment pauses its page.
        super.onSupportVisible();
        if (webViewManager != null) {
            webViewManager.onResume();
        }
    }

    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        if (webViewManager != null) {
            webViewManager.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The manager is destroyed with the fragment's view, not with the fragment itself.
        super.onDestroyView();
        if (webViewManager != null) {
            webViewManager.onDestroy();
        }
    }
}
