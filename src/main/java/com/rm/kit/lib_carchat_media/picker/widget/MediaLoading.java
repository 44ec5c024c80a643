/*
 * Overlay loading indicator that adds an inflated full-screen layout to a given decor view on show
 * and removes it on dismiss, then notifies an optional listener. An optional custom content view
 * replaces the layout's default children in its contentView frame and is centered. Back-key
 * dismissal stays off unless setKeyBackCancelable(true) is called after construction.
 */
package com.rm.kit.lib_carchat_media.picker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.R;

public class MediaLoading {

    /**
     * Set by show and cleared by dismiss; isShowing also treats the root as showing while it has
     * any parent.
     */
    private boolean isShowing;
    private OnLoadingListener onLoadingListener;
    private ViewGroup decorView;
    private View contentView;
    private FrameLayout parentView;
    private ViewGroup rootView;

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    public MediaLoading(ViewGroup decorView) {
        this.decorView = decorView;
        init(decorView.getContext());
    }

    public MediaLoading(ViewGroup decorView, View contentView) {
        this.decorView = decorView;
        this.contentView = contentView;
        init(decorView.getContext());
    }

    /**
     * contentView must be assigned before init runs, which is why the two-argument constructor
     * sets it first.
     */
    private void init(Context context) {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lib_carchat_media_loading_layout_view, null);
        if (contentView != null) {
            parentView = (FrameLayout) rootView.findViewById(R.id.contentView);
            // Clears whatever the layout put in the contentView frame so only the supplied view
            // remains.
            parentView.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            parentView.addView(contentView, params);
            parentView.setForegroundGravity(Gravity.CENTER);
        }

        // Back cancel starts disabled: the root is not focusable and has no key listener.
        setKeyBackCancelable(false);
    }

    public void show() {
        // Repeated show calls are ignored while the root is attached or flagged as showing.
        if (isShowing()) {
            return;
        }
        if (decorView != null) {
            rootView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rootView, View.VISIBLE);
            isShowing = true;
            // Match-parent size makes the overlay cover the whole decor view; requestFocus lets
            // the root receive back key events when it is focusable.
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
        }
    }

    public void dismiss() {
        // Returns early when not showing, so the dismiss callback fires once per shown period.
        if (decorView == null || !isShowing()) {
            return;
        }
        isShowing = false;
        rootView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rootView, View.GONE);
        decorView.removeView(rootView);
        if (onLoadingListener != null) {
            onLoadingListener.onDismissCallback();
        }
    }

    /**
     * Consumes only the back key's down action while showing, turning it into dismiss; all other
     * keys pass on.
     */
    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowing()) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    public void setKeyBackCancelable(boolean cancelable) {
        // The root needs focus to receive key events at all, so the listener only works when
        // cancelable is true.
        rootView.setFocusable(cancelable);
        rootView.setFocusableInTouchMode(cancelable);
        if (cancelable) {
            rootView.setOnKeyListener(onKeyBackListener);
        } else {
            rootView.setOnKeyListener(null);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null || isShowing;
    }

    public interface OnLoadingListener {
        void onDismissCallback();
    }
}
