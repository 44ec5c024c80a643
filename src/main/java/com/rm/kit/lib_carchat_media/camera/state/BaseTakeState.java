/*
 * Shared base of the capture states: it keeps the surface view, presenter, activity and latest
 * rotation, and ties itself to the activity lifecycle. The constructor registers the state as an
 * observer so release runs on ON_DESTROY. Subclasses extend release to cancel their own background
 * work.
 */
package com.rm.kit.lib_carchat_media.camera.state;

import android.graphics.Point;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.rm.kit.lib_carchat_media.camera.activity.ChatCamera2Activity;
import com.rm.kit.lib_carchat_media.camera.mvp.presenter.ChatCameraPresenter;
import com.rm.kit.lib_carchat_media.camera.widget.CameraSurfaceView;

public abstract class BaseTakeState implements TakeState, LifecycleObserver {
    protected float degrees;
    protected CameraSurfaceView cameraSurfaceView;
    protected ChatCamera2Activity activity;
    protected ChatCameraPresenter chatCameraPresenter;

    public BaseTakeState(CameraSurfaceView cameraSurfaceView, ChatCameraPresenter chatCameraPresenter, ChatCamera2Activity activity) {
        this.cameraSurfaceView = cameraSurfaceView;
        this.chatCameraPresenter = chatCameraPresenter;
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    @Override
    public void doFocus(Point focusPoint, MotionEvent event) {
        // Shows the focus indicator at the touch point first, then asks the camera to focus from
        // the same touch event.
        activity.startFocus(focusPoint);
        cameraSurfaceView.focusOnTouch(event);
    }

    @Override
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (activity != null) {
            // Unregisters from the lifecycle this state joined in the constructor.
            activity.getLifecycle().removeObserver(this);
        }
    }
}
