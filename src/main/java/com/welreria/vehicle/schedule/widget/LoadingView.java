/*
 * Shows a rotating progress view with an optional message below it; both are inflated from a
 * layout into this vertical, centred LinearLayout. Each constructor runs initViews to find the two
 * children. The rotation starts when the view is attached or becomes visible and is cleared when
 * it is detached or hidden. setMessage hides the message line when it is given empty text.
 */
package com.welreria.vehicle.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

public class LoadingView extends LinearLayout {

    private View progressView;
    private TextView messageView;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }





    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(getContext()).inflate(R.layout.vehicle_schedule_view_loading, this);
        // The inflated layout must contain a view with android.R.id.progress. Otherwise
        // progressView is null and the attach and detach callbacks throw.
        progressView = findViewById(android.R.id.progress);
        messageView = (TextView) findViewById(R.id.txt_message);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        progressView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.vehicle_schedule_rotate_loading));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressView.clearAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // progressView stays null until initViews has run, so calls that arrive before that are
        // ignored here.
        if (progressView == null) {
            return;
        }
        // The visibility belongs to changedView, which may be this view or one of its ancestors;
        // every change to VISIBLE loads and starts a fresh animation.
        if (visibility == VISIBLE) {
            progressView.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.vehicle_schedule_rotate_loading));
        } else {
            progressView.clearAnimation();
        }
    }

    public void setMessage(CharSequence message) {
        // message must not be null, since length() is called on it. Empty text clears and hides
        // the line, and each visibility change is also passed to VdsAgent.
        if (message.length() == 0) {
            messageView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(messageView, GONE);
            messageView.setText(null);
        } else {
            messageView.setText(message);
            messageView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(messageView, VISIBLE);
        }
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

}
