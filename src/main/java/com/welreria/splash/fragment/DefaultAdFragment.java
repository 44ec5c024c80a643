/*
 * Plays the default splash: after 800 ms a logo fades out, the video starts partway through the
 * fade, and a finish callback fires later. A HandlerThread ticks every 6 ms and sends alpha and
 * start messages to a Handler that touches the views. The count field is used only on the timer
 * thread and drives both the fade and the video start.
 */
package com.welreria.splash.fragment;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.rm.kit.widget.FullScreenVideo;
import com.rm.kit.widget.TextureVideoView;
import com.welreria.splash.R;

public class DefaultAdFragment extends VideoAdFragment {

    FullScreenVideo view;

    private HandlerThread animatorThread;
    private Handler handler, animatorHandler;
    private int count = 0;

    private final int animatorDelay = 800;
    private final int animatorDuration = 600;
    private final int videoDelay = 300;
    private final int videoDuration = 1200;
    private final int videoCompensation = 200;

    private final int msgStartVideo = 0;
    private final int msgAnimator = 1;
    private final int msgFinish = 2;
    private Runnable mViewFinishCB;
    public void setVideoFinishCB(Runnable runnable) {
        mViewFinishCB = runnable;
    }

    @Override
    protected void initView() {
        getView().setBackgroundResource(R.drawable.splash_default_video_ad_bg);

        view = getView().findViewById(R.id.video_view);
        view.setScaleType(TextureVideoView.ScaleType.FIT_CENTER);
        ImageView logo = getView().findViewById(R.id.iv_logo);
        logo.setVisibility(View.VISIBLE);

        handler = new Handler(msg -> {
            try {
                if (msg.what == msgStartVideo) {
                    if (view != null) {
                        if (mContext != null) {
                            view.setDataSource(mContext, Uri.parse(getUrl()));
                            view.setListener(new TextureVideoView.MediaPlayerListener() {
                                @Override
                                public void onVideoPrepared() {
                                    view.play();
                                }

                                @Override
                                public void onVideoEnd() {

                                }
                            });
                        }
                        // Finish is scheduled 1200 + 200 = 1400 ms after the start message,
                        // whether or not the video has been prepared by then.
                        handler.sendEmptyMessageDelayed(msgFinish, videoDuration + videoCompensation);
                    }
                    return true;
                } else if (msg.what == msgAnimator) {
                    logo.setAlpha((float)msg.obj);
                } else if (msg.what == msgFinish) {
                    if (mViewFinishCB != null) {
                        mViewFinishCB.run();
                    }
                }
            } catch (Exception e) {
                // Any failure still runs the finish callback so the splash does not stall.
                if (mViewFinishCB != null) {
                    mViewFinishCB.run();
                }
            }
            return false;
        });

        animatorThread = new HandlerThread("animatorThread");
        animatorThread.start();
        animatorHandler = new Handler(animatorThread.getLooper());
        Runnable fadeStep = new Runnable() {
            @Override
            public void run() {
                if (count < animatorDuration) {
                    Message msg = new Message();
                    msg.what = msgAnimator;
                    // Alpha falls from 1 at count 0 to 0.01 at count 594. No tick is sent at count
                    // 600, so the logo never reaches exactly 0.
                    msg.obj = 1 - (float)count / (float) animatorDuration;
                    handler.sendMessage(msg);
                    // count grows by 6 from 0, so it equals 300 on the 51st tick, about 1100 ms
                    // after initView. A step that does not divide 300 would skip the start.
                    if (count == videoDelay) {
                        handler.sendEmptyMessage(msgStartVideo);
                    }
                    animatorHandler.postDelayed(this, 6);
                    count += 6;
                }
            }
        };
        animatorHandler.postDelayed(fadeStep, animatorDelay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending ticks and messages so no callback touches the destroyed view, then stops
        // the timer thread.
        handler.removeCallbacksAndMessages(null);
        animatorHandler.removeCallbacksAndMessages(null);
        animatorThread.quit();
    }
}
