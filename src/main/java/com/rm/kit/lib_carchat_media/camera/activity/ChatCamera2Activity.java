/*
 * setUpView reads the extras and finds the views. setUpData relies on those views to build the
 * presenter, the surface strategy and the photo and video TakeState objects. setUpListener routes
 * taps, swipes and mode buttons to the presenter. The presenter calls back through ChatCamera2View
 * to apply the starting mode, move the UI into and out of recording, run the timer and hand over
 * results. The recording flag and currentState are shared by all these paths: while recording,
 * mode changes and face switching are ignored. A result replaces the preview with a fragment in
 * fl_completion, and showCamera removes it and restores the controls.
 */
package com.rm.kit.lib_carchat_media.camera.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.camera.AngleUtil;
import com.rm.kit.lib_carchat_media.camera.CameraDetector;
import com.rm.kit.lib_carchat_media.camera.MediaCameraCompletionListener;
import com.rm.kit.lib_carchat_media.camera.factory.CameraStrategyFactory;
import com.rm.kit.lib_carchat_media.camera.fragment.photo.CarChatTakePhotoCompletionFragment;
import com.rm.kit.lib_carchat_media.camera.fragment.video.CarChatTakeVideoCompletionFragment;
import com.rm.kit.lib_carchat_media.camera.mvp.contract.ChatContract;
import com.rm.kit.lib_carchat_media.camera.mvp.presenter.ChatCameraPresenter;
import com.rm.kit.lib_carchat_media.camera.state.TakePhotoState;
import com.rm.kit.lib_carchat_media.camera.state.TakeState;
import com.rm.kit.lib_carchat_media.camera.state.TakeVideoState;
import com.rm.kit.lib_carchat_media.camera.widget.CameraButton;
import com.rm.kit.lib_carchat_media.camera.widget.CameraScroller;
import com.rm.kit.lib_carchat_media.camera.widget.CameraSurfaceView;
import com.rm.kit.lib_carchat_media.camera.widget.ChatFocusImageView;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

import java.util.Locale;

/**
 * Camera page at /rm_widget_media/camera/activity. Extras: "FROM_KEY" (the calling source, picks
 * the strategies), "CAMERA_TAKE_MODEL" (0 photo and video, 1 photo only, 2 video only) and an
 * optional "conversationId". A taken photo or video is shown in a completion fragment, which
 * sends it (result 110 with "photo", 111 with "video" and "duration") or asks to take again.
 */
public class ChatCamera2Activity extends BaseTouchActivity implements ChatContract.ChatCamera2View,
        MediaCameraCompletionListener {

    /**
     * Matched in onRequestPermissionsResult to tell this prompt apart from other requests.
     */
    private static final int REQUEST_PERMISSION = 0x11;
    /**
     * All three must be granted: hasPermissions fails on the first missing one, and the page
     * closes if any of them is still denied after the prompt.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CameraSurfaceView cameraSurfaceView;
    private ChatFocusImageView focusImageView;
    private CameraScroller cameraScroller;
    private CameraButton cameraButton;
    private ImageView switchFaceView;
    private TextView recordTimeView;
    private View bottomLayout;

    private ChatCameraPresenter presenter;
    private TakeState photoState;
    private TakeState videoState;
    private TakeState currentState;
    private CameraDetector cameraDetector;
    /**
     * The latest device angle from the sensor listener, updated only while resumed and passed to
     * presenter.start on each button tap.
     */
    private float degrees;

    private int fromKey;
    private int takeModel;
    /**
     * Makes onInitCamera apply the starting mode only on the first camera open. Later opens only
     * restore record mode when video is current.
     */
    private boolean modeApplied;
    /**
     * True from startRecordView until switchToRecordView or switchToPhotoView. It blocks mode
     * changes and the front/back camera switch.
     */
    private boolean recording;

    /**
     * Created on the activity's thread, so the timer runnable updates recordTimeView on the UI
     * thread.
     */
    private final Handler timerHandler = new Handler();
    private long recordStartTime;
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Elapsed whole seconds, e.g. 75,400 ms gives 75 and shows 01:15. Minutes are not
            // capped at 59, so 3,600 s shows 60:00.
            long seconds = (System.currentTimeMillis() - recordStartTime) / 1000;
            recordTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            // Reschedules itself each second until stopRecordTimer or onDestroy removes it. The
            // text is always recomputed from recordStartTime, so late ticks do not accumulate
            // error.
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int setLayoutResourceID() {
        return R.layout.lib_carchat_media_activity_chat_camera2;
    }

    @Override
    protected float getMoveXDistance() {
        return DEFAULT_X_DISTANCE;
    }

    @Override
    protected void setUpView() {
        // Missing extras read as 0.
        fromKey = getIntent().getIntExtra("FROM_KEY", 0);
        takeModel = getIntent().getIntExtra("CAMERA_TAKE_MODEL", 0);

        cameraSurfaceView = $(R.id.camera_surface_view);
        focusImageView = $(R.id.camera_focus);
        cameraScroller = $(R.id.camera_scroller);
        cameraButton = $(R.id.camera_button);
        switchFaceView = $(R.id.camera_switch);
        recordTimeView = $(R.id.camera_record_time);
        bottomLayout = $(R.id.camera_bottom_layout);

        // The photo/video switch is only offered when both are allowed.
        cameraScroller.setVisibility(takeModel == LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_PHOTO_VIDEO ? View.VISIBLE : View.GONE);
        // Stays hidden until startRecordTimer shows it.
        recordTimeView.setVisibility(View.GONE);
    }

    @Override
    protected void setUpData() {
        // The presenter is also the surface view's listener, so surface events reach it and come
        // back here through ChatCamera2View.
        presenter = new ChatCameraPresenter();
        presenter.attachView(this);
        cameraSurfaceView.setStrategy(CameraStrategyFactory.camera2Strategy(fromKey));
        cameraSurfaceView.setCameraSurfaceViewListener(presenter);
        photoState = new TakePhotoState(cameraSurfaceView, presenter, this);
        videoState = new TakeVideoState(cameraSurfaceView, presenter, this);
        // Only the video-only model starts in video mode; every other model starts in photo mode.
        currentState = takeModel == LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_VIDEO ? videoState : photoState;
        // Sets which state receives actions; the mode itself is applied later, in onInitCamera,
        // once the camera is open.
        presenter.setTakeState(currentState);
        cameraDetector = new CameraDetector(this);

        // Setup continues even when permissions are missing; the result is handled in
        // onRequestPermissionsResult.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    @Override
    protected void setUpListener() {
        // The scroller reports swipes through MoveListener, which moveToLeft and moveToRight turn
        // into changeState calls.
        cameraScroller.setMoveListener(this);
        // Each tap starts a take with the latest sensor angle; what the tap does depends on the
        // current TakeState.
        cameraButton.setOnClickListener(v -> presenter.start(degrees));
        switchFaceView.setOnClickListener(v -> {
            // Ignored while recording, so the camera is never swapped mid-video.
            if (!recording) {
                presenter.switchFaceCamera();
            }
        });
        $(R.id.camera_close).setOnClickListener(v -> finish());
        $(R.id.camera_mode_photo).setOnClickListener(v -> changeState(photoState));
        $(R.id.camera_mode_video).setOnClickListener(v -> changeState(videoState));
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this page's request is checked. Because hasPermissions rechecks all three, a single
        // denied permission closes the page.
        if (requestCode == REQUEST_PERMISSION && !hasPermissions()) {
            MediaToast.showToast(this, "请打开相机、麦克风和存储权限");
            finish();
        }
    }

    private void changeState(TakeState state) {
        // Skipped while recording, when the state is already current, or when the model is not
        // photo-and-video, so a single-mode page never leaves its starting state.
        if (recording || state == currentState || takeModel != LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_PHOTO_VIDEO) {
            return;
        }
        // currentState changes first, so onInitCamera and later changeState calls already see the
        // new mode.
        currentState = state;
        presenter.switchMode(state);
    }

    @Override
    public void moveToLeft() {
        // A left swipe selects video and a right swipe selects photo; both go through
        // changeState's guards.
        changeState(videoState);
    }

    @Override
    public void moveToRight() {
        changeState(photoState);
    }

    @Override
    protected void clickPoint(Point point, MotionEvent event) {
        // Taps above the controls focus the camera there.
        if (bottomLayout == null || point.y < bottomLayout.getTop()) {
            // With a null bottomLayout every tap focuses; the presenter gets both the point and
            // the raw event.
            presenter.doFocus(point, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so degrees keeps its last value while paused.
        cameraDetector.register(values -> degrees = AngleUtil.getSensorAngle(values[0], values[1]));
    }

    @Override
    protected void onPause() {
        // The sensor stops first, then the presenter pauses, then the base class.
        cameraDetector.unRegister();
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending timer post, so the runnable cannot touch views after destroy.
        timerHandler.removeCallbacksAndMessages(null);
        presenter.detachView();
        cameraSurfaceView.closeCamera();
        super.onDestroy();
    }

    // ---- ChatCamera2View ----

    @Override
    public void onInitCamera() {
        if (!modeApplied) {
            // The starting mode is set up once the camera is open, so the recorder can use it.
            modeApplied = true;
            presenter.switchMode(currentState);
        } else if (currentState == videoState) {
            // On later opens in video mode, the surface is put back into record mode; photo mode
            // needs nothing more.
            cameraSurfaceView.switchToRecord();
        }
    }

    @Override
    public void startRecordView() {
        // Hides the scroller and face switch for the whole recording, in addition to the checks on
        // the recording flag.
        recording = true;
        cameraButton.turnRecordStatus(true);
        cameraScroller.setVisibility(View.GONE);
        switchFaceView.setVisibility(View.GONE);
    }

    @Override
    public void startRecordTimer() {
        // Wall-clock start time that every timer tick measures from.
        recordStartTime = System.currentTimeMillis();
        recordTimeView.setText("00:00");
        recordTimeView.setVisibility(View.VISIBLE);
        // Removing first prevents a second runnable chain if the timer is started twice; the first
        // tick comes after a full second.
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    @Override
    public void stopRecordTimer() {
        timerHandler.removeCallbacks(timerRunnable);
        recordTimeView.setVisibility(View.GONE);
    }

    @Override
    public void switchToRecordView() {
        // Recording has ended: the flag is cleared, the timer stopped and the live preview
        // restored.
        recording = false;
        stopRecordTimer();
        showCamera();
        cameraButton.turnRecordStatus(false);
    }

    @Override
    public void switchToPhotoView() {
        // Photo mode never runs the timer, so only the flag, the preview and the button are reset.
        recording = false;
        showCamera();
        cameraButton.turnRecordStatus(false);
    }

    @Override
    public void startFocus(Point point) {
        focusImageView.startFocus(point);
    }

    @Override
    public void turnScrollerAndButton(int offset) {
        // The scroller turns only in the model where it is shown; the button turns in every model.
        if (takeModel == LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_PHOTO_VIDEO) {
            cameraScroller.turnCamera(offset);
        }
        cameraButton.turnCamera(offset);
    }

    @Override
    public void setPhoto(Pair<String, Bitmap> pair) {
        // A null pair or an empty path means saving failed: a toast is shown and the camera
        // restarts for another take. The bitmap half of the pair is not used.
        if (pair == null || TextUtils.isEmpty(pair.first)) {
            MediaToast.showToast(this, "照片保存失败");
            presenter.retryCamera();
            return;
        }
        Bundle bundle = baseArguments();
        // The completion fragments read different keys: photoPath for a photo, and data with
        // duration for a video.
        bundle.putString("photoPath", pair.first);
        CarChatTakePhotoCompletionFragment fragment = new CarChatTakePhotoCompletionFragment();
        fragment.setArguments(bundle);
        showCompletion(fragment);
    }

    @Override
    public void setVideo(String path, long duration) {
        Bundle bundle = baseArguments();
        bundle.putString("data", path);
        // Stored as an int by a cast.
        bundle.putInt("duration", (int) duration);
        CarChatTakeVideoCompletionFragment fragment = new CarChatTakeVideoCompletionFragment();
        fragment.setArguments(bundle);
        showCompletion(fragment);
    }

    // ---- MediaCameraCompletionListener ----

    @Override
    public void retryTake() {
        // Takes the same path as a failed photo save: the presenter restarts the camera.
        presenter.retryCamera();
    }

    private Bundle baseArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_KEY", fromKey);
        // Holds null when the extra is absent.
        bundle.putString("conversationId", getIntent().getStringExtra("conversationId"));
        return bundle;
    }

    /**
     * The preview surface is hidden while a result is shown; showing it again reopens the camera.
     */
    private void showCompletion(Fragment fragment) {
        cameraSurfaceView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // commitAllowingStateLoss still shows the result if it arrives after state is saved, but
        // the transaction can then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_completion, fragment)
                .commitAllowingStateLoss();
    }

    private void showCamera() {
        // Removes whatever fragment sits in fl_completion; when there is none, only the views are
        // restored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_completion);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        cameraSurfaceView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        switchFaceView.setVisibility(View.VISIBLE);
        // Shows the scroller again only in the model where setUpView offered it.
        if (takeModel == LibMediaKeyCodeConstants.CAMERA_TAKE_MODEL_PHOTO_VIDEO) {
            cameraScroller.setVisibility(View.VISIBLE);
        }
    }
}
