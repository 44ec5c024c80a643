/*
 * Builds a small loading dialog entirely in code: a vertical, centered box with a rounded, tinted
 * background, a spinner and a message line below it. The window's own background is made
 * transparent, and touching outside does not close the dialog. The message can be changed later
 * through setMessage, which also hides the text line when the message is empty.
 */
package com.welreria.vehicle.cloud.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A spinner with an optional message, shown while a request runs.
 */
public class LoadingDialog2 extends AppCompatDialog {

    /**
     * Kept so setMessage can update the text after the dialog is built.
     */
    private final TextView messageView;

    public LoadingDialog2(Context context) {
        this(context, null);
    }

    public LoadingDialog2(Context context, String message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = dp(context, 20);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(context, 10), 0, 0);
        content.addView(messageView);
        setContentView(content);
        // A transparent window background lets the rounded box show on its own instead of inside
        // the default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        // Called last, so a null or empty message starts with the text line gone.
        setMessage(message);
    }

    /**
     * Shows the message under the spinner; none hides the text.
     */
    public LoadingDialog2 setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Converts dp to pixels for this display and truncates the result; for example, 20 dp at a
     * density of 2.0 gives 40 px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
