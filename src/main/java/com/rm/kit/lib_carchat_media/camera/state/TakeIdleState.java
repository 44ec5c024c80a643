/*
 * A capture state that ignores every call: mode switch, face switch, shooting, retry and focus all
 * do nothing. Its doFocus overrides the base, so not even the focus indicator shows. Lifecycle
 * registration, setDegrees and onPause still come from the base class.
 */
package com.rm.kit.lib_carchat_media.camera.state;

import android.graphics.Point;
import android.view.MotionEvent;

import com.rm.kit.lib_carchat_media.camera.activity.ChatCamera2Activity;
import com.rm.kit.lib_carchat_media.camera.mvp.presenter.ChatCameraPresenter;
import com.rm.kit.lib_carchat_media.camera.widget.CameraSurfaceView;

public class TakeIdleState extends BaseTakeState {
    public TakeIdleState(CameraSurfaceView cameraSurfaceView, ChatCameraPresenter chatCameraPresenter, ChatCamera2Activity activity) {
        super(cameraSurfaceView, chatCameraPresenter, activity);
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void switchFaceCamera() {

    }

    @Override
    public void take() {

    }

    @Override
    public void doFocus(Point focusPoint, MotionEvent event) {

    }

    @Override
    public void retryCamera() {

    }
}
