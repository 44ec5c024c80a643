/*
 * A cleanup confirmation dialog that reports the user's choice to one optional OnSureListener and
 * closes after any tapped view. onCreate inflates the layout, then sets the window size and
 * animation, finds the three text views and attaches one click handler to all of them.
 */
package com.welreria.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.setting.R;

public class CleanCacheDialog extends Dialog implements View.OnClickListener {

    private TextView tvClearCacheHint;
    private TextView tvClearCache;
    private TextView tvDismiss;

    /**
     * May stay null. Clicks then only close the dialog.
     */
    private OnSureListener mSureListener;

    /**
     * Receives true for the clear action and false for the dismiss action.
     */
    public interface OnSureListener {
        void onSure(boolean sure);
    }

    public CleanCacheDialog(Context context) {
        super(context, R.style.SettingClearCacheDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dialog_clear_cache_exit);
        initView();
        initListener();
    }

    private void initView() {
        setupDialog();
        tvClearCacheHint = findViewById(R.id.tv_clear_cache_hint);
        tvClearCache = findViewById(R.id.tv_clear_cache);
        tvDismiss = findViewById(R.id.tv_dismiss);
    }

    /**
     * Makes the window as large as the default display. The size is applied only by the final
     * setAttributes call, because the earlier call runs before height and width change.
     */
    private void setupDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.res_dialog_animation_updown);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        getWindow().setAttributes(params);
        params.height = display.getHeight();
        params.width = display.getWidth();
        window.setAttributes(params);
    }

    /**
     * The hint view also gets the handler. A tap on it matches neither branch, so it only closes
     * the dialog.
     */
    private void initListener() {
        tvDismiss.setOnClickListener(this);
        tvClearCacheHint.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Instrumentation hooks wrap the handler, and the enter and exit calls have to stay
        // paired.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_clear_cache) {
            if (mSureListener != null) {
                mSureListener.onSure(true);
            }
        } else if (id == R.id.tv_dismiss) {
            if (mSureListener != null) {
                mSureListener.onSure(false);
            }
        }
        // Runs for every click, after the listener has been told.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnSureListener(OnSureListener sureListener) {
        mSureListener = sureListener;
    }
}
