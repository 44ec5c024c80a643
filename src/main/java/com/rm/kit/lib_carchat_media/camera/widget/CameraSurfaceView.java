/*
 * Wraps the legacy android.hardware.Camera API in a SurfaceView that previews, takes photos,
 * records MP4 video and focuses where the user taps. Creating the surface opens the camera chosen
 * by mFaceCamera, sizes the picture and preview to the view, starts the preview and autofocus,
 * then calls the listener. Recording runs in a fixed order: configMediaRecorder (directly or
 * through switchToRecord), startRecord to unlock the camera and start, then recordFinish to stop,
 * release the recorder and lock the camera again. The shared parameters object is reused and
 * rewritten by openCamera, doAutoFocus and focusOnTouch.
 */
package com.rm.kit.lib_carchat_media.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.rm.kit.lib_carchat_media.camera.activity.strategy.Camera2Strategy;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String TAG = "CameraSurfaceView";
    /**
     * Read by getDisplayOrientation and setMediaRecorderAngle, so it must name the camera that is
     * actually open.
     */
    public int mFaceCamera = CameraInfo.CAMERA_FACING_BACK;
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private Camera.Size mPictureSize;
    /**
     * Cached from the camera in openCamera; the focus callback in doAutoFocus replaces it with the
     * camera's current parameters.
     */
    private Parameters parameters = null;
    private MediaRecorder mMediaRecorder;
    private String mVideoPath;
    private CameraSurfaceViewListener cameraSurfaceViewListener;
    /**
     * Once set it is never cleared here, so the view is resized at most once in its lifetime.
     */
    private boolean isResizeSurface = false;
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Created with the constructing thread's looper, so startRecordTimer runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Camera focus and metering areas use a fixed -1000..1000 grid over the preview, whatever the
     * view's pixel size.
     */
    private static final int MAX_AREA_POSITION = 1000;
    private static final int MIN_AREA_POSITION = -1000;
    private Size mVideoSize;
    /**
     * Returns the recorder to its idle state after an error; exceptions from the reset are only
     * printed.
     */
    private MediaRecorder.OnErrorListener mOnErrorListener = (mr, what, extra) -> {
        try {
            if (mr != null) {
                mr.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    /**
     * Supplies the maximum recording time read in configMediaRecorder, so it must be set before
     * recording is configured.
     */
    private Camera2Strategy strategy;

    public void setStrategy(Camera2Strategy strategy) {
        this.strategy = strategy;
    }


    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setFocusable(true);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.setKeepScreenOn(true);
        // Registering this view as its own callback makes the surface's lifecycle open and close
        // the camera.
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Failures here only show a toast, and the preview stays blank.
            openCamera(mFaceCamera);
        } catch (Exception e) {
            MediaToast.showToast(getContext(), "摄像头打开失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void openCamera(int openCameraType) throws Exception {
        // Releasing any open camera first lets the same method serve both the first open and a
        // switch of facing.
        closeCamera();
        mCamera = Camera.open(openCameraType);
        parameters = mCamera.getParameters();
        // Parameters are applied before the preview starts, because the preview size cannot change
        // while it runs.
        initParameters();
        mCamera.setDisplayOrientation(getDisplayOrientation());
        try {
            mCamera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
        }
        mCamera.startPreview();
        // Autofocus is started only after startPreview, since the camera accepts focus requests
        // only while a preview is running.
        doAutoFocus();
        if (cameraSurfaceViewListener != null) {
            cameraSurfaceViewListener.onInitCamera();
        }
    }

    public int getDisplayOrientation() {
        int degrees = 0;
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) getContext();
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(mFaceCamera, info);
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the result is reversed; for example sensor
            // orientation 270 at rotation 0 gives 270, then (360 - 270) % 360 = 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // mCompensate
        } else {  // back-facing
            // Back camera example: sensor orientation 90 and display rotation 90 give (90 - 90 +
            // 360) % 360 = 0.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    private void initParameters() {
        parameters.setPictureFormat(ImageFormat.JPEG);
        // Both sizes are derived from the view's current width and height, so the view must
        // already be laid out.
        mPreviewSize = getOptimalSize(parameters.getSupportedPreviewSizes(), this.getWidth(), this.getHeight());
        mPictureSize = getOptimalSize(parameters.getSupportedPictureSizes(), this.getWidth(), this.getHeight());
        parameters.setPictureSize(mPictureSize.width, mPictureSize.height);
        parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);

        // Autofocus is set only if the camera lists it, or setParameters could reject it.
        if (parameters.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
        }

        try {
            mCamera.setParameters(parameters);
        } catch (Exception e1) {
        }
    }

    private Camera.Size getOptimalSize(List<Camera.Size> aspectRatios, int width, int height) {
        // Camera sizes are landscape while the view is portrait, so the view's height/width is
        // compared with each size's width/height; a 1080x1920 view gives 1920/1080 ≈ 1.778. An
        // empty list throws on get(0).
        double targetRatio = (double) height / width;
        Camera.Size optimalSize = aspectRatios.get(0);
        double minDiff = Math.abs((double) aspectRatios.get(0).width / aspectRatios.get(0).height - targetRatio);
        for (Camera.Size size : aspectRatios) {
            double ratio = (double) size.width / size.height;
            //尺寸与视图宽高（对调后）一致 直接跳出循环 返回数据
            if (size.width == height && size.height == width) {
                // A size equal to the view with its sides swapped (1920x1080 for a 1080x1920 view)
                // wins outright.
                optimalSize = size;
                break;
            } else {
                //比例不同 进行高宽对比 好取一个宽高都比较合适的数据
                if (minDiff > Math.abs(ratio - targetRatio)) {
                    // Otherwise the size whose ratio is nearest the target is kept; on a tie the
                    // earlier size stays.
                    minDiff = Math.abs(ratio - targetRatio);
                    optimalSize = size;
                }
            }
        }
        // Second pass: among sizes with the same minimal ratio difference, pick the one whose
        // height is nearest the view's width, so the resolution also fits the view.
        int impliedDiff = Math.abs(optimalSize.height - width);
        if (impliedDiff != 0) {
            for (Camera.Size size : aspectRatios) {
                if (minDiff == Math.abs((double) size.width / size.height - targetRatio)) {
                    if (impliedDiff > Math.abs(size.height - width)) {
                        impliedDiff = Math.abs(size.height - width);
                        optimalSize = size;
                    }
                }
            }
        }
        //显然上面循环适配出来的两个尺寸比例是相同的
        if (minDiff != 0) {
            // When the ratio is not exact the surface is resized to match the chosen size, passing
            // height and width swapped into portrait order.
            resizeLayout(optimalSize.height, optimalSize.width);
        }
        return optimalSize;
    }

    /**
     * 适配SurfaceView的宽高
     */
    public void resizeLayout(int mPreviewWidth, int mPreviewHeight) {
        // Only the first call has any effect; later calls from video-size selection return here.
        if (isResizeSurface) {
            return;
        }
        isResizeSurface = true;

        // Example: preview width 720 on a 1080-pixel screen gives mWidth 1080 and mHeight 1080 *
        // 1280 / 720 = 1920.
        if (mPreviewWidth < getScreenWidth(getContext())) {
            mWidth = getScreenWidth(getContext());
            mHeight = (mWidth * mPreviewHeight / mPreviewWidth);
        } else {
            mWidth = mPreviewWidth;
            mHeight = mPreviewHeight;
        }
        // The surface buffer takes the preview size itself, whatever mWidth and mHeight were
        // computed as.
        getHolder().setFixedSize(mPreviewWidth, mPreviewHeight);

        requestLayout();
    }

    private int getScreenWidth(final Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize includes system bars; older platforms only offer getSize, which leaves them
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    private void doAutoFocus() {
        try {
            // Sizes are reapplied together with the focus mode so that one setParameters call
            // keeps the whole configuration.
            parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
            parameters.setPictureSize(mPictureSize.width, mPictureSize.height);
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
        }
        // The camera calls this back once; on success it cancels the finished focus pass and
        // switches to continuous focus, which then tracks the scene without further calls.
        mCamera.autoFocus((success, camera) -> {
            if (success) {
                try {
                    camera.cancelAutoFocus();
                    parameters = camera.getParameters();
                    parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // The camera must be released while the surface still exists, or the preview would
            // draw to a destroyed surface.
            closeCamera();

            if (holder != null) {
                holder.getSurface().release();
            }
        } catch (Exception e) {
        }
    }

    public void setCameraSurfaceViewListener(CameraSurfaceViewListener cameraSurfaceViewListener) {
        this.cameraSurfaceViewListener = cameraSurfaceViewListener;
    }

    public int getCurrentCameraFace() {
        return mFaceCamera;
    }

    public void takePhoto(final Camera.PictureCallback onPictureTaken) {
        if (null != mCamera) {
            try {
                // JPEG data reaches onPictureTaken; the camera stops its preview after a picture,
                // and nothing here restarts it.
                mCamera.takePicture(null, null, onPictureTaken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The camera must be unlocked before MediaRecorder can use it; recordFinish locks it again. A
     * recorder is configured only when none exists, and stopRecord clears it. The orientation hint
     * is set before prepare. Only IOException yields false, after the recorder is released and the
     * camera locked again; other exceptions reach the caller.
     */
    public boolean startRecord(float currentOrientation) throws Exception {
        if (null != mCamera) {
            mCamera.unlock();
        }

        if (mMediaRecorder == null) {
            configMediaRecorder();
        }

        setMediaRecorderAngle(currentOrientation);

        try {
            // Videos go to DCIM/CarChatVideo on external storage, with a millisecond timestamp in
            // the file name.
            File fileDir = new File(Environment.getExternalStorageDirectory(), "DCIM");
            fileDir = new File(fileDir, "CarChatVideo");

            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            File videoFile = new File(fileDir, "video_" + System.currentTimeMillis() + ".mp4");
            mVideoPath = videoFile.getAbsolutePath();

            if (videoFile.exists()) {
                videoFile.delete();
            }

            mMediaRecorder.setOutputFile(mVideoPath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // The listener's timer starts 500 ms after recording begins; recordFinish and
            // onDetachedFromWindow remove this pending call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cameraSurfaceViewListener != null) {
                        cameraSurfaceViewListener.startRecordTimer();
                    }
                }
            }, 500);

        } catch (IOException e) {
            recordFinish();
            return false;
        }
        return true;
    }

    public String stopRecord() {
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop throws if too little was recorded; the error is swallowed so
                // the recorder is still released below.
                mMediaRecorder.stop();
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setPreviewDisplay(null);
            } catch (Exception e) {
            }
            mMediaRecorder.release();
            // Clearing the field makes the next startRecord build a fresh recorder.
            mMediaRecorder = null;
        }
        // Returns the latest path even if stopping failed; before any recording it is null.
        return mVideoPath;
    }

    public String recordFinish() throws Exception {
        // Dropping the pending timer start keeps the listener from being told recording began
        // after it has ended.
        handler.removeCallbacksAndMessages(null);
        stopRecord();

        if (null != mCamera) {
            // Locking hands the camera back from MediaRecorder to this view, so preview and photo
            // calls work again.
            mCamera.lock();
        }
        return mVideoPath;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public void closeCamera() {
        if (null != mCamera) {
            // The preview is stopped before release, and the field is cleared so later calls see
            // no open camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setMediaRecorderAngle(float currentOrientation) {
        int iAngle = (int) (currentOrientation);
        // Device orientation is turned into a video rotation by adding 90; for example 0 gives 90
        // and 270 gives 0. The fraction is truncated first.
        iAngle = (iAngle + 90) % 360;

        // For the front camera, 90 and 270 are swapped, because its image is mirrored; 0 and 180
        // are used unchanged.
        if (mFaceCamera == CameraInfo.CAMERA_FACING_FRONT) {
            // 前置镜像旋转，所以对调一下
            if (iAngle == 90) {
                mMediaRecorder.setOrientationHint(270);
            } else if (iAngle == 270) {
                mMediaRecorder.setOrientationHint(90);
            } else {
                mMediaRecorder.setOrientationHint(iAngle);
            }

        } else {
            mMediaRecorder.setOrientationHint(iAngle);
        }
    }

    /**
     * MediaRecorder requires this order: camera and sources, then output format, then encoders,
     * bit rate and size, then preview surface. Any exception, including a missing strategy, is
     * only printed.
     */
    public void configMediaRecorder() {
        try {
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }

            // Reset returns a reused recorder to its initial state so the setters below are
            // accepted.
            mMediaRecorder.reset();
            mMediaRecorder.setCamera(mCamera);

            mMediaRecorder.setOnErrorListener(mOnErrorListener);
            // Reaching the maximum duration only tells the listener; stopping is left to that
            // listener.
            mMediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what
                        && cameraSurfaceViewListener != null) {
                    cameraSurfaceViewListener.autoStopRecordTimer();
                }

            });

            //最长录制时长
            mMediaRecorder.setMaxDuration(strategy.addTimeRestrict());
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 2 * 1024 * 1024 gives 2,097,152 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            // A null list means the camera has no separate video sizes, so the preview size is
            // used.
            if (parameters.getSupportedVideoSizes() == null) {
                mMediaRecorder.setVideoSize(mPreviewSize.width, mPreviewSize.height);
            } else {
                // Video size uses the same ratio matching as the preview, but does not resize the
                // surface again because resizeLayout has already run.
                mVideoSize = getOptimalSize(parameters.getSupportedVideoSizes(), this.getWidth(), this.getHeight());
                mMediaRecorder.setVideoSize(mVideoSize.width, mVideoSize.height);
            }
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw screen coordinates are used, so taps map correctly only when the view starts at the
     * screen's top-left corner. An open camera is required.
     */
    public void focusOnTouch(MotionEvent event) {
        Rect focusRect = calculateTapArea(event.getRawX(), event.getRawY(), 1f);
        Rect meteringRect = calculateTapArea(event.getRawX(), event.getRawY(), 1.5f);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Areas are set only if the camera supports at least one; the weights 500 and 600 lie in
        // the API's 1..1000 range.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusList = new ArrayList<>();
            Camera.Area focusArea = new Camera.Area(focusRect, 500);
            focusList.add(focusArea);

            parameters.setFocusAreas(focusList);
        }

        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringList = new ArrayList<>();
            Camera.Area meteringArea = new Camera.Area(meteringRect, 600);
            meteringList.add(meteringArea);
            parameters.setMeteringAreas(meteringList);
        }

        try {
            mCamera.setParameters(parameters);
        } catch (Exception e) {
        }
        autoFocus();
    }

    private Rect calculateTapArea(float x, float y, float coefficient) {
        float focusAreaSize = 200;
        // Focus area 200 units per side; metering uses 1.5 times that, which gives 300.
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();

        // Maps a pixel to the -1000..1000 grid; on a 1080x1920 view, a tap at (540, 960) gives (0,
        // 0), a focus rect of (-100, -100, 100, 100) and a metering rect of (-150, -150, 150,
        // 150).
        int centerX = (int) (x / getWidth() * 2000 - 1000);
        int centerY = (int) (y / getHeight() * 2000 - 1000);

        // Clamping keeps edge taps valid; x = 1080 gives centerX 1000, so left is 900 and right
        // stays 1000.
        int left = clamp(centerX - areaSize / 2);
        int top = clamp(centerY - areaSize / 2);
        int right = clamp(centerX + areaSize / 2);
        int bottom = clamp(centerY + areaSize / 2);

        RectF oval = new RectF(left, top, right, bottom);

        return new Rect(Math.round(oval.left), Math.round(oval.top), Math.round(oval.right), Math.round(oval.bottom));
    }

    private int clamp(int x) {
        if (x > MAX_AREA_POSITION) {
            return MAX_AREA_POSITION;
        }
        if (x < MIN_AREA_POSITION) {
            return MIN_AREA_POSITION;
        }
        return x;
    }

    private void autoFocus() {
        if (mCamera == null) {
            return;
        }
        // The focus result is ignored; this only runs one focus pass over the newly set areas.
        mCamera.autoFocus((success, mCamera) -> {
        });
    }

    /**
     * Releases the recorder so the camera can take pictures again.
     */
    public void switchToPhoto() {
        stopRecord();
    }

    /**
     * Preparing the recorder here lets startRecord skip configuration, since a recorder already
     * exists.
     */
    public void switchToRecord() {
        configMediaRecorder();
    }

    /**
     * mFaceCamera is changed before openCamera because getDisplayOrientation reads it. If opening
     * fails it is restored and its camera, which openCamera closed, is opened again.
     */
    public void changeCameraFace() {
        int oldFace = mFaceCamera;
        if (mFaceCamera == CameraInfo.CAMERA_FACING_BACK) {
            mFaceCamera = CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mFaceCamera = CameraInfo.CAMERA_FACING_BACK;
        }


        try {
            openCamera(mFaceCamera);
        } catch (Exception e) {
            MediaToast.showToast(getContext(), "摄像头打开失败");
            mFaceCamera = oldFace;
            try {
                openCamera(mFaceCamera);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * onInitCamera follows each successful openCamera, startRecordTimer fires 500 ms after
     * recording starts, and autoStopRecordTimer fires when the maximum duration is reached.
     */
    public interface CameraSurfaceViewListener {
        void onInitCamera();

        void startRecordTimer();

        void autoStopRecordTimer();
    }

}
