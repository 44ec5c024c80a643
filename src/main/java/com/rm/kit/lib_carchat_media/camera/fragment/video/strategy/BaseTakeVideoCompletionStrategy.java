/*
 * Shared logic for previewing a recorded video: it plays the file named by the "data" argument on
 * the layout's video_view surface, toggles play and pause, and on send either registers the file
 * with MediaStore and delivers it, or warns that it is too large. initView must run first, because
 * it creates the Handler, MediaPlayer and listeners that every other method uses. Player state
 * follows the surface: surfaceCreated loads or resumes, surfaceDestroyed pauses or resets, and
 * onDetach releases. Subclasses supply the layout and the play-button and footer views through
 * setPlayState, showFootContainer and videoViewClick.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.video.strategy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.CameraConstants;
import com.rm.kit.lib_carchat_media.camera.MediaCameraCompletionListener;
import com.rm.kit.lib_carchat_media.camera.fragment.video.CarChatTakeVideoCompletionFragment;
import com.rm.kit.lib_carchat_media.camera.widget.CameraVideoView;
import com.rm.kit.lib_carchat_media.picker.utils.ArouterServiceUtil;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

import java.io.File;
import java.io.IOException;

public abstract class BaseTakeVideoCompletionStrategy implements TakeVideoCompletionStrategy
        , MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {



    private String videoPath;
    private int duration;

    /**
     * Whether playback was running when the surface was last destroyed; surfaceCreated reads it to
     * resume rather than reload the file.
     */
    private boolean playing;

    private MediaPlayer mediaPlayer;
    private CameraVideoView videoView;
    private Bundle arguments;
    /**
     * Carries the delayed footer hide; cancelTimer clears everything pending on it.
     */
    private Handler handler;
    private CarChatTakeVideoCompletionFragment carChatTakeVideoCompletionFragment;


    @Override
    public void initView(CarChatTakeVideoCompletionFragment carChatTakeVideoCompletionFragment) {
        handler = new Handler();
        this.carChatTakeVideoCompletionFragment = carChatTakeVideoCompletionFragment;
        arguments = carChatTakeVideoCompletionFragment.getArguments();
        // Path of the recorded file and its duration; duration goes unchanged to MediaStore and to
        // either send target.
        videoPath = arguments.getString("data");
        duration = arguments.getInt("duration");

        mediaPlayer = new MediaPlayer();
        // Needs the fragment's view to exist already.
        videoView = carChatTakeVideoCompletionFragment.getView().findViewById(R.id.video_view);
        // Loading the file waits for surfaceCreated, once the player has a surface to draw on.
        videoView.getHolder().addCallback(this);
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // 开始渲染画面后清除背景色
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
        });
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        videoView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Any pending auto-hide is dropped first. When paused, the footer is simply shown.
            // While playing, the footer is toggled and a new hide is posted, so a footer revealed
            // during playback disappears after 2000 ms.
            cancelTimer();
            if (!mediaPlayer.isPlaying()) {
                showFootContainer(View.VISIBLE);
                return;
            }
            videoViewClick();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFootContainer(View.GONE);
                    cancelTimer();
                }
            }, 2000L);

        });
    }

    @Override
    public void onDetach() {
        cancelTimer();
        releaseMediaPlayer();

    }

    /**
     * 重拍
     */
    protected void retryTake() {
        MediaCameraCompletionListener completionListener =
                carChatTakeVideoCompletionFragment.getMediaCameraCompletionListener();
        if (completionListener != null) {
            completionListener.retryTake();
        }
    }


    /**
     * 播放and暂停
     */
    protected void goPlayVideo() {
        // Pausing marks the paused state and cancels a pending hide; starting marks the playing
        // state and hides the footer at once.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // true means not playing; subclasses map it to the play button's selected state.
            setPlayState(true);
            cancelTimer();
        } else {
            mediaPlayer.start();
            setPlayState(false);
            showFootContainer(View.GONE);
        }
    }



    /**
     * Removes every pending callback and message on the handler, not only the auto-hide runnable.
     */
    final void cancelTimer() {
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Runs only while videoView is set, and nulls both fields afterwards, so a second call does
     * nothing.
     */
    private void releaseMediaPlayer() {
        if (videoView != null) {
            mediaPlayer.release();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            videoView.setOnClickListener(null);
            videoView = null;
            mediaPlayer = null;
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        cancelTimer();
        setPlayState(true);
        showFootContainer(View.VISIBLE);
        // This checks the player passed in, which shadows the field.
        if (mediaPlayer != null) {
            // Rewinds to 1 ms, so the next start plays from the beginning.
            mediaPlayer.seekTo(1);

        }

    }

    public abstract void videoViewClick();
    /**
     * 点击发送
     */
    protected void send() {
        // With no path there is nothing to send, so the tap is ignored.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Intent resultIntent = new Intent();
        String cid = arguments.getString("conversationId");
        resultIntent.putExtra("conversationId", cid);
        File file = new File(videoPath);
        long size = file.length();
        // 31457280 bytes is 30 MiB. A file of 31457281 bytes only gets a toast, and the screen
        // stays open. A missing file has length 0 and takes the else branch.
        if (file.exists() && size > 31457280L) {
            // 超过视频最大限制只保存本地
            MediaToast.showToast(carChatTakeVideoCompletionFragment.getActivity(),
                    "大小超过限制，将保存至本地");
        } else {
            // 保存至系统
            String name = videoPath.substring(videoPath.lastIndexOf('/') + 1);
            // name is the part after the last '/', so /a/v.mp4 gives v.mp4; it fills both TITLE
            // and DISPLAY_NAME.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, videoPath);
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.VideoColumns.SIZE, size);
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, name);
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
            ContentResolver resolver = carChatTakeVideoCompletionFragment.getActivity().getContentResolver();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // The Uri of the inserted row is not kept; registration happens before the video is
            // delivered.
            resolver.insert(uri, values);

            // With a conversation id, the video is sent through ArouterServiceUtil. Otherwise the
            // path and duration return to the caller under RESULT_CAMERA_VIDEO. In both cases the
            // activity then finishes.
            if (!TextUtils.isEmpty(cid)) {
                ArouterServiceUtil.sendMsgWithVideo(cid, videoPath, duration);
            } else {
                resultIntent.putExtra("video", videoPath);
                resultIntent.putExtra("duration", duration);
                carChatTakeVideoCompletionFragment.getActivity().setResult(CameraConstants.RESULT_CAMERA_VIDEO
                        , resultIntent);
            }
            carChatTakeVideoCompletionFragment.getActivity().finish();
        }
    }

    private void insertMediaStoreVideo(String videoPath, long duration) {
        String name = videoPath.substring(videoPath.lastIndexOf('/'));
        long size = new File(videoPath).length();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, videoPath);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.SIZE, size);
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        ContentResolver resolver = carChatTakeVideoCompletionFragment.getActivity().getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        resolver.insert(uri, values);
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The surface is attached on every creation. If playback was running when it was last
        // destroyed, it resumes. Otherwise the player, fresh or reset by surfaceDestroyed, is
        // loaded synchronously and parked at 1 ms.
        mediaPlayer.setSurface(surfaceHolder.getSurface());
        if (playing) {
            mediaPlayer.start();
        } else {
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(1);
            } catch (IOException e) {
                MediaToast.showToast(carChatTakeVideoCompletionFragment.getActivity(),
                        "视频预览失败");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The saved state decides how surfaceCreated restores: a playing player is only paused and
        // keeps its source, while an idle one is reset and must be loaded again.
        playing = mediaPlayer.isPlaying();
        if (playing) {

            mediaPlayer.pause();
        } else {
            mediaPlayer.reset();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false makes MediaPlayer go on to call onCompletion, which resets the controls.
        return false;
    }

    /**
     * Called with true whenever playback is paused or has finished, and with false when it starts.
     */
    public abstract void setPlayState(boolean play);

    public  abstract  void showFootContainer(int visibility);
}
