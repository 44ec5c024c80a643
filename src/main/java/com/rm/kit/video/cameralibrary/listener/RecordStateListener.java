/*
 * Signals recording start, end with elapsed time, and cancel; the activity only logs the end.
 */
package com.rm.kit.video.cameralibrary.listener;

public interface RecordStateListener {
    void recordStart();

    void recordEnd(long recordTime);

    void recordCancel();

}
