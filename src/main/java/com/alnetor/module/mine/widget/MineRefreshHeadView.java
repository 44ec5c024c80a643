/*
 * Pull-to-refresh header for PtrFrameLayout. It inflates a layout holding a background row, a
 * loading image and a "last updated" timestamp. It reacts to the frame's UI callbacks by starting
 * or clearing an animation on the image. Every constructor calls initView, so the children and the
 * animation exist before any setter or callback runs. Refresh begin starts the animation.
 * Completion stops it and rewrites the timestamp. Dragging across the refresh offset restarts it.
 */
package com.alnetor.module.mine.widget;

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

import com.alnetor.module.mine.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineRefreshHeadView extends FrameLayout implements PtrUIHandler {
    //加载图片
    private ImageView iv;
    //动画
    private Animation imageRotateAnimation;
    private LinearLayout mLlHead;
    private TextView tvTime;

    public MineRefreshHeadView(Context context) {
        super(context);
        initView(context);
    }

    public void setLlRefreshHeadBg(int color) {
        mLlHead.setBackgroundColor(color);
    }

    public MineRefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MineRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //getLastTime：获取刷新时的时间《yyyy.MM.dd HH:mm 》
    //mLlHead「LinearLayout」：头部对象[主要用于修改刷新时的背景颜色]
    //iv「ImageView」：图片对象[主要用于设置图片资源]
    //tvTime「TextView」：时间对象
    private void initView(Context context) {
        // Passing this as the root attaches the layout straight to this FrameLayout, so the
        // lookups below find the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_layout_refresh_head, this);
        mLlHead = view.findViewById(R.id.ll_head);
        iv = view.findViewById(R.id.animation_iv);
        tvTime = view.findViewById(R.id.tv_time);
        tvTime.setText("最后更新：" + getLastTime());
        initAnim();
    }

    //getLastTime：获取刷新时的时间《yyyy.MM.dd HH:mm 》
    private String getLastTime() {
        // A new formatter is built on each call and uses the device's default locale and time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(new Date(System.currentTimeMillis()));
    }


    private void initAnim() {
        //设置动画类型
        imageRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pull_loading);
    }

    //设置图片资源
    public void setLoadingImg(int ResId) {
        iv.setImageResource(ResId);
    }

    /**
     * 准备数据
     */
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    /**
     * 重置
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Clearing, starting and then clearing again leaves the image with no running animation,
        // so a reset returns it to a still image.
        stopAnim();
        startAnim();
        stopAnim();
    }


    //【onUIRefreshBegin】:松手，开始刷新，这里设置动画开始
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        startAnim();
    }

    //刷新完毕
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopAnim();
        tvTime.setText("最后更新：" + getLastTime());
    }

    //在刷新过程中
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // This branch runs only on the move that carries the position back below the refresh
        // offset, for example offset 100 with last 105 and current 98. The else branch covers the
        // crossing in the other direction. Both restart the animation only while the finger is
        // down and the frame is in the prepare state.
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
        // The animation is null until initAnim has loaded it, so this check keeps startAnimation
        // from receiving null; clearAnimation in stopAnim needs no such check.
        if (null != imageRotateAnimation)
            iv.startAnimation(imageRotateAnimation);
    }

    private void stopAnim() {
        iv.clearAnimation();
    }
}
