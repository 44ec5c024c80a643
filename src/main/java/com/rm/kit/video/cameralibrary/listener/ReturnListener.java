/*
 * One no-argument callback, onReturn, with no data passed.
 */
package com.rm.kit.video.cameralibrary.listener;

public interface ReturnListener {

    void onReturn();

}
