/*
 * Callbacks for taking a photo, zooming, and a recording's start, short, end and error events.
 */
package com.rm.kit.video.cameralibrary.listener;

public interface CaptureListener {

    //拍照
    void takePictures();

    void recordZoom(float zoom);

    void recordError();

    void recordStart();

    void recordShort(long time);

    void recordEnd(long time);

}
