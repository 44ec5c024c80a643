/*
 * One no-argument callback, callback, invoked with no data.
 */
package com.rm.kit.video.cameralibrary.listener;

public interface ResultListener {
    void callback();
}
