/*
 * Shows the pull-to-refresh header, with a loading image that animates and a last-updated time
 * label. As a PtrUIHandler it gets callbacks from a PtrFrameLayout. The frame begins refreshing,
 * completes, resets, and reports position changes while the header is dragged. Those callbacks
 * start or clear the image animation. On completion the label is stamped with the current time
 * again.
 */
package com.rm.kit.widget;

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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新列表的头部View（与PtrFrameLayout配合使用）
 */

public class RefreshHeadView extends FrameLayout implements PtrUIHandler {
    private LinearLayout mLlHead;
    private ImageView animationIv;
    private TextView tvTime;
    private Animation imageRotateAnimation;

    public RefreshHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Takes a color value, not a resource id, because it is passed straight to setBackgroundColor.
     */
    public void setLlRefreshHeadBg(int bg) {
        mLlHead.setBackgroundColor(bg);
    }

    public RefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself, so the found children live inside this
     * FrameLayout. The label shows the construction time until the first refresh completes.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_head, this);
        mLlHead = view.findViewById(R.id.ll_head);
        animationIv = view.findViewById(R.id.animation_iv);
        tvTime = view.findViewById(R.id.tv_time);
        tvTime.setText("最后更新：" + getLastTime());
        initAnim();
    }

    /**
     * Uses a new formatter with the default locale on every call, giving minute precision such as
     * "HH:mm" for the time part.
     */
    private String getLastTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(new Date(System.currentTimeMillis()));
    }

    private void initAnim() {
        // Loaded once and reused by every startAnim call.
        imageRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pull_loading);
    }

    public void setLoadingImg(@DrawableRes int resId) {
        animationIv.setImageResource(resId);
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopAnim();
        startAnim();
        stopAnim();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Keeps the animation running for the whole refresh until onUIRefreshComplete clears it.
        startAnim();

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopAnim();
        // Only a completed refresh updates the timestamp. Reset and position changes leave it as
        // it is.
        tvTime.setText("最后更新：" + getLastTime());
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                   byte status, PtrIndicator ptrIndicator) {
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Restarts the animation when a touch drag crosses the refresh offset in either direction
        // while the status is PREPARE. With offset 120, going from 130 to 110 takes this branch,
        // and going from 110 to 130 takes the next one. Landing exactly on 120 matches neither
        // branch for that frame.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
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
            animationIv.startAnimation(imageRotateAnimation);
        }

    }

    /**
     * Works even when no animation is running, so callers stop first and then start again to
     * restart from the beginning.
     */
    private void stopAnim() {
        animationIv.clearAnimation();
    }
}
