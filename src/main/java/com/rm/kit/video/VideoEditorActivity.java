/*
 * Lets the user choose a window of at most 15 s from a local video, preview it, and return the
 * result to the caller as a file path plus duration. Two readiness signals race: initParams reads
 * the video length on a background thread, and the frame size arrives when the MediaPlayer,
 * rebuilt each time the surface is created, is prepared; whichever finishes second calls
 * initEditVideo, guarded by isFirstInitMediaPlayer. initEditVideo builds the RangeSeekBar over the
 * visible window, starts thumbnail extraction that feeds the RecyclerView through MainHandler, and
 * starts playback. leftProgress, rightProgress and scrollPos are shared by the seek-bar and scroll
 * listeners, playback, the indicator animation and the 500 ms timer that pauses at the right edge.
 * On confirm a short, untouched, small video is returned as is; otherwise the selection is cut
 * and, when over 10 MiB, compressed first.
 */
package com.rm.kit.video;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.video.cameralibrary.R;
import com.rm.kit.video.cameralibrary.util.FileUtil;
import com.rm.kit.video.cameralibrary.util.PictureMediaScannerConnection;
import com.rm.kit.video.silicompressorr.SiliCompressor;
import com.rm.kit.video.videoeditor.adapter.TrimVideoAdapter;
import com.rm.kit.video.videoeditor.model.VideoEditInfo;
import com.rm.kit.video.videoeditor.utils.ExtractFrameWorkThread;
import com.rm.kit.video.videoeditor.utils.ExtractVideoInfoUtil;
import com.rm.kit.video.videoeditor.utils.VideoUtil;
import com.rm.kit.video.videoeditor.views.RangeSeekBar;
import com.rm.kit.video.videoeditor.views.RoundRecyclerView;
import com.rm.kit.video.videoeditor.views.VideoThumbSpacingItemDecoration;
import com.rm.kit.video.videoeffect.helper.MagicFilterType;
import com.rm.kit.video.videoeffect.utils.ConfigUtils;
import com.rm.kit.widget.loading.LoadingDialog;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 视频编辑类
 */
public class VideoEditorActivity extends BaseAppActivity implements SurfaceHolder.Callback {
    private static final String TAG = "VideoEditorActivity";
    /**
     * Width of the seek bar's range; longer videos get a scrollable thumbnail strip under a seek
     * bar limited to this span.
     */
    private static final long MAX_CUT_DURATION = 15 * 1000L;//单位:ms 毫秒
    /**
     * Passed to the seek bar through setMin_cut_time in initEditVideo.
     */
    private static final long MIN_CUT_DURATION = 2 * 1000L;//最小剪辑时间2s

    public NBSTraceUnit _nbs_trace;

    /**
     * 可视范围内的缩略图数量
     */
    private int MAX_COUNT_RANGE = 0;

    /**
     * Filled by injection in setUpView; initParams finishes the activity unless it names an
     * existing file.
     */
    public String videoPath;
    /**
     * Only the value "camera" is checked: it makes a successful cut delete the source file.
     */
    public String from;

    RelativeLayout mRlVideo;
    VideoView mVideoView;
    ImageView mIvPlay;
    RoundRecyclerView mRecyclerView;
    TextView mTvCancel;
    Button mTvComplete;

    ImageView mIvPosition;
    private TrimVideoAdapter videoEditAdapter;
    /**
     * Indicator animation started by anim; cancelled by videoPause and onDestroy.
     */
    private ValueAnimator animator;
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    /**
     * Video length in ms rounded to whole seconds by initParams; stays 0 until that background
     * read succeeds.
     */
    private long duration;
    private float averageMsPx;//每px所占用的ms毫秒
    private float averagePxMs;//每毫秒所占的px
    /**
     * Created in initEditVideo; its values are ms relative to the start of the visible window, not
     * to the video.
     */
    private RangeSeekBar seekBar;

    SurfaceHolder mSurfaceHolder;
    private MediaPlayer mMediaPlayer;
    /**
     * Frame size recorded in onPrepared; nonzero values tell initParams the player was prepared
     * first.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;
    LinearLayout seekBarLayout;

    /**
     * Single-thread timer owned by startTimer and stopTimer; null while stopped.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Absolute selection bounds in ms, i.e. seek-bar value plus scrollPos; playback restarts at
     * leftProgress and is paused at rightProgress.
     */
    private long leftProgress;
    private long rightProgress;
    /**
     * Ms of video scrolled past the left edge of the visible strip.
     */
    private long scrollPos = 0;
    private int mScaledTouchSlop;
    /**
     * Scroll distance recorded at the last step that passed the touch slop.
     */
    private int lastScrollX;
    /**
     * While true, a finished seek does not start playback; videoPause sets it, and the end of a
     * drag or scroll clears it just before the final seek.
     */
    private boolean isSeeking = true;
    /**
     * True when the last scroll step moved at least the touch slop, so tiny jitters neither pause
     * playback nor shift the window.
     */
    private boolean isOverScaledTouchSlop;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private LoadingDialog loadingDialog;
    /**
     * Lets initEditVideo run once, from whichever of the duration read or the player preparation
     * completes second.
     */
    private boolean isFirstInitMediaPlayer = true;

    /**
     * 20 dp side inset of the thumbnail strip; mMaxWidth is the screen width minus twice this.
     */
    private int margin;
    private int mMaxWidth;
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        // Pressing a thumb pauses, dragging seeks to the moved thumb so the frame previews that
        // edge, and releasing clears isSeeking before seeking to the start, so the seek-complete
        // listener resumes playback from there.
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            LogUtils.e(TAG, "-----minValue----->>>>>>" + minValue);
            LogUtils.e(TAG, "-----maxValue----->>>>>>" + maxValue);
            // Adds scrollPos to turn window-relative values into video time: a left thumb at 2000
            // with scrollPos 7500 gives leftProgress 9500.
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            LogUtils.e(TAG, "-----leftProgress----->>>>>>" + leftProgress);
            LogUtils.e(TAG, "-----rightProgress----->>>>>>" + rightProgress);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    LogUtils.e(TAG, "-----ACTION_DOWN---->>>>>>");
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtils.e(TAG, "-----ACTION_MOVE---->>>>>>");
                    isSeeking = true;
                    mMediaPlayer.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ?
                            leftProgress : rightProgress));
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtils.e(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isSeeking = false;
                    mMediaPlayer.seekTo((int) leftProgress);
                    break;
                default:
                    break;
            }
        }
    };
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // When the strip comes to rest, playback restarts from the new left edge through the
        // seek-complete listener; while it moves, playback pauses only if the last step passed the
        // touch slop.
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtils.e(TAG, "-------newState:>>>>>" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false;
                mMediaPlayer.seekTo((int) leftProgress);
            } else {
                isSeeking = true;
                if (isOverScaledTouchSlop) {
                    videoPause();
                }
            }
        }

        // Turns the strip's pixel offset into the ms offset scrollPos and shifts both selection
        // bounds by it.
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollX = getScrollxDistance();
            // Steps shorter than the touch slop return before lastScrollX is updated, so small
            // moves accumulate until they pass the slop.
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            LogUtils.e(TAG, "-------scrollX:>>>>>" + scrollX);
            // A distance of -margin is treated as the strip at its start, where the offset is
            // zero.
            if (scrollX == -margin) {
                scrollPos = 0;
                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
            } else {
                videoPause();
                // The margin is added so pixels count from the strip's start: with a 60 px margin,
                // averageMsPx 15.625 and scrollX 420 give (60 + 420) * 15.625 = 7500 ms.
                scrollPos = (long) (averageMsPx * (margin + scrollX));
                LogUtils.e(TAG, "-------scrollPos:>>>>>" + scrollPos);
                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
                LogUtils.e(TAG, "-------leftProgress:>>>>>" + leftProgress);
            }

            lastScrollX = scrollX;
        }
    };

    /**
     * Receives extracted thumbnails; it is created with the activity on the main thread, so its
     * messages are handled there.
     */
    private final MainHandler mUIHandler = new MainHandler(this);
    /**
     * Posted to the UI thread by UpdateRunnable because it touches the player and views.
     */
    private final Runnable updateRun = this::videoProgressUpdate;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.video_activity_editor;
    }

    /**
     * Injection must come first so videoPath is set before initParams checks it, and findViews
     * must create mVideoView before initSurfaceView takes its holder.
     */
    @Override
    protected void setUpView() {
        super.setUpView();

        ARouter.getInstance().inject(this);
        findViews();
        initParams();
        initSurfaceView();
    }

    /**
     * Built in code and inserted at index 0, so it is drawn below the container's other children;
     * -1 is MATCH_PARENT for both sizes.
     */
    private void initVideoView() {
        mVideoView = new VideoView(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(lp);
        mRlVideo.addView(mVideoView, 0);
    }

    private void findViews() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mIvPosition = findViewById(R.id.iv_position);
        seekBarLayout = findViewById(R.id.ll_seekBarLayout);
        mRlVideo = findViewById(R.id.rl_surface_view);
        initVideoView();
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvComplete = findViewById(R.id.tv_complete);
        mIvPlay = findViewById(R.id.iv_play);

        RxUtils.clicks(mTvComplete, 1000, view -> onConfirm());

        RxUtils.clicks(mTvCancel, 1000, view -> finish());

        // The play button toggles playback, while a tap on the video itself only pauses.
        RxUtils.clicks(mIvPlay, 1000, view -> {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    videoPause();
                } else {
                    videoStart();
                }
            }
        });

        RxUtils.clicks(mVideoView, 1000, view -> {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                videoPause();
            }
        });
    }

    private void initParams() {
        // A bad path toasts and finishes before any geometry or length read starts.
        if (!checkVideoPath()) {
            ToastUtils.showShort("视频文件路径有误");
            finish();
            return;
        }
        margin = UIUtils.dp2px(this, 20);
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(videoPath);
        // Visible strip width, e.g. 1080 - 2 * 60 = 960 px.
        mMaxWidth = ScreenUtils.getScreenWidth() - margin * 2;
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        //获取总时长，毫秒
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(mExtractVideoInfoUtil.getVideoLength());
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe(d);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // A non-numeric length goes to onError and leaves duration at 0, so
                            // the edit controls are never built.
                            duration = Long.parseLong(mExtractVideoInfoUtil.getVideoLength());
                        } catch (NumberFormatException e) {
                            onError(e);
                            return;
                        }
                        // Rounds half up to whole seconds: 14 600 ms gives 14.6 s, then 15, then
                        // 15 000 ms; 2 400 ms gives 2 000 ms.
                        float seconds = (float) duration / 1000f;
                        duration = (new BigDecimal(seconds)
                                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000);
                        LogUtils.e(TAG, "视频总时长：" + duration);

                        //时长如果获取不到或者没有获取视频宽高时，则不进行下一步操作
                        if (mOriginalWidth > 0 && mOriginalHeight > 0) {
                            // A known frame size here means the player prepared first, so this
                            // branch builds the edit controls and onPrepared will not.
                            isFirstInitMediaPlayer = false;
                            initEditVideo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "getVideoLength---onError:" + e.toString());
                        ToastUtils.showShort("获取视频时长失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * False for a null or empty path or one with no file behind it.
     */
    private boolean checkVideoPath() {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        return FileUtils.isFileExists(new File(videoPath));
    }

    @Override
    protected void setStatusBar() {
        // Hides the system bars for a full-screen editor.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fullScreen(true)
                .init();
    }

    /**
     * 初始化RecyclerView相关
     *
     * @param rangeWidth 缩略图数量
     */
    protected void initRecyclerView(int rangeWidth) {
        // Must run after initEditVideo sets MAX_COUNT_RANGE, which splits mMaxWidth into the
        // thumbnail width: 960 px over 10 gives 96 px, so that many thumbnails fill the visible
        // strip.
        mRecyclerView.addItemDecoration(new VideoThumbSpacingItemDecoration(margin, rangeWidth));
        mRecyclerView.setRoundRadius(UIUtils.dp2px(mRecyclerView.getContext(), 4));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videoEditAdapter = new TrimVideoAdapter(this, mMaxWidth / MAX_COUNT_RANGE, rangeWidth);
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    private void initSurfaceView() {
        // The player is created only once this surface exists (surfaceCreated) and torn down when
        // it goes (surfaceDestroyed).
        mSurfaceHolder = mVideoView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);
    }

    private void initMediaPlayer() {
        try {
            // Any previous player is released first, since this runs on every surface creation.
            resetMediaPlayer();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(videoPath);
            mMediaPlayer.setDisplay(mVideoView.getHolder());
            mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(false);
            // Sizing and first-time setup happen in this callback, once the frame size is known.
            mMediaPlayer.setOnPreparedListener(mp -> {
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();

                //视频宽高比
                float widthHeightRatio = (float) videoWidth / videoHeight;

                int rlVideoWidth = mRlVideo.getWidth();
                int rlVideoHeight = mRlVideo.getHeight();

                //视频原宽高比弄自适应宽高
                if (widthHeightRatio > (rlVideoWidth / (float) rlVideoHeight)) {
                    layoutParams.width = rlVideoWidth;
                    layoutParams.height = (int) (rlVideoWidth / widthHeightRatio);
                } else {
                    layoutParams.width = (int) (widthHeightRatio * rlVideoHeight);
                    layoutParams.height = rlVideoHeight;
                }
                mVideoView.setLayoutParams(layoutParams);

                mOriginalWidth = videoWidth;
                mOriginalHeight = videoHeight;

                LogUtils.e(TAG, "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
                // Playback resumes after a seek only when isSeeking is false, i.e. after a
                // finished drag or scroll, not after videoPause's own rewind.
                mp.setOnSeekCompleteListener(mp1 -> {
                    LogUtils.e(TAG, "------isSeeking-----" + isSeeking);
                    if (!isSeeking) {
                        videoStart();
                    }
                });
                //首次加载完毕且已获取时长时初始化剪辑控件，否则直接播放
                if (duration > 0 && isFirstInitMediaPlayer) {
                    isFirstInitMediaPlayer = false;
                    initEditVideo();
                } else {
                    videoStart();
                }
            });
            mMediaPlayer.prepare();
        } catch (Exception e) {
            // Any setup or prepare failure releases the half-built player and closes the editor.
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            ToastUtils.showShort("视频加载失败");
            finish();
        }
    }

    private void initEditVideo() {
        long rangeWidth = mMaxWidth;
        boolean isOVER_CUT_DURATION;//是否超过裁剪阈值
        // Thumbnails are 54 dp tall and keep the frame's aspect: 1080x1920 with a 162 px height
        // gives rate 11.85 and width 91 px, so a 960 px strip holds 10 of them.
        int unitHeight = UIUtils.dp2px(this, 54);
        float rate = ((float) mOriginalHeight / (float) unitHeight);
        int unitWidth = (int) ((float) mOriginalWidth / rate);
        int extractW = (mMaxWidth / unitWidth);
        MAX_COUNT_RANGE = extractW;

        final int thumbnailsCount;
        if (duration <= MAX_CUT_DURATION) {
            isOVER_CUT_DURATION = false;
            thumbnailsCount = extractW;
        } else {
            isOVER_CUT_DURATION = true;
            // Longer videos get proportionally more thumbnails so the visible 10 still span 15 s:
            // 30 000 ms gives 20 thumbnails and a 96 * 20 = 1920 px strip.
            extractW = (int) (duration * 1.0f / MAX_CUT_DURATION * MAX_COUNT_RANGE);
            rangeWidth = mMaxWidth / MAX_COUNT_RANGE * extractW;
            thumbnailsCount = extractW;
        }
        // The seek bar never spans more than MAX_CUT_DURATION; the rest of a longer video is
        // reached by scrolling the strip under it.
        if (isOVER_CUT_DURATION) {
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);
        } else {
            seekBar = new RangeSeekBar(this, 0L, duration);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(duration);
        }
        seekBar.setMin_cut_time(MIN_CUT_DURATION);//设置最小裁剪时间
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.addView(seekBar);

        LogUtils.e(TAG, "-------thumbnailsCount--->>>>" + thumbnailsCount);

        // Ms per strip pixel across the whole video, e.g. 30 000 / 1920 = 15.625; onScrolled uses
        // it to turn scroll distance into scrollPos.
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f;

        LogUtils.e(TAG, "-------rangeWidth--->>>>" + rangeWidth);
        LogUtils.e(TAG, "-------localMedia.getDuration()--->>>>" + duration);
        LogUtils.e(TAG, "-------averageMsPx--->>>>" + averageMsPx);

        // Frames come back one by one through mUIHandler; the adapter they need is created below,
        // before the main thread can handle any of them.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(unitWidth, unitHeight, mUIHandler,
                videoPath, 0, duration, thumbnailsCount);

        mExtractFrameWorkThread.start();

        leftProgress = 0;
        rightProgress = isOVER_CUT_DURATION ? MAX_CUT_DURATION : duration;
        // Pixels per ms within the visible window, e.g. 960 / 15 000 = 0.064; anim uses it to
        // place the indicator.
        averagePxMs = (mMaxWidth * 1.0f / (rightProgress - leftProgress));
        LogUtils.e(TAG, "------averagePxMs----:>>>>>" + averagePxMs);
        initRecyclerView(thumbnailsCount);
        videoStart();
    }

    private int getScrollxDistance() {
        // Assumes equal item widths: item 3 of width 96 whose left edge is at -20 gives 3 * 96 +
        // 20 = 308. Returns 0 when nothing is laid out.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            if (firstVisibleChildView != null) {
                int itemWidth = firstVisibleChildView.getWidth();
                return (position) * itemWidth - firstVisibleChildView.getLeft();
            }
        }
        return 0;
    }

    private void anim() {
        LogUtils.e(TAG, leftProgress + "--anim--onProgressUpdate---->>>>>>>" + mMediaPlayer.getCurrentPosition());
        // Slides the indicator from the left to the right selection edge over exactly the
        // selection's length in ms, so it keeps pace with playback.
        if (mIvPosition.getVisibility() == View.GONE) {
            mIvPosition.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvPosition.getLayoutParams();
        // Subtracting scrollPos maps video time back into the window: a selection of 2000 to 15
        // 000 ms at 0.064 px/ms with a 60 px margin runs from 188 px to 1020 px less half the
        // indicator width.
        int start = (int) (margin + (leftProgress - scrollPos) * averagePxMs);
        int end = (int) (margin + (rightProgress - scrollPos) * averagePxMs) - mIvPosition.getWidth() / 2;
        animator = ValueAnimator.ofInt(start, end)
                .setDuration(rightProgress - scrollPos - (leftProgress - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            layoutParams.leftMargin = (int) animation.getAnimatedValue();
            mIvPosition.setLayoutParams(layoutParams);
        });
        animator.start();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        initMediaPlayer();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        resetMediaPlayer();
    }

    private void startTimer() {
        // Replaces any running timer with one that checks the position every 500 ms from now, so
        // playback can pass rightProgress by up to that interval.
        stopTimer();
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        scheduledExecutorService.scheduleAtFixedRate(new UpdateRunnable(this), 0, 500, TimeUnit.MILLISECONDS);
    }

    private void stopTimer() {
        if (scheduledExecutorService != null) {
            // Interrupts the periodic task; the field is then cleared so the next startTimer
            // builds a fresh executor.
            scheduledExecutorService.shutdownNow();
        }
        scheduledExecutorService = null;
    }

    private void videoStart() {
        // The leading pause rewinds to leftProgress with isSeeking set, so playback always starts
        // at the selection's start and that rewind does not call back into here. Needs a non-null
        // player.
        videoPause();
        LogUtils.e(TAG, "----videoStart----->>>>>>>");
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        mIvPlay.setVisibility(View.GONE);
        anim();
        startTimer();
    }

    private void videoProgressUpdate() {
        long currentPosition = mMediaPlayer.getCurrentPosition();
        LogUtils.e(TAG, rightProgress + "---onProgressUpdate---->>>>>>>" + currentPosition);
        // Reaching the right edge pauses, which also rewinds to leftProgress.
        if (currentPosition >= rightProgress) {
            videoPause();
        }
    }

    private void videoPause() {
        LogUtils.e(TAG, "----videoPause----->>>>>>>");
        // With isSeeking set, the rewind below does not restart playback when it completes; the
        // play button reappears only if the player was actually playing.
        isSeeking = true;
        stopTimer();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mIvPlay.setVisibility(View.VISIBLE);
            }
            mMediaPlayer.seekTo((int) leftProgress);
        }
        if (mIvPosition.getVisibility() == View.VISIBLE) {
            mIvPosition.setVisibility(View.GONE);
        }
        mIvPosition.clearAnimation();
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
    }

    private void onConfirm() {
        videoPause();
        // The original file is returned only when a video of at most 15 s is kept whole and is no
        // larger than 10 MiB (10 485 760 bytes); every other case is cut.
        if (duration <= MAX_CUT_DURATION && (rightProgress - leftProgress == duration)) {
            //如果小于最大裁剪时间，并且没有裁剪，则直接使用原视频
            if (FileUtils.getFileLength(videoPath) <= 10 * 1024 * 1024L) {
                toCompletePage(videoPath);
            } else {
                trimmerVideo();
            }
        } else {
            trimmerVideo();
        }
    }

    private void toCompletePage(String path) {
        // The previous info util is released before one is opened on the returned file, whose
        // length in ms is sent back with the path under result code 111.
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil.release();
        }
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(path);
        Intent intent = new Intent();
        intent.putExtra("video", path);

        LogUtils.e("time", mExtractVideoInfoUtil.getVideoLength());
        intent.putExtra("duration", Long.parseLong(mExtractVideoInfoUtil.getVideoLength()));
        setResult(111, intent);
        finish();
    }

    private void showZipLoading() {
        // Created once and reused; it cannot be cancelled by the user, only by dismissZipLoading.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show("视频剪辑中");
    }

    private void dismissZipLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 裁剪视频
     */
    private void trimmerVideo() {
        showZipLoading();
        LogUtils.e(TAG, "trimVideo..." + "startSecond:" + leftProgress + ", endSecond:" + rightProgress);
        // Bounds are passed in seconds, e.g. 7500 ms becomes 7.5.
        VideoUtil.cutVideo(videoPath, VideoUtil.getTrimmedVideoPath(this,
                        "small_video/trimmedVideo", "trimmedVideo_"),
                leftProgress / 1000f, rightProgress / 1000f)
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe(d);
                    }

                    @Override
                    public void onNext(String outputFile) {
                        // The source is deleted only for videos that came from the camera flow,
                        // and only once the cut exists.
                        if (TextUtils.equals(from, "camera") && !TextUtils.isEmpty(videoPath)) {
                            VideoUtil.deleteFile(new File(videoPath));
                        }
                        LogUtils.e(TAG, "cutVideo---onSuccess:" + outputFile);
                        //如果裁剪为10M以下，则不用压缩
                        if (FileUtils.getFileLength(outputFile) <= 10 * 1024 * 1024L) {
                            // Small cuts are copied to FileUtil.getPath() under a timestamped
                            // name, the temporary cut is deleted, and the copy is handed to the
                            // media scanner before returning.
                            String copyPath = FileUtil.getPath() + File.separator
                                    + "video_" + System.currentTimeMillis() + ".mp4";
                            FileUtils.copy(outputFile, copyPath);
                            FileUtils.delete(outputFile);
                            new PictureMediaScannerConnection(VideoEditorActivity.this, copyPath);
                            dismissZipLoading();
                            ToastUtils.showShort("视频剪辑成功");
                            toCompletePage(copyPath);
                        } else {
                            compressVideo(outputFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "cutVideo---onError:" + e.toString());
                        dismissZipLoading();
                        ToastUtils.showShort("视频剪辑失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 压缩视频
     */
    private void compressVideo(String path) {
        // The compressed file's path comes back through onNext.
        String compressedPath = FileUtil.getPath();

        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                // Shrinks the frame by 3 px, fits it to the screen width and then height, and
                // rounds odd sizes up: 1920x1080 on a 1080x2340 screen gives 1917x1077, then
                // 1077x603 after the width step, then 1078x604.
                int newWidth = mOriginalWidth - 3;
                int newHeight = mOriginalHeight - 3;

                int screenW = ScreenUtils.getScreenWidth();
                int screenH = ScreenUtils.getScreenHeight();

                //先按宽度压缩，如果高度不合适再按高度压缩
                if (newWidth > screenW) {
                    newHeight = (int) (newHeight / ((float) newWidth / screenW) - 3);
                    newWidth = screenW - 3;
                }

                if (newHeight > screenH) {
                    newWidth = (int) (newWidth / ((float) newHeight / screenH) - 3);
                    newHeight = screenH - 3;
                }

                // 视频压缩后的宽高必须要为 2 的倍数
                if (newWidth % 2 != 0) {
                    newWidth = newWidth + 1;
                }
                if (newHeight % 2 != 0) {
                    newHeight = newHeight + 1;
                }

                // The call returns the output path, which is emitted to the main-thread observer.
                String result = SiliCompressor.with(this)
                        .compressVideo(path, compressedPath, newWidth, newHeight, 150 * 6000);
                emitter.onNext(result);
            } catch (Exception e) {
                dismissZipLoading();
                emitter.onError(e);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe(d);
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.e(TAG, "compressVideo---onSuccess：" + s);
                        new PictureMediaScannerConnection(VideoEditorActivity.this, s);
                        dismissZipLoading();
                        ToastUtils.showShort("视频剪辑成功");
                        toCompletePage(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "compressVideo---onError:" + e.toString());
                        dismissZipLoading();
                        ToastUtils.showShort("视频剪辑失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the surface is destroyed meanwhile, the player is rebuilt on return and onPrepared
        // starts it again.
        videoPause();
    }

    /**
     * Every Rx subscription here is collected so unsubscribe can cancel outstanding work on
     * destroy.
     */
    public void subscribe(Disposable d) {
        mDisposables.add(d);
    }

    public void unsubscribe() {
        // Once disposed, the container disposes anything later added to it, and the check makes
        // repeated calls do nothing.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops all work the editor started: animation, player, info util, frame extraction,
        // queued thumbnail messages and timer; it then deletes the small_video trimmed directory
        // so a cut's temporary output does not outlive the screen, and resets the shared filter
        // type to NONE.
        dismissZipLoading();
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.NONE);
        if (animator != null) {
            animator.cancel();
        }
        resetMediaPlayer();
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil.release();
        }
        if (mExtractFrameWorkThread != null) {
            mExtractFrameWorkThread.stopExtract();
        }
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mUIHandler.removeCallbacksAndMessages(null);
        stopTimer();
        String trimmedVideoDir = VideoUtil.getTrimmedVideoDir(this, "small_video");
        if (!TextUtils.isEmpty(trimmedVideoDir)) {
            VideoUtil.deleteFile(new File(trimmedVideoDir));
        }
        super.onDestroy();
        unsubscribe();
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setOnCompletionListener(null);
            mVideoView.setOnPreparedListener(null);
            mRlVideo.removeView(mVideoView);
            mVideoView = null;
        }
    }

    private void resetMediaPlayer() {
        // Pauses, stops, resets and releases the player and nulls the field, so a second call does
        // nothing and callers can test for null afterwards.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wraps super.onCreate in performance-tracing calls; the lifecycle overrides below do the
        // same for their callbacks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Runs on the timer thread and holds the activity weakly, so a pending tick does not keep a
     * destroyed activity alive; each tick hands updateRun to the UI thread.
     */
    static class UpdateRunnable implements Runnable {
        WeakReference<VideoEditorActivity> reference;

        public UpdateRunnable(VideoEditorActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            VideoEditorActivity activity = reference.get();
            if (activity != null) {
                activity.runOnUiThread(activity.updateRun);
            }
        }
    }

    /**
     * Only MSG_SAVE_SUCCESS is handled; its obj is a VideoEditInfo thumbnail. Frames arriving
     * after the activity is gone are dropped.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<VideoEditorActivity> mActivity;

        MainHandler(VideoEditorActivity clipVideoActivity) {
            mActivity = new WeakReference<>(clipVideoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoEditorActivity clipVideoActivity = mActivity.get();
            if (clipVideoActivity != null) {
                if (msg.what == ExtractFrameWorkThread.MSG_SAVE_SUCCESS) {
                    if (null != clipVideoActivity.videoEditAdapter) {
                        // The cast relies on the extraction thread sending VideoEditInfo objects
                        // with this message.
                        VideoEditInfo info = (VideoEditInfo) msg.obj;
                        clipVideoActivity.videoEditAdapter.addItemVideoInfo(info);
                    }
                }
            }
        }
    }
}
