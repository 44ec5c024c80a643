/*
 * Builds its whole content in code rather than from a layout: a vertical, centred panel with a
 * spinner, a loading text and a retry text on a rounded, translucent black background. Retry
 * dismisses the dialog first and then calls the listener from either setter; with no listener it
 * only closes the dialog.
 */
package com.welreria.vehicle.charge.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.welreria.vehicle.R;

/**
 * The waiting dialog of the charging start: a spinner while the charge is being started, with a
 * retry button for a start that does not answer. Retry closes the dialog and runs the listener.
 */
public class LoadingDialog2 extends AppCompatDialog {

    /**
     * What retry runs.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    private final TextView messageView;
    private final TextView retryView;
    private OnRetryListener retryListener;

    public LoadingDialog2(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted to pixels for this screen; at a density of 2, for
        // example, 20 dp becomes 40 px of padding.
        int padding = dp(context, 20);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // In this ARGB colour the alpha is 0xCC, 204 of 255, so the black is about 80 % opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.vehicle_chargemap_loading);
        content.addView(messageView);
        retryView = new TextView(context);
        retryView.setTextColor(Color.WHITE);
        retryView.setGravity(Gravity.CENTER);
        retryView.setPadding(0, dp(context, 10), 0, 0);
        retryView.setText(R.string.vehicle_chargemap_retry);
        // dismiss comes before the listener, so a retry that shows the dialog again starts from a
        // closed dialog.
        retryView.setOnClickListener(v -> {
            dismiss();
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
        content.addView(retryView);
        setContentView(content);
        // The window's own background is made transparent so only the rounded panel shows;
        // getWindow can return null, hence the check.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // A touch outside does not close it, which leaves retry or the back key, since the dialog
        // stays cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * Same as {@link #setOnRetryListener}.
     */
    public void setCallback(OnRetryListener listener) {
        // Both setters write the same field, so whichever is called last decides what retry runs.
        setOnRetryListener(listener);
    }

    private static int dp(Context context, int value) {
        // applyDimension returns a float, and the cast drops the fraction; for example, 8 dp at a
        // density of 2.75 is 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
