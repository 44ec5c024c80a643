/*
 * Hosts a web page in an activity. At view setup it asks the subclass for a WebViewManager and an
 * ExpandWebView and binds them. It then forwards the back key and the resume, pause and destroy
 * events to the manager, and passes activity results to registered IActivityResultCallback
 * objects.
 */
package com.welreria.vehicle.library.widget.webview;

import android.content.Intent;
import android.view.KeyEvent;

import com.welreria.vehicle.library.base.BaseAppActivity;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;

import java.util.ArrayList;

public abstract class BaseWebViewActivity extends BaseAppActivity implements ISupportWebViewContainer {

    private ArrayList<IActivityResultCallback> callbacks;

    protected WebViewManager webViewManager;

    @Override
    protected void setUpView() {
        super.setUpView();

        // Binding is skipped if either hook returns null. In that case the manager may be non-null
        // but have no view, and later calls only guard against a null manager.
        this.webViewManager = initWebViewManager();
        ExpandWebView View = initWebView();
        if (null != webViewManager && null != View) {
            webViewManager.setWebViewContainer(this, View);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Callbacks run in registration order, and each sees every result whatever its request
        // code, so filtering is left to the callback.
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (IActivityResultCallback c : callbacks) {
            c.onResultCallback(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (null != webViewManager) {
            webViewManager.loadUrl(url);
        }
    }

    @Override
    public void registerResultCallback(IActivityResultCallback callback) {
        // The list is created on first registration. The same callback added twice is called
        // twice.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full-screen mode, then steps back in web history. Only when neither
        // applies does the activity's default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webViewManager) {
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
        if (null != webViewManager) {
            webViewManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webViewManager) {
            webViewManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webViewManager) {
            webViewManager.onDestroy();
        }
    }
}
