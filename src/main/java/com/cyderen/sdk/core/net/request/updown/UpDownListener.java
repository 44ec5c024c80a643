/*
 * Callbacks that report an upload's or a download's start, percentage progress, success and
 * failure.
 */
package com.cyderen.sdk.core.net.request.updown;

public interface UpDownListener {

    /**
     * 开始
     */
    void onStart();

    /**
     * 百分比
     */
    void onPercent(int percent);

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFail();
}
