/*
 * Fragment counterpart of the web view activity base. Its view setup binds the subclass's
 * WebViewManager and ExpandWebView. Activity results fan out to registered callbacks, and changes
 * in visibility pause or resume the manager.
 */
package com.welreria.vehicle.library.widget.webview;

import android.content.Intent;

import com.welreria.vehicle.library.base.BaseAppFragment;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;

import java.util.ArrayList;

public abstract class BaseWebViewFragment extends BaseAppFragment implements ISupportWebViewContainer {

    private ArrayList<IActivityResultCallback> callbacks;

    protected WebViewManager webViewManager;

    @Override
    protected void initView() {
        super.initView();

        // Binding happens only if both hooks return non-null. Otherwise later calls can still
        // reach a manager that was never given a view.
        this.webViewManager = initWebViewManager();
        ExpandWebView View = initWebView();
        if (null != webViewManager && null != View) {
            webViewManager.setWebViewContainer(this, View);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every callback receives every result in registration order, whatever the request code.
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (IActivityResultCallback c : callbacks) {
            c.onResultCallback(requestCode, resultCode, data);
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
    public void loadUrl(String url) {
        if (null != webViewManager) {
            webViewManager.loadUrl(url);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (null != webViewManager) {
            webViewManager.onResume();
        }
    }

    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        if (null != webViewManager) {
            webViewManager.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The manager is destroyed together with the fragment's view.
        super.onDestroyView();
        if (null != webViewManager) {
            webViewManager.onDestroy();
        }
    }
}
