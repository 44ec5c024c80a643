package com.rm.kit.lib_carchat_media.camera.state;

import android.graphics.Point;
import android.view.MotionEvent;

/**
 * One mode of the camera page (idle, photo, video); the presenter forwards every action to the
 * current state.
 */
public interface TakeState {

    void setDegrees(float degrees);

    void take();

    void switchMode();

    void switchFaceCamera();

    void retryCamera();

    void doFocus(Point focusPoint, MotionEvent event);

    void onPause();
}
