/*
 * Wraps one pending activity result and the completion handler that goes with it. A subclass
 * decides in onResultCallback whether a result belongs to it, using the stored handler. Once it
 * returns true the handler is dropped, so any later dispatch passes null.
 */
package com.alnetor.platform.basic.webview;

import android.content.Intent;

import com.alnetor.platform.basic.webview.core.CompletionHandler;

public abstract class IActivityResultCallback {

    private CompletionHandler callback;

    public void setCallback(CompletionHandler callback){
        this.callback = callback;
    }

    public abstract boolean onResultCallback(int requestCode, int resultCode, Intent data, CompletionHandler callback);

    public boolean dispatchActivityResultCallback(int requestCode, int resultCode, Intent data){
        if(onResultCallback(requestCode, resultCode, data, callback)){
            callback = null;
            return true;
        }

        return false;
    }
}
