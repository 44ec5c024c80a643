/*
 * Delivers a photo as a bitmap and a recording as a path with its first frame; VideoCameraActivity
 * sends recordSuccessToTailor to the editor.
 */
package com.rm.kit.video.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);
    void captureSuccessToTailor(Bitmap bitmap);
    void recordSuccess(String url,Bitmap firstFrame);
    void recordSuccessToTailor(String url,Bitmap firstFrame);
}
