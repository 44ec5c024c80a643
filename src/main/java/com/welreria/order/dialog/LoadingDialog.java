/*
 * Shows a title-less loading dialog from order_scan_load_layout, whose root gets a rounded, filled
 * background drawn in code. Every constructor goes through init(), so the window setup is the same
 * however the dialog is created.
 */
package com.welreria.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welreria.order.R;

/**
 * <p>Description  : LoadingDialog.</p>
 */
public class LoadingDialog extends Dialog {
    private LinearLayout llRoot;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // requestWindowFeature must run before setContentView, because the framework throws if it
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_scan_load_layout);
        llRoot = findViewById(R.id.ll_root);

        // Clearing the dim flag and making the window background transparent leaves only the
        // rounded rectangle visible, without darkening the screen behind it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(getContext().getResources().getColor(R.color._4a4a4a));
        // 20 is passed through as pixels, with no dp conversion.
        drawable.setCornerRadius(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llRoot.setBackground(drawable);
        } else {
            llRoot.setBackgroundDrawable(drawable);
        }
        // Only touches outside are blocked here; back-key cancellation keeps the Dialog default.
        setCanceledOnTouchOutside(false);
    }
}
