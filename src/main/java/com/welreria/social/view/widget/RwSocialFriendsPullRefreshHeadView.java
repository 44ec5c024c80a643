/*
 * Header view for the pull-to-refresh frame that spins an icon and shows an update time. initView
 * inflates the layout, swaps the icon between 15 and 31 December, stamps the current time and
 * loads the rotation once. The PtrUIHandler callbacks then start the spin when refreshing begins
 * and restart it whenever a drag crosses the refresh threshold. When refreshing completes they
 * stop it and restamp the time.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welreria.social.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 朋友圈自定义下拉刷新头部
 */

public class RwSocialFriendsPullRefreshHeadView  extends FrameLayout implements PtrUIHandler {


    private ImageView iv;
    private TextView tvTime;

    public RwSocialFriendsPullRefreshHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RwSocialFriendsPullRefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RwSocialFriendsPullRefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.rw_social_friends_refresh_head, this);
        iv = (ImageView) view.findViewById(R.id.animation_iv);
        //圣诞节替换刷新图片
        if(isChristmas()) {
            iv.setImageResource(R.drawable.rw_social_friends_icon_snow);
        }
        tvTime = view.findViewById(R.id.tv_time);
        // Before any refresh, the label shows the moment the view was built, not a stored value.
        tvTime.setText("最后更新："+getLastTime());
        initAnim();
    }

    private String getLastTime(){
        // Formats the current clock time in the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
    /**
     * Loaded once and reused by every startAnim call.
     */
    private Animation imageRotateAnimation;
    private void initAnim(){
        imageRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pull_loading);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // 先停止、重新启动再停止，清除残留的旋转动画
        stopAnim();
        startAnim();
        stopAnim();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        startAnim();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopAnim();
        tvTime.setText("最后更新："+getLastTime());
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        //刷新图标开始
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Restarts the spin when the finger drags the header across the refresh offset in either
        // direction. With an offset of 100, moving from 105 to 95 takes the first branch and
        // moving from 100 to 101 takes the second. A current position exactly equal to the offset
        // triggers neither.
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

    private void startAnim(){
        // iv is always set by initView in every constructor, so only the animation needs a null
        // check.
        if(imageRotateAnimation != null){
            iv.startAnimation(imageRotateAnimation);
        }
    }

    private void stopAnim(){
        iv.clearAnimation();
    }

    /**
     * 判断是否在圣诞时间
     */
    private boolean isChristmas(){
        return isChristmasRange();
    }

    /**
     * @return true if in 12.15~31
     */
    public static boolean isChristmasRange() {
        // Calendar.MONTH counts from 0, so 11 is December. In the default time zone, 20 December
        // gives month 11 and date 20 and returns true, while 20 January gives month 0 and returns
        // false.
        Calendar now = Calendar.getInstance(Locale.getDefault());
        return now.get(Calendar.MONTH) == 11
                && now.get(Calendar.DATE) >= 15
                && now.get(Calendar.DATE) <= 31;
    }

}
