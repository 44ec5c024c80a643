/*
 * Centred vertical loading indicator that inflates its layout in every constructor and keeps
 * references to a spinning view and a message label. The spin animation is loaded fresh and
 * started when the view is attached or becomes visible, and cleared when it is detached or hidden,
 * so it runs only while it can be seen. setMessage shows the label for non-empty text and removes
 * it from the layout for empty text. Each visibility change on the label is also passed to
 * VdsAgent.
 */
package com.welreria.vehicle.moment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

public class LoadingView extends LinearLayout {
    /**
     * 文本;
     */
    private TextView messageView;
    /**
     * 转动视图
     */
    private View progressView;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout must contain android.R.id.progress and txt_message. Otherwise progressView is
        // null and the attach and detach animation calls throw.
        LayoutInflater.from(getContext()).inflate(R.layout.vehicle_moment_view_loading, this);
        progressView = findViewById(android.R.id.progress);
        messageView = findViewById(R.id.txt_message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // AnimationUtils.loadAnimation builds a new Animation object on each call, so restarting
        // the spinner never reuses a finished instance.
        Animation hyperspaceJump = AnimationUtils.loadAnimation(getContext(), R.anim.vehicle_moment_rotate_loading);
        progressView.startAnimation(hyperspaceJump);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing on detach stops the rotation once the view has left the window.
        progressView.clearAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Returns early for calls that arrive before initView has assigned progressView.
        if (progressView == null) {
            return;
        }
        // The visibility argument belongs to changedView, which can be an ancestor, so hiding a
        // parent also stops the spinner.
        if (visibility == View.VISIBLE) {
            Animation hyperspaceJump = AnimationUtils.loadAnimation(getContext(), R.anim.vehicle_moment_rotate_loading);
            progressView.startAnimation(hyperspaceJump);
        } else {
            progressView.clearAnimation();
        }
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LoadingView(Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Expects non-null text, since the first step reads its length.
     */
    public void setMessage(CharSequence text) {
        // For empty text the label becomes GONE, so it takes no space in the vertical layout, and
        // its old text is cleared; otherwise the text is set before the label is shown.
        if (text.length() == 0) {
            messageView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(messageView, GONE);
            messageView.setText(null);
        } else {
            messageView.setText(text);
            messageView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(messageView, VISIBLE);
        }
    }

    /**
     * Changes only the label's text colour; the spinner keeps its own appearance.
     */
    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }


}
