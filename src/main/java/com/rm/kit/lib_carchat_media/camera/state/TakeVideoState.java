/*
 * Video capture state in which take toggles between starting and finishing a recording.
 * isRecording decides which branch take runs, and isRecorded marks a finished recording so onPause
 * keeps it. Finishing stops the timer, then a background task measures the file. The task either
 * deletes a too-short clip or closes the camera and hands the path and duration to the activity.
 * retryCamera and switchMode reset both flags.
 */
package com.rm.kit.lib_carchat_media.camera.state;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Pair;

import com.rm.kit.lib_carchat_media.camera.CameraConstants;
import com.rm.kit.lib_carchat_media.camera.activity.ChatCamera2Activity;
import com.rm.kit.lib_carchat_media.camera.mvp.presenter.ChatCameraPresenter;
import com.rm.kit.lib_carchat_media.camera.widget.CameraDialog;
import com.rm.kit.lib_carchat_media.camera.widget.CameraSurfaceView;
import com.rm.kit.lib_carchat_media.picker.utils.ArouterServiceUtil;
import com.rm.kit.lib_carchat_media.picker.utils.LibCarChatMediaUtils;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

import java.io.File;

public class TakeVideoState extends BaseTakeState {
    private boolean isRecording;
    private boolean isRecorded;
    private AsyncTask<Void, Void, Pair<String, Long>> task;

    public TakeVideoState(CameraSurfaceView cameraSurfaceView, ChatCameraPresenter chatCameraPresenter, ChatCamera2Activity activity) {
        super(cameraSurfaceView, chatCameraPresenter, activity);
    }

    @Override
    public void switchMode() {
        isRecording = false;
        isRecorded = false;
        cameraSurfaceView.switchToRecord();
        activity.switchToRecordView();
        activity.turnScrollerAndButton(CameraConstants.CAMERA_TYPE_RECORD);
    }

    @Override
    public void switchFaceCamera() {
        cameraSurfaceView.changeCameraFace();
        cameraSurfaceView.switchToRecord();
    }

    @Override
    public void onPause() {
        // 当录制时退出当前activity时，delete录制中的文件
        if (!isRecorded) {
            // This also runs when no recording was started, since isRecorded is false then too;
            // any path that stopRecord returns is deleted.
            retryCamera();
            String path = cameraSurfaceView.stopRecord();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void retryCamera() {
        isRecording = false;
        isRecorded = false;
        activity.switchToRecordView();
    }

    @Override
    public void take() {
        // Start branch: it is refused with a dialog during a VoIP or phone call. If startRecord
        // returns false, isRecording stays false and nothing else happens. If startRecord throws,
        // the flags reset and a toast is shown.
        if (!isRecording) {
            isRecorded = false;
            if (ArouterServiceUtil.isVoipCalling()||phoneIsInUse()) {
                CameraDialog.showOnlyConfirmDialog(cameraSurfaceView.getContext(), "视频录制失败，请结束语音通话后再试。", "我知道了",
                        (v, dialog) -> dialog.dismiss());
                return;
            }
            try {
                isRecording = cameraSurfaceView.startRecord(degrees);
                if (isRecording) {
                    chatCameraPresenter.startRecord();
                }
            } catch (Exception e) {
                retryCamera();
                MediaToast.showToast(activity, "视频录制失败");
            }
        } else {
            String finalVideoPath;
            try {
                // If finishing throws, isRecording stays true, so the next take tries to finish
                // again.
                finalVideoPath = cameraSurfaceView.recordFinish();
            } catch (Exception e) {
                MediaToast.showToast(activity, "视频录制结束失败");
                return;
            }
            activity.stopRecordTimer();

            isRecorded = true;
            // An empty path resets the state and stops the recorder without starting the duration
            // task.
            if (TextUtils.isEmpty(finalVideoPath)) {
                retryCamera();
                cameraSurfaceView.stopRecord();
                return;
            }
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
                task = null;
            }
            this.task = new AsyncTask<Void, Void, Pair<String, Long>>() {
                @Override
                protected Pair<String, Long> doInBackground(Void... voids) {
                    long duration = LibCarChatMediaUtils.getVideoDuration(finalVideoPath, new MediaMetadataRetriever(), new MediaPlayer());
                    // Clips shorter than 600, in the unit getVideoDuration returns, are deleted
                    // and reported as too short.
                    if (duration < 600L) {
                        File file = new File(finalVideoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        return null;
                    }
                    return new Pair<>(finalVideoPath, duration);
                }

                @Override
                protected void onPostExecute(Pair<String, Long> pair) {
                    super.onPostExecute(pair);
                    if (pair == null || pair.first == null || pair.second == null) {
                        MediaToast.showToast(activity, "视频时间太短");
                        retryCamera();
                    } else {
                        // On success isRecording stays true until retryCamera or switchMode clears
                        // it.
                        cameraSurfaceView.closeCamera();
                        activity.setVideo(pair.first, pair.second);
                    }
                }
            }.execute();
        }
    }

    @Override
    public void release() {
        super.release();
        // Cancels an unfinished duration task so its onPostExecute does not reach a destroyed
        // activity.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            task = null;
        }
    }

    public boolean phoneIsInUse() {
        // Returns true while the system reports an ongoing phone call.
        TelecomManager tm = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
        return tm.isInCall();
    }

}
