/*
 * Image view used as the pull-to-refresh header. It shows nothing while idle, shows the first
 * frame of a frame animation once pulled past its top padding, and plays the animation while
 * refreshing. The frame drives it through the PtrUIHandler callbacks. isRefreshComplete is set on
 * completion and cleared on prepare, which keeps the still frame from reappearing while the header
 * retracts. Its height is fixed at 30 dp plus the top padding that hasBlankPaddingTop derives from
 * blankScroll.
 */
package com.welreria.social.view.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.welreria.social.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class SocialRefreshHeadView extends AppCompatImageView implements PtrUIHandler {

    /**
     * True from completion until the next prepare; read in onUIPositionChange.
     */
    private boolean isRefreshComplete;
    private AnimationDrawable animationDrawable;
    private float height;

    private int blankScroll;


    public SocialRefreshHeadView(Context context) {
        super(context);
        init();
    }

    public SocialRefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialRefreshHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Context context = Utils.getApp();
        // Every callback below shows, stops and restarts this one drawable instance.
        animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.rw_social_refresh);
        // 30 dp converted to pixels, for example 90 px at density 3.
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
    }

    public void setBlankScroll(int blankScroll) {
        this.blankScroll = blankScroll;
    }

    /**
     * 根据不同情况给顶部添加不同的间隔数值
     */
    public void hasBlankPaddingTop(boolean isFullScreen) {
        // Full screen pads the top by blankScroll so the image sits below that blank band;
        // otherwise the padding is zero.
        if (isFullScreen) {
            //如果padding值不一样，重新指定
            if (getPaddingTop() != blankScroll) {
                setPadding(0, blankScroll, 0, 0);
            }
        } else {
            if (getPaddingTop() != 0) {
                setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced whatever the parent asks: with blankScroll 60 px at density 3 it is
        // 90 + 60 = 150 px.
        int h = MeasureSpec.makeMeasureSpec((int) height + getPaddingTop(), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, h);
    }


    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        reset();
    }

    /**
     * Clearing the image leaves the header blank until the next pull.
     */
    private void reset() {
        animationDrawable.stop();
        setImageDrawable(null);
    }

    /**
     * 准备刷新
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        isRefreshComplete = false;
    }

    /**
     * 开始刷新
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setImageDrawable(animationDrawable);
        // Stopping first makes start replay from the first frame, because AnimationDrawable.start
        // has no effect while it is already running.
        animationDrawable.stop();
        animationDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        isRefreshComplete = true;
    }

    /**
     * 下拉过程中
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // During a refresh the running animation is left alone.
        if (!frame.isRefreshing()) {
            animationDrawable.stop();
            // The still first frame appears only once the header has moved further than its top
            // padding, so the blank band alone shows nothing. After completion the header stays
            // blank while it retracts.
            if (!isRefreshComplete && indicator.getCurrentPosY() > getPaddingTop()) {
                setImageDrawable(animationDrawable.getFrame(0));
            } else {
                setImageDrawable(null);
            }
        }
    }
}
