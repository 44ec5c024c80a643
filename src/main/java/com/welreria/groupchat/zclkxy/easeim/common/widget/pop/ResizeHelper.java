/*
 * Watches layout changes on the anchor's root view and passes the window's visible display frame
 * to onSizeChanged. The constructor registers the listener at once, and destroy unregisters it.
 */
package com.welreria.groupchat.zclkxy.easeim.common.widget.pop;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class ResizeHelper {

    private View mRootView;
    private View.OnLayoutChangeListener mLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        onLayoutChanged(v);
    };

    public ResizeHelper(@NonNull View anchor) {
        mRootView = anchor.getRootView();
        mRootView.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    public void destroy() {
        mRootView.removeOnLayoutChangeListener(mLayoutChangeListener);
        mRootView = null;
    }

    /**
     * Public so a caller can apply the frame once without a layout change. The frame is read from
     * the passed view, but onSizeChanged receives the stored root, which is null after destroy.
     */
    public void onLayoutChanged(@NonNull View anchor) {
        final Rect rootVisibleFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(rootVisibleFrame);
        onSizeChanged(mRootView, rootVisibleFrame);
    }

    protected abstract void onSizeChanged(View rootView, Rect visibleFrame);
}
