/*
 * Holds the web container logic shared by the base activity and fragment. setUpWebViewContainer
 * must run first: it gets a WebViewManager and a web view from the container and binds them, and
 * later calls go to that manager. Activity results are offered to registered callbacks in order.
 * The back key is used to leave full screen or go back in page history before the host sees it.
 */
package com.alnetor.platform.basic.webview.helper;

import android.content.Intent;
import android.view.KeyEvent;

import com.alnetor.platform.basic.webview.IActivityResultCallback;
import com.alnetor.platform.basic.webview.ISupportWebViewContainer;
import com.alnetor.platform.basic.webview.WebViewManager;
import com.alnetor.platform.basic.webview.core.ExpandWebView;

import java.util.ArrayList;

public class WebViewDelegate {

    protected WebViewManager webViewManager;
    private ISupportWebViewContainer mWebContainer;

    /**
     * Callbacks waiting for a result, in registration order; a callback is removed only when it
     * handles a result.
     */
    private ArrayList<IActivityResultCallback> callbacks;

    public WebViewDelegate(){
        callbacks = new ArrayList<>();
    }

    public void registerResultCallback(IActivityResultCallback callback) {
        callbacks.add(callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityResultCallback callback : callbacks){
            // The first callback that claims the result is removed and the method returns at once,
            // so one result reaches at most one callback.
            if(callback.dispatchActivityResultCallback(requestCode, resultCode, data)){
                callbacks.remove(callback);
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化Web容器
     * @param mWebContainer 需要继承 ISupportWebViewContainer
     */
    public void setUpWebViewContainer(ISupportWebViewContainer mWebContainer){
        this.mWebContainer = mWebContainer;

        //获取默认的WebViewManager 需要重写该方法
        this.webViewManager = this.mWebContainer.initWebViewManager();

        //初始化WebView 需要重写该方法
        ExpandWebView webView = this.mWebContainer.initWebView();

        // If the web view is null, setup ends with a NullPointerException before the manager is
        // bound.
        if(null != this.mWebContainer && null!= webView){
            this.webViewManager.setWebViewContainer(this.mWebContainer, webView);
        }else {
            //必须要同时指定WebContainer和WebView
            throw new NullPointerException();
        }
    }


    public void loadUrl(String url) {
        if(null != this.webViewManager){
            this.webViewManager.loadUrl(url);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. For example, a first back press in full screen closes the
        // full view, the next one steps back in page history, and with no history left false lets
        // the host close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != this.webViewManager) {
            if (this.webViewManager.isFullScreen()) {
                this.webViewManager.hideFullView(this.mWebContainer.getAppActivity());
                return true;
            }
            if (this.webViewManager.canGoBack()) {
                this.webViewManager.goBack();
                return true;
            }

        }

        return false;
    }

    public void onDestroy() {
        if(null != this.webViewManager){
            this.webViewManager.onDestroy();
        }

        // Dropping the container reference means this delegate no longer holds on to the host once
        // it is destroyed.
        if(null != this.mWebContainer){
            this.mWebContainer = null;
        }
    }

    public void onResume() {
        if(null !=this.webViewManager){
            this.webViewManager.onResume();
        }
    }

    public void onPause() {
        if(null != this.webViewManager){
            this.webViewManager.onPause();
        }
    }

}
