/*
 * Reports camera failure and missing audio permission as two separate callbacks.
 */
package com.rm.kit.video.cameralibrary.listener;

public interface ErrorListener {
    void onError();
    void AudioPermissionError();
}
