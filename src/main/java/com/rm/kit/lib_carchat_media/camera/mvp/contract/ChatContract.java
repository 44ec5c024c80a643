/*
 * Pairs the camera screen's callbacks with the abstract presenter that drives them. The presenter
 * receives user actions (shoot, switch face, switch mode, retry, focus, pause) and hands them on.
 * The view methods let the presenter and the capture states start the record view, switch layouts,
 * show focus, and deliver photo or video results.
 */
package com.rm.kit.lib_carchat_media.camera.mvp.contract;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Pair;
import android.view.MotionEvent;

import com.rm.kit.lib_carchat_media.camera.state.TakeState;

public interface ChatContract {

    public interface ChatCamera2View extends BaseView {
        void startRecordTimer();

        /**
         * 自动停止录制任务
         */
        void stopRecordTimer();

        void onInitCamera();

        void startRecordView();

        void switchToRecordView();

        void switchToPhotoView();

        void startFocus(Point point);

        /**
         * Callers in this document pass CameraConstants.CAMERA_TYPE_CAPTURE or
         * CameraConstants.CAMERA_TYPE_RECORD.
         */
        void turnScrollerAndButton(int offset);

        void setPhoto(Pair<String, Bitmap> pair);

        void setVideo(String path, long duration);
    }

    public abstract class BaseChatCamera2Presenter extends BasePresenter<ChatCamera2View> {
        public abstract void start(float degrees);

        public abstract void switchFaceCamera();

        public abstract void switchMode(TakeState state);

        public abstract void retryCamera();

        /**
         * 销毁camera
         */
        public abstract void destroyCamera();

        public abstract void doFocus(Point point, MotionEvent event);

        public abstract void onPause();
    }
}
