/*
 * Receives the result string of a certificate application.
 */
package com.valberio.connectkit.deviceconnect.callback;

public interface ReqApplyCertCallback {
    /**
     * 申请凭证回调
     */
    void onResultCallback(String result);
}
