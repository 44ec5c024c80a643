// Stand-in for KProgressHUD (not served): a modal progress dialog showing a given view and an optional label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mBackground;
    private final LinearLayout mCustomContainer;
    private final TextView mLabel;
    private View mCustomView;

    private KProgressHUD(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);

        float density = context.getResources().getDisplayMetrics().density;
        mBackground = new LinearLayout(context);
        mBackground.setOrientation(LinearLayout.VERTICAL);
        mBackground.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        mBackground.setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.parseColor("#B0000000"));

        mCustomContainer = new LinearLayout(context);
        mCustomContainer.setGravity(Gravity.CENTER);
        mBackground.addView(mCustomContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setVisibility(View.GONE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = (int) (8 * density);
        mBackground.addView(mLabel, labelParams);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The view shown in place of the default spinner. */
    public KProgressHUD setCustomView(View view) {
        mCustomView = view;
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(10 * mContext.getResources().getDisplayMetrics().density);
        mBackground.setBackground(bg);
        return this;
    }

    public KProgressHUD setLabel(String label, int color) {
        mLabel.setText(label);
        mLabel.setTextColor(color);
        mLabel.setVisibility(label != null ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            mCustomContainer.removeAllViews();
            View content = mCustomView != null ? mCustomView : new ProgressBar(mContext);
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            mCustomContainer.addView(content);
            if (mBackground.getParent() == null) {
                mDialog.setContentView(mBackground);
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setGravity(Gravity.CENTER);
            }
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
