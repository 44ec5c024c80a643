package com.rm.kit.util;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Watches a page's layout and tells the listener when the soft keyboard opens or closes: the
 * keyboard is taken as open while the visible part of the window is more than a quarter shorter
 * than the root view. Call clear() when the page goes away.
 */
public class KeyBoardShowHidenUtil {

    public interface OnKeyBoardStateChangedListener {
        void onKeyBoardShown();

        void onKeyBoardHidden();
    }

    private ViewGroup mRootView;
    private OnKeyBoardStateChangedListener mListener;
    private boolean mKeyBoardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mRootView == null || mListener == null) {
                return;
            }
            Rect visible = new Rect();
            mRootView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = mRootView.getRootView().getHeight();
            boolean shown = screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 4;
            if (shown != mKeyBoardShown) {
                mKeyBoardShown = shown;
                if (shown) {
                    mListener.onKeyBoardShown();
                } else {
                    mListener.onKeyBoardHidden();
                }
            }
        }
    };

    public KeyBoardShowHidenUtil(ViewGroup rootView, OnKeyBoardStateChangedListener listener) {
        mRootView = rootView;
        mListener = listener;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    /**
     * Stops watching and drops the listener.
     */
    public void clear() {
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mRootView = null;
        mListener = null;
    }
}
