// Stand-in for the Hyphenate IM SDK (not served): result callback of an SDK call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
