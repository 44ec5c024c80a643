/*
 * A video player screen that can go fullscreen. ARouter injection supplies the title, video path
 * and cover URL from the intent, and onCreate sets up the StandardGSYVideoPlayer view. The option
 * builder then turns those fields into playback settings and a cover thumbnail, and playback
 * starts by simulating a tap on the start button. Back presses stop the shared video manager
 * unless the player is fullscreen. The remaining lifecycle overrides only wrap the base calls with
 * performance-monitoring hooks.
 */
package com.welreria.social.view.rapp.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * SocialVideoPlayerActivity
 * 视频播放页面
 */
public class SocialVideoPlayerActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set in initView and returned by getGSYVideoPlayer, so it stays null until onCreate has run
     * initView.
     */
    private StandardGSYVideoPlayer mPlayer;

    /**
     * Filled from intent extras by ARouter injection; path is both the video URL and, when there
     * is no cover URL, the source of the cover frame.
     */
    @Autowired(name = "title")
    String title;
    @Autowired(name = "path")
    String path;
    @Autowired(name = "coverImg")
    String coverImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_activity_video_player);
        // Runs before the view and builder setup, so title, path and coverImg already hold the
        // intent values whenever getGSYVideoOptionBuilder reads them.
        ARouter.getInstance().inject(this);

        // initView assigns mPlayer, which the start-button click below dereferences, so it must
        // come first.
        initView();

        initVideoBuilderMode();
        // 自动播放
        mPlayer.getStartButton().performClick();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        mPlayer = findViewById(R.id.detail_player);
        TextView titleTextView = mPlayer.getTitleTextView();
        titleTextView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(titleTextView, View.VISIBLE);
        mPlayer.setShrinkImageRes(R.drawable.social_icon_video_play_full_screen);
        mPlayer.setEnlargeImageRes(R.drawable.social_icon_video_play_full_screen);
        mPlayer.getBackButton().setVisibility(View.VISIBLE);
        // This button finishes the activity directly, so it does not go through onBackPressed and
        // its explicit stop of the video manager.
        mPlayer.getBackButton().setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new ImageView is made on each call and used as the thumbnail, and the cover loads into
        // it asynchronously.
        ImageView imageView = new ImageView(this);
        loadCoverImage(imageView, coverImg, path);
        // URL, title and thumbnail all come from the injected fields, so this must only be called
        // after ARouter injection.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(path)
                .setShowPauseCover(true)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setIsTouchWigetFull(true)
                .setShowFullAnimation(false)
                .setRotateWithSystem(false)
                .setStartAfterPrepared(true)
                .setNeedLockFull( true)
                .setSeekRatio(1f);
    }

    @Override
    public void clickForFullScreen() {

    }

    /**
     * 是否启动旋转横屏，true表示启动
     * @return true
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * 退出页面时停止播放
     */
    @Override
    public void onBackPressed() {
        try {
            // In fullscreen, back goes to the base handler alone and returns early, without the
            // stop call below.
            if (mPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                super.onBackPressed();
                return;
            }
            // Outside fullscreen the shared manager is stopped before back is dispatched, so
            // playback does not outlive the page.
            mPlayer.getGSYVideoManager().stop();
            getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            // Any failure, for example mPlayer still being null, falls back to the base back
            // handling so back still works.
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    @Override
    public boolean isAutoFullWithSize() {
        return true;
    }

    public void loadCoverImage(ImageView imageView, String imgUrl, String videoPath) {
        // A non-empty imgUrl loads through GlideManager with corner radius 4 and center crop.
        // TextUtils.isEmpty treats null and empty alike, and both go to the else branch, where
        // Glide takes the frame at 1000000 microseconds, one second into videoPath.
        if(!TextUtils.isEmpty(imgUrl)){
            GlideManager.get(this)
                    .setRadius(4)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preLoadQuality()
                    .into(imageView);
        } else {
            // 无封面时取视频帧作为封面
            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000)
                            .centerCrop())
                    .load(videoPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 性能监控埋点
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Reports the key code before delegating and returns the base result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the super call, so the measured span covers the base restart
        // work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
