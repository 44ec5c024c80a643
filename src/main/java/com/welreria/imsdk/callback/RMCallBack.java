/*
 * Reports an operation's success, its error code and message, or progress.
 */
package com.welreria.imsdk.callback;

public interface RMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
