/*
 * Hosts a camera view that takes a photo on tap or records a video on long press, and hands the
 * result back to the calling activity through setResult before finishing. A photo is saved as a
 * JPEG and returned under "photo". A video no larger than VIDEO_MAX_SIZE is returned under "video"
 * with its "duration"; a larger one is first compressed on a new thread while a non-cancelable
 * loading dialog is shown. A recording sent for trimming opens the editor screen, and its
 * RESULT_CAMERA_VIDEO answer re-enters the same sendVideo path through onActivityResult.
 * Compression subscriptions are collected in a CompositeDisposable that onDestroy disposes, and
 * the lifecycle methods also forward events to the camera view and to NBS tracing hooks.
 */
package com.rm.kit.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.video.cameralibrary.R;
import com.rm.kit.video.cameralibrary.listener.ErrorListener;
import com.rm.kit.video.cameralibrary.listener.JCameraListener;
import com.rm.kit.video.cameralibrary.listener.RecordStateListener;
import com.rm.kit.video.cameralibrary.util.FileUtil;
import com.rm.kit.video.cameralibrary.util.PictureMediaScannerConnection;
import com.rm.kit.video.cameralibrary.view.JCameraView;
import com.rm.kit.video.silicompressorr.SiliCompressor;
import com.rm.kit.video.videoeditor.utils.ExtractVideoInfoUtil;
import com.rm.kit.widget.loading.LoadingDialog;
import com.rm.lib.basemodule.base.BaseAppActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoCameraActivity extends BaseAppActivity {

    public NBSTraceUnit _nbs_trace;
    JCameraView jCameraView;
    /**
     * Replaced on every sendVideo or compressVideo call, so it always reads metadata of the most
     * recent path.
     */
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    /**
     * Dimensions in displayed orientation, written on the main thread before the compression task
     * reads them.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;
    private LoadingDialog loadingDialog;

    /**
     * Holds compression subscriptions so a destroyed activity stops receiving their results.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.video_activity_camera;
    }

    @Override
    protected void setUpView() {
        super.setUpView();


        // Recordings are written to the same directory that compressVideo later uses for its
        // output.
        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(FileUtil.getPath());


        //设置视频录制最短时间
        jCameraView.setMinDuration(2000);
        //设置视频录制最大时间
        jCameraView.setDuration(15000);

        //拍照和录像都可以
        jCameraView.setFeatures(259);
        jCameraView.setTip("轻触拍照，长按摄像");
        // The short-recording tip mirrors the 2000 ms minimum and 15000 ms maximum set above.
        jCameraView.setRecordShortTip("录制时间2~15秒");
        //设置视频质量
        jCameraView.setMediaQuality(1600000);

        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //打开Camera失败回调
                LogUtils.e("CJT", "camera error");
                // Result code 103 with an empty intent tells the caller the camera could not be
                // opened.
                Intent intent = new Intent();
                VideoCameraActivity.this.setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                ToastUtils.showShort("给点录音权限可以?");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmaps(bitmap, 100, Bitmap.CompressFormat.JPEG, getContentResolver());
                // send ignores an empty path, so if saving the bitmap yields none the screen stays
                // open.
                send(path);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                if (FileUtils.getFileLength(url) <= VideoRouterConstants.VIDEO_MAX_SIZE) {
                    // The limit is 10 × 1024 × 1024 = 10485760 bytes; a 9 MB file is returned as
                    // is, while a 12 MB file goes through compressVideo first.
                    sendVideo(url);
                } else {
                    compressVideo(url);
                }
            }

            @Override
            public void recordSuccessToTailor(String url, Bitmap firstFrame) {
                // The editor is started for a result with REQUEST_CAMERA and tagged with CAMERA as
                // its source; its answer is handled in onActivityResult.
                ARouter.getInstance().build(VideoRouterConstants.VIDEO_ACTIVITY_EDITOR).withString(VideoRouterConstants.VIDEO_PATH, url).withString(VideoRouterConstants.VIDEO_FROM, VideoRouterConstants.CAMERA).navigation(VideoCameraActivity.this, VideoRouterConstants.REQUEST_CAMERA);
            }

            @Override
            public void captureSuccessToTailor(Bitmap bitmap) {

            }
        });
        // Finishing here without setResult leaves the caller with Android's default canceled
        // result.
        jCameraView.setLeftClickListener(() -> finish());
        jCameraView.setRightClickListener(() -> ToastUtils.showShort("Right"));

        jCameraView.setRecordStateListener(new RecordStateListener() {
            @Override
            public void recordStart() {

            }

            @Override
            public void recordEnd(long recordTime) {
                // Recording state is only logged; start and cancel do nothing.
                Log.e("录制状态回调", "录制时长：" + recordTime);
            }

            @Override
            public void recordCancel() {

            }
        });


    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the bars are hidden in sticky immersive mode, including the navigation
            // bar; older versions only hide the status bar. Applying this on every onStart hides
            // the bars again after returning from the editor.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The camera view follows the activity's resume and pause.
        jCameraView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first keeps a running compression from calling sendVideo on a destroyed
        // activity; dismissing avoids leaving the dialog's window attached.
        unsubscribe();
        dismissZipLoading();
    }

    /**
     * Registers the photo with the media scanner and returns it with RESULT_CAMERA_PHOTO; an empty
     * path sets no result and does not finish.
     */
    public void send(String path) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(path)) {
            new PictureMediaScannerConnection(this, path);
            intent.putExtra("photo", path);
            setResult(VideoRouterConstants.RESULT_CAMERA_PHOTO, intent);
            finish();
        }
    }

    /**
     * The duration comes from the file's metadata string parsed as a long; a value that is not
     * numeric throws NumberFormatException.
     */
    protected void sendVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(path);

        new PictureMediaScannerConnection(this, path);

        Intent intent = new Intent();
        intent.putExtra("video", path);
        final long mVideoDuration = Long.parseLong(mExtractVideoInfoUtil.getVideoLength());
        intent.putExtra("duration", mVideoDuration);
        setResult(VideoRouterConstants.RESULT_CAMERA_VIDEO, intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so a RESULT_CAMERA_VIDEO answer must carry an intent
        // with the "video" extra.
        if (requestCode == VideoRouterConstants.REQUEST_CAMERA && resultCode == VideoRouterConstants.RESULT_CAMERA_VIDEO) {
            String videoPath = data.getStringExtra("video");
            sendVideo(videoPath);
        }

    }


    //------------------视频压缩---------------------
    private void compressVideo(String srcPath) {
        // For a 90 or 270 degree rotation width and height are swapped, so a 1920×1080 file tagged
        // 90 degrees becomes width 1080, height 1920.
        showZipLoading();
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(srcPath);
        final int degree = mExtractVideoInfoUtil.getVideoDegree();
        if (degree == 90 || degree == 270) {
            mOriginalWidth = mExtractVideoInfoUtil.getVideoHeight();
            mOriginalHeight = mExtractVideoInfoUtil.getVideoWidth();
        } else {
            mOriginalWidth = mExtractVideoInfoUtil.getVideoWidth();
            mOriginalHeight = mExtractVideoInfoUtil.getVideoHeight();
        }
        String filePath = FileUtil.getPath();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                // Each side is reduced by 3, then scaled to fit the screen width and then the
                // screen height, and odd values are rounded up to even. For 1440×2560 on a
                // 1080×2160 screen: width 1437 exceeds 1080, so height = (int)(2557 / 1.3306 − 3)
                // = 1918 and width = 1077, which rounds to 1078, giving 1078×1918.
                int width = mOriginalWidth - 3;
                int height = mOriginalHeight - 3;
                float screenWidth = ScreenUtils.getScreenWidth();
                if (width > screenWidth) {
                    height = (int) (height / (width / screenWidth) - 3);
                    width = (int) (screenWidth - 3);
                }
                float screenHeight = ScreenUtils.getScreenHeight();
                if (height > screenHeight) {
                    width = (int) (width / (height / screenHeight) - 3);
                    height = (int) (screenHeight - 3);
                }
                // Video encoders using 4:2:0 chroma subsampling need even frame dimensions.
                width = width % 2 != 0 ? width + 1 : width;
                height = height % 2 != 0 ? height + 1 : height;
                // 900000 is the target bitrate passed to the compressor, which returns the output
                // file path.
                String path = SiliCompressor.with(VideoCameraActivity.this).compressVideo(srcPath, filePath, width, height, 900000);
                emitter.onNext(path);
            } catch (Exception e) {
                // After onError the emitter ignores the following onComplete, as RxJava's create
                // contract requires.
                dismissZipLoading();
                emitter.onError(e);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering each subscription lets unsubscribe cancel a compression
                        // still in progress.
                        subscribe(d);
                    }

                    @Override
                    public void onNext(String filePath) {
                        LogUtils.e(TAG_3, "compressVideo---onSuccess：" + filePath);
                        dismissZipLoading();
                        ToastUtils.showShort("视频压缩成功");
                        // On success the oversized original is deleted, and sendVideo returns the
                        // compressed file and finishes.
                        FileUtil.deleteFile(srcPath);
                        sendVideo(filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e(TAG_3, "compressVideo---onError:" + e.toString());
                        dismissZipLoading();
                        // On failure the screen stays open and the original recording is kept.
                        ToastUtils.showShort("视频压缩失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    //----------------RxJava取消订阅--------------------
    public void subscribe(Disposable d) {
        mDisposables.add(d);
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so this is meant
     * only for teardown.
     */
    public void unsubscribe() {
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables.clear();
        }
    }

    /**
     * The dialog is created once and reused; it cannot be cancelled, so the user cannot dismiss it
     * while compression runs.
     */
    private void showZipLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show("视频压缩中");
    }

    private void dismissZipLoading() {
        // The null check covers onDestroy when no compression was ever started.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This and the lifecycle overrides below only wrap the super calls with NBS tracing hooks.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
