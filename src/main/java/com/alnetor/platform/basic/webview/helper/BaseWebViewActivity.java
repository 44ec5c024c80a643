/*
 * Base activity for web pages that hands its web view work to a WebViewDelegate. The delegate is
 * built in setUpView, where it asks this activity for its manager and web view. It then receives
 * resume, pause, back key, activity result and destroy events until onDestroy releases it.
 */
package com.alnetor.platform.basic.webview.helper;

import android.content.Intent;
import android.view.KeyEvent;

import com.alnetor.lib.base.BaseAppActivity;
import com.alnetor.platform.basic.webview.IActivityResultCallback;
import com.alnetor.platform.basic.webview.ISupportWebViewContainer;

public abstract class BaseWebViewActivity extends BaseAppActivity implements ISupportWebViewContainer {

    protected WebViewDelegate delegate;

    @Override
    protected void setUpView() {
        super.setUpView();
        delegate = new WebViewDelegate();
        delegate.setUpWebViewContainer(this);
    }

    @Override
    public void loadUrl(String url) {
        if(null != this.delegate){
            this.delegate.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != this.delegate){
            this.delegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != this.delegate){
            this.delegate.onPause();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(null != this.delegate){
            // The delegate takes the back key when it leaves full screen or steps back in page
            // history; otherwise the activity's default handling runs.
            if(this.delegate.onKeyDown(keyCode,event)){
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void registerResultCallback(IActivityResultCallback callback) {
        if(null != this.delegate){
            this.delegate.registerResultCallback(callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that a registered callback can claim the result.
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if(null != this.delegate){
            // The delegate is torn down before super.onDestroy, and nulled so that any later
            // forwarding call skips it.
            this.delegate.onDestroy();
            this.delegate = null;
        }

        super.onDestroy();
    }

}
