/*
 * Shows a focus marker centred on a tapped point, plays a focus animation and hides the marker
 * again 1.5 seconds later. The image comes from a required layout attribute; a pending hide is
 * cancelled by each new tap and when the view is detached.
 */
package com.rm.kit.lib_carchat_media.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rm.kit.lib_carchat_media.R;

public class ChatFocusImageView extends ImageView {

    public static final String TAG = "FocusImageView";
    private final static int NO_ID = -1;
    private int mFocusImg = NO_ID;
    private Handler mHandler;
    private Animation mAnimation;

    public ChatFocusImageView(Context context) {
        super(context);
        // This constructor leaves mFocusImg at NO_ID, so startFocus on such an instance always
        // throws.
        setVisibility(GONE);
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lib_carchat_media_anim_camera_focus);
        mHandler = new Handler();

    }

    public ChatFocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lib_carchat_media_anim_camera_focus);
        mHandler = new Handler();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LibCarChatMediaChatFocusImageView);
        // Inflation from XML fails at once if the focusing-image attribute is missing.
        mFocusImg = a.getResourceId(R.styleable.LibCarChatMediaChatFocusImageView_lib_car_chat_focus_focusing_id, NO_ID);
        a.recycle();

        if (mFocusImg == NO_ID) {
            throw new RuntimeException("mFocusImg is null");
        }
    }

    public void startFocus(Point point) {
        if (mFocusImg == NO_ID) {
            throw new RuntimeException("focus image is null");
        }
        // The parent must be a RelativeLayout, because the marker is placed with its margins.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) getLayoutParams();
        int h = getMeasuredHeight() / 2;
        int w = getMeasuredWidth() / 2;
        // Before the first measure the size is 0, so a half-size of 150 is assumed; a point at
        // (500, 400) then gives top margin 250 and left margin 350.
        if (h == 0 && w == 0) {
            h = 150;
            w = 150;
        }
        layout.topMargin = point.y - h;
        layout.leftMargin = point.x - w;
        setLayoutParams(layout);
        setVisibility(VISIBLE);
        setImageResource(mFocusImg);
        startAnimation(mAnimation);
        // Cancelling the earlier hide lets repeated taps restart the full 1500 ms display.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 1500);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending hide keeps it from running on a detached view.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDetachedFromWindow();
    }
}
