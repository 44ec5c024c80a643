/*
 * Provides the header view for a PtrFrameLayout pull-to-refresh. The view shows a spinning loading
 * image and a "last updated" time. The frame drives it through the PtrUIHandler callbacks. The
 * rotation animation starts when a refresh begins and stops on completion, which also refreshes
 * the time text. During a drag, the animation restarts each time the pull crosses the refresh
 * offset in either direction. Reset leaves the image with no animation attached.
 */
package com.welreria.vehicle.library.widget.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.vehicle.library.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshHeadView extends FrameLayout implements PtrUIHandler {

    private TextView tvTime;

    private ImageView loadingImageView;

    private Animation imageRotateAnimation;
    private LinearLayout mLlHead;

    /**
     * Takes a color value, not a resource id, and applies it to the inner head layout.
     */
    public void setLlRefreshHeadBg(int color) {
        mLlHead.setBackgroundColor(color);
    }

    public RefreshHeadView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors funnel here, so the views and animation are ready before any
     * PtrUIHandler callback can arrive.
     */
    private void initView(Context context) {
        View header = LayoutInflater.from(context).inflate(R.layout
                .internal_layout_refresh_head, this);
        mLlHead = header.findViewById(R.id.ll_head);
        loadingImageView = header.findViewById(R.id.animation_iv);
        tvTime = header.findViewById(R.id.tv_time);
        // The time shown at creation is the creation moment, and it changes only after a completed
        // refresh.
        tvTime.setText(String.format("最后更新：%s", getLastTime()));
        initAnim();
    }

    private String getLastTime() {
        // Produces minute precision with dots between the date parts, in the device's default
        // locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    private void initAnim() {
        imageRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pull_loading);
    }

    public void setLoadingImg(int rid) {
        loadingImageView.setImageResource(rid);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The final stopAnim means the view always ends this callback with no running animation.
        stopAnim();
        startAnim();
        stopAnim();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Starts the loaded rotation from pull_loading on the image while the refresh runs.
        startAnim();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopAnim();
        // Refreshes the timestamp only after a refresh completes, not when it begins.
        tvTime.setText(String.format("最后更新：%s", getLastTime()));
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Catches the pull moving back above the trigger line: with offset 100, last 105 and
        // current 95, this branch fires.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Restarts only while the finger is down and the frame is still preparing, so
            // crossings during release or refresh leave the animation alone.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                stopAnim();
                startAnim();
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                stopAnim();
                startAnim();
            }
        }
    }

    private void startAnim() {
        if (imageRotateAnimation != null) {
            loadingImageView.startAnimation(imageRotateAnimation);
        }
    }

    private void stopAnim() {
        loadingImageView.clearAnimation();
    }
}
