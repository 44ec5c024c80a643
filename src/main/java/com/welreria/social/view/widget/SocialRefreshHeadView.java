/*
 * Drives a pull-to-refresh header for PtrFrameLayout from the library's UI callbacks, using a
 * status text and an image inflated in init. While the user pulls, the image shows only the first
 * frame of the animation as a still picture. When refresh begins, the image gets the whole
 * animation, restarted from its start. On completion only the text changes, so the animation keeps
 * playing until reset stops it and clears the image. Both constructors run init, so the child
 * views exist before any callback.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.welreria.social.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class SocialRefreshHeadView extends ConstraintLayout implements PtrUIHandler {

    private TextView tvRefreshStatus;
    private ImageView ivRefreshGif;

    /**
     * Per instance, so each header has its own drawable and running state. Starting or stopping it
     * in one header does not affect the others.
     */
    private final AnimationDrawable refreshDrawable = (AnimationDrawable) ContextCompat.getDrawable(Utils.getApp(), R.drawable.social_refresh_animation).mutate();

    public SocialRefreshHeadView(Context context) {
        // Passes null attributes so that creating the header in code and inflating it from XML
        // both run the same init.
        this(context, null);
    }

    public SocialRefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        // attachToRoot true makes the layout's views children of this header, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.social_layout_refresh_header, this, true);
        this.tvRefreshStatus = findViewById(R.id.tv_refresh_status);
        this.ivRefreshGif = findViewById(R.id.iv_refresh_gif);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Stops this header's animation and clears the image, so no frame stays on screen after the
        // header resets.
        refreshDrawable.stop();
        ivRefreshGif.setImageDrawable(null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvRefreshStatus.setText("松开刷新");
        // Shows frame 0 as a still image, so the drawable itself is not attached here.
        ivRefreshGif.setImageDrawable(refreshDrawable.getFrame(0));
        // Halts any run left over from an earlier refresh that did not reset.
        refreshDrawable.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvRefreshStatus.setText("刷新中");

        ivRefreshGif.setImageDrawable(refreshDrawable);
        // AnimationDrawable.start does nothing while it is already running, so stopping first
        // makes every refresh replay from the first frame.
        refreshDrawable.stop();
        refreshDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only the text changes here; onUIReset is what stops the animation.
        tvRefreshStatus.setText("刷新完成");
    }

}
