/*
 * Shows a full-screen splash ad image, loaded from a downloaded local file, on top of an
 * activity's decor view, with a countdown that ends it. The constructor inflates the layout and
 * binds the image and the countdown box. showAd attaches the view and starts a timer of the ad's
 * expire time in seconds. onPause and onResume cancel and restart that timer. A tap on the
 * countdown box, or the timer, calls cancelCountDown, which reports time-up to the listener.
 * dismiss then detaches the view, reports dismissal and drops the listener.
 */
package com.rm.module.advertisement.views;

import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.rm.lib.res.r.interfaces.AdViewListener;
import com.rm.module.advertisement.R;
import com.rm.module.advertisement.bean.vo.SplashAdAndIconsBean;
import com.rm.module.advertisement.utils.AdPathHelper;

import java.io.File;

public class FullScreenSplashAdView implements IAdView {

    private Activity activity;
    /**
     * Receives onAdShown, onAdTimeUp and onAdDismissed; dismiss sets it to null, so callbacks
     * after a dismissal go nowhere.
     */
    AdViewListener listener;
    /**
     * True from the moment showAd adds rootView to the decor view until dismiss, so a second
     * showAd cannot add the same view twice.
     */
    private boolean isShowing;
    private ImageView ivSplashAd;
    private TextView tvTimeCount;
    private LinearLayout llDownTimeLayout;

    SplashAdAndIconsBean.AdvertisementBean splashAdInfo;
    // 倒计时
    CountDownTimer mCountDownTimer;
    // task resume 时，会重新显示，所以需要一个变量判断是否执行onResume里面的内容
    boolean isCanceled = true;

    private View rootView;

    public FullScreenSplashAdView(Activity activity, SplashAdAndIconsBean.AdvertisementBean splashAdInfo, AdViewListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.splashAdInfo = splashAdInfo;
        this.isShowing = false;

        // Inflated without a parent, so the root layout params from the XML are not applied;
        // showAd sets MATCH_PARENT params itself before attaching.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.advertisement_view_splash_ad, null);
        initView();
    }


    private void initView() {
        ivSplashAd = findViewById(R.id.iv_splash_ad);
        tvTimeCount = findViewById(R.id.tv_time_count);
        llDownTimeLayout = findViewById(R.id.ll_down_time_layout);
        // Tapping the countdown box skips the ad: it goes through cancelCountDown and is reported
        // as time-up.
        llDownTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cancelCountDown();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The image is the file named by the ad bean inside the splash-ad directory, and Glide
        // keeps no disk-cache copy of it.
        File fileAdBg = new File(AdPathHelper.getSplashAdPath(activity), splashAdInfo.getDownloadAdImageName());
        Uri uri = Uri.fromFile(fileAdBg);
        GlideManager.get(activity)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontDefaultUsePlaceholder()
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .load(uri)
                .into(ivSplashAd);
        llDownTimeLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llDownTimeLayout, View.VISIBLE);
    }

    /**
     * @param viewId viewId
     * @param <T>    泛型
     * @return 泛型
     * 偷懒方法
     */
    public <T extends View> T findViewById(int viewId) {
        return rootView.findViewById(viewId);
    }

    @Override
    public void showAd() {
        if (activity == null)
            return;

        if (isShowing)
            return;

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        rootView.setLayoutParams(params);
        decorView.addView(rootView);
        isShowing = true;
        // getExpireTime is taken as seconds; startCountDown multiplies it by 1000.
        startCountDown(splashAdInfo.getExpireTime());
        if (listener != null) listener.onAdShown();
    }

    @Override
    public void onResume() {
        // CountDownTimer.start counts from the full duration again, so a pause halfway through
        // restarts the whole countdown. isCanceled keeps a resume without a prior pause from
        // starting a timer that is already running.
        if ((mCountDownTimer != null) && isCanceled) {
            Log.d("AdV", "ad onResume");
            mCountDownTimer.start();
            isCanceled = false;
        }
    }

    @Override
    public void onPause() {
        if (mCountDownTimer != null) {
            Log.d("AdV", "ad onPause");
            mCountDownTimer.cancel();
            isCanceled = true;
        }
    }

    @Override
    public void destroy() {
        dismiss();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * onAdTimeUp fires only while a timer exists, and the timer is then set to null, so it fires
     * at most once per timer. A later onResume finds no timer and does nothing.
     */
    private void cancelCountDown() {
        isCanceled = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            if (listener != null) {
                listener.onAdTimeUp();
            }
        }
    }


    /**
     * 移除广告view
     */
    public void dismiss() {
        // Ends the countdown first, so a listener still attached gets onAdTimeUp before
        // onAdDismissed.
        cancelCountDown();
        if (!isShowing) {
            return;
        }
        isShowing = false;
        // If the view has been detached some other way, the method returns without onAdDismissed
        // and keeps the listener.
        if (rootView.getParent() == null) return;

        ((ViewGroup) (rootView.getParent())).removeView(rootView);
        if (listener != null)
            listener.onAdDismissed();
        listener = null;
    }

    private void startCountDown(int duration) {
        if (mCountDownTimer == null) {
            Log.d("AdV", "开始倒计时 总时间：" + duration);
            isCanceled = false;
            // The duration is multiplied as an int with a 1 s tick. A duration of zero or less
            // makes the timer finish at once, so time-up is reported straight away.
            mCountDownTimer = new CountDownTimer(duration * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining time is rounded to whole seconds. With 5 s, ticks near 4998,
                    // 3998 … 998 ms show 5, 4, 3, 2 and then 1. At 1 the ad ends as time-up
                    // without waiting for onFinish.
                    int second = Math.round(((float) millisUntilFinished) / 1000);

                    tvTimeCount.setText(String.valueOf(second));
                    if (second == 1) {
                        cancelCountDown();
                    }
                }

                @Override
                public void onFinish() {
                    Log.d("AdV", "Countdown onFinish");
                    cancelCountDown();
                }
            };
            mCountDownTimer.start();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }
}
