/*
 * Wraps the library's standard video player so a host screen can play one URL with a title, switch
 * to landscape fullscreen on demand, pause, resume and release. startPlay must run first: it
 * creates the rotation helper, applies the play options and takes over the fullscreen button.
 * Rotation stays off until the prepared callback fires. The lock listener, the configuration
 * handler and releaseResources all consult the shared orientationUtils, isPrepared and isPaused
 * state.
 */
package com.welreria.vehicle.cloud.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYPlayer extends StandardGSYVideoPlayer implements LockClickListener {

    /**
     * Null until startPlay runs; the lock listener, exitFullscreen and releaseResources check for
     * null, while the fullscreen click relies on startPlay having set it.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set only by pauseVideo and resumeVideo; while true, rotation changes are not passed to the
     * fullscreen handling.
     */
    private boolean isPaused;
    /**
     * Becomes true in the prepared callback and is never reset here, so it gates both the rotation
     * handling and the player release.
     */
    private boolean isPrepared;


    public GSYPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYPlayer(Context context) {
        super(context);
    }

    public GSYPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    /**
     * The play-manager choice is a static, process-wide setting, not one tied to this view. The
     * cast to Activity needs the view to live in an Activity context, or it throws
     * ClassCastException.
     */
    public void startPlay(String url, String title) {
        //外部辅助的旋转，帮助全屏
        PlayerFactory.setPlayManager(IjkPlayerManager.class);//ijk模式
        orientationUtils = new OrientationUtils((Activity) getContext(), this);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // build(this) applies these options to this player; afterwards the fullscreen button's
        // listener is replaced, so a tap rotates and opens fullscreen through onFullscreenClick.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setNeedShowWifiTip(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // This flag is what lets releaseResources call release and
                        // onConfigurationChanged pass the change on.
                        isPrepared = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //退出全屏时恢复竖屏
                        orientationUtils.backToProtVideo();
                    }
                }).setLockClickListener(this).build(this);

        //设置全屏按键功能
        getFullscreenButton().setOnClickListener(this::onFullscreenClick);
    }

    /**
     * Called by the library when the lock button toggles: a locked screen turns auto rotation off
     * and unlocking turns it back on. Before startPlay nothing happens.
     */
    @Override
    public void onClick(View view, boolean lock) {
        if (orientationUtils != null) {
            orientationUtils.setEnable(!lock);
        }
    }

    /**
     * 重要的释放资源
     */
    public void releaseResources() {
        // Release is skipped when the video never prepared; getCurrentPlayer returns the
        // fullscreen player when one is showing, otherwise this view.
        if (isPrepared) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    private void onFullscreenClick(View view) {
        // Reports the click to the analytics agent before the player reacts to it.
        VdsAgent.lambdaOnClick(view);

        //直接横屏
        orientationUtils.resolveByClick();

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        startWindowFullscreen(getContext(), true, true);
    }

    /**
     * Turns the rotation back to portrait first, then returns the library's answer on whether a
     * fullscreen window was closed, so a back handler can consume the key only in that case.
     */
    public boolean exitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        return GSYVideoManager.backFromWindowFull(getContext());
    }

    /**
     * Marks the player paused, so later rotations are ignored until resumeVideo clears the flag.
     */
    public void pauseVideo() {
        getCurrentPlayer().onVideoPause();
        isPaused = true;
    }

    public void resumeVideo() {
        //恢复播放
        getCurrentPlayer().onVideoResume(false);
        isPaused = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: prepared and playing, a turn to landscape is passed on with the same two hide
        // flags the fullscreen click uses; paused or not yet prepared, only the base handling
        // runs.
        if (this.isPrepared && !this.isPaused) {
            onConfigurationChanged((Activity) this.getContext(), newConfig,
                    orientationUtils, true, true);
        }
    }
}
