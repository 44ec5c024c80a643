/*
 * Routes camera screen actions to the current TakeState, and routes camera surface callbacks back
 * to the attached view. The state object does the capture work, while the presenter keeps only
 * that state and the last rotation. A state must be set through setTakeState or switchMode, and a
 * view must be attached, before any forwarding method runs.
 */
package com.rm.kit.lib_carchat_media.camera.mvp.presenter;

import android.graphics.Point;
import android.view.MotionEvent;

import com.rm.kit.lib_carchat_media.camera.mvp.contract.ChatContract;
import com.rm.kit.lib_carchat_media.camera.state.TakeState;
import com.rm.kit.lib_carchat_media.camera.widget.CameraSurfaceView;

public class ChatCameraPresenter extends ChatContract.BaseChatCamera2Presenter implements CameraSurfaceView.CameraSurfaceViewListener {
    private float degrees;
    private TakeState takeState;

    public void setTakeState(TakeState takeState) {
        this.takeState = takeState;
    }

    @Override
    public void start(float degrees) {
        this.degrees = degrees;
        takeState.setDegrees(degrees);
        takeState.take();
    }

    public void startRecord() {
        mView.startRecordView();
    }

    @Override
    public void switchFaceCamera() {
        takeState.switchFaceCamera();
    }

    @Override
    public void switchMode(TakeState state) {
        // The state is replaced before switchMode is called, so the new state's switchMode runs
        // and later calls go to it.
        this.takeState = state;
        takeState.switchMode();
    }

    @Override
    public void retryCamera() {
        takeState.retryCamera();
    }

    @Override
    public void destroyCamera() {

    }

    @Override
    public void doFocus(Point point, MotionEvent event) {
        takeState.doFocus(point, event);
    }

    @Override
    public void onPause() {
        takeState.onPause();
    }

    @Override
    public void onInitCamera() {
        mView.onInitCamera();
    }

    @Override
    public void startRecordTimer() {
        mView.startRecordTimer();
    }

    @Override
    public void autoStopRecordTimer() {
        // Reuses the degrees saved by the last start; if TakeVideoState is already recording,
        // take() follows its finish branch and ends the recording.
        start(degrees);
        mView.stopRecordTimer();
    }
}
