/*
 * A bottom sheet for confirming sign-out. It spans the full display width, has a white background
 * and slides in with an up-down animation. Its confirm row closes the dialog and then calls an
 * optional listener, and its cancel row only closes it.
 */
package com.welreria.setting.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rm.kit.util.RxUtils;
import com.welreria.setting.R;

public class LogoutDialog extends Dialog {

    private RelativeLayout rlLogout;
    private RelativeLayout rlCancel;

    /**
     * Called with a null View, so implementations must not use the argument.
     */
    private View.OnClickListener onQuickClickListener;

    public LogoutDialog(Context context) {
        super(context, R.style.LogoutDialogStyle);
    }

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dialog_logout);
        initView();
        initListener();
    }

    public void setOnQuickClickListener(View.OnClickListener onClickListener) {
        this.onQuickClickListener = onClickListener;
    }

    /**
     * Sets the width from the display metrics and anchors the window to the bottom before the row
     * views are looked up.
     */
    private void initView() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.res_dialog_animation_updown);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        params.width = metrics.widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        rlLogout = findViewById(R.id.rl_logout);
        rlCancel = findViewById(R.id.rl_cancel);
    }

    @SuppressLint("CheckResult")
    private void initListener() {
        RxUtils.clicks(rlLogout, o -> {
            // The dialog is closed before the listener runs. Any further sign-out work has to come
            // from that listener.
            logout();
            if (onQuickClickListener != null) {
                onQuickClickListener.onClick(null);
            }
        });
        RxUtils.clicks(rlCancel, o -> dismiss());
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Only closes the dialog.
        dismiss();
    }
}
