/*
 * Base full-screen popup window: the constructor sets the window flags through setupPopupWindow,
 * then inflates the layout from getLayoutId and hands it to setupView. Subclasses can override
 * both hooks, but setupPopupWindow runs before any content view exists. show waits until the
 * anchor is attached to a window, and release clears the stored context before closing.
 */
package com.welreria.groupchat.zclkxy.easeim.common.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.groupchat.zclkxy.R;

public abstract class BasePopupWindow extends PopupWindow {
    /**
     * The application context, not the one passed in; null after release().
     */
    private Context mApp;

    public BasePopupWindow(@NonNull Context context) {
        mApp = context.getApplicationContext();
        // Runs inside the super constructor, so a subclass override runs before that subclass's
        // own field initializers.
        setupPopupWindow(context);
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(root);
        setupView(root);
    }

    protected void setupPopupWindow(@NonNull Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        // Focusable, but outside touches are not delivered; with clipping off the window may
        // extend beyond the screen bounds.
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }

    protected void setupView(@NonNull View contentView) {
        // The translucent color fills the whole match-parent window behind the content.
        setBackgroundDrawable(contentView.getContext().getDrawable(R.color.pop_translucence_bg));
    }

    public void show(@NonNull View bottomAnchor) {
        // With no window token the popup cannot attach, so the call is posted back to the anchor's
        // queue and retried until the anchor is attached.
        if (bottomAnchor.getWindowToken() == null) { // 没有 attach 到 window 上
            bottomAnchor.post(() -> show(bottomAnchor));
            return;
        }
        showAtLocation(bottomAnchor, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) this, bottomAnchor, Gravity.CENTER, 0, 0);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @CallSuper
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @CallSuper
    public void release() {
        mApp = null;
        super.dismiss();
    }

    public Context getApplication() {
        return mApp;
    }


}
