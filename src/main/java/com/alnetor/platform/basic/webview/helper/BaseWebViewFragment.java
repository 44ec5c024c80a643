/*
 * Fragment version of the web activity base. It builds a WebViewDelegate in initView and maps
 * visibility changes to the delegate's resume and pause, so a hidden fragment pauses its page. The
 * delegate lives until onDestroyView; after that every forwarding method does nothing.
 */
package com.alnetor.platform.basic.webview.helper;

import android.content.Intent;
import android.view.KeyEvent;

import com.alnetor.lib.base.BaseAppFragment;
import com.alnetor.platform.basic.webview.IActivityResultCallback;
import com.alnetor.platform.basic.webview.ISupportWebViewContainer;

public abstract class BaseWebViewFragment extends BaseAppFragment implements ISupportWebViewContainer{

    protected WebViewDelegate delegate;

    @Override
    protected void initView() {
        super.initView();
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
    public void onSupportVisible() {
        super.onSupportVisible();
        if(null != this.delegate){
            this.delegate.onResume();
        }
    }

    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        if(null != this.delegate){
            this.delegate.onPause();
        }
    }

    /**
     * A fragment gets no key events from the framework, so this runs only when the host activity
     * calls it. It returns false when there is no delegate, so the host can handle the key itself.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return  null != this.delegate && this.delegate.onKeyDown(keyCode, event);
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
        if(null != this.delegate){
            this.delegate.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onDestroyView() {
        if(null != this.delegate){
            // Tied to the view's lifetime rather than the fragment's, because the web view belongs
            // to the view being destroyed.
            this.delegate.onDestroy();
            this.delegate = null;
        }

        super.onDestroyView();
    }

}
