/*
 * Keeps popup content inside the window's visible frame: each show creates a ResizeHelper on the
 * anchor's root, and every layout change sets the content's top and bottom margins to the frame's
 * insets. dismiss destroys the helper.
 */
package com.welreria.groupchat.zclkxy.easeim.common.widget.pop;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class TransparentThemeAdaptionPopupWindow extends BasePopupWindow {
    private ResizeHelper mResizeHelper;

    public TransparentThemeAdaptionPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show(@NonNull View bottomAnchor) {
        mResizeHelper = new ResizeHelper(bottomAnchor) {
            @Override
            public void onSizeChanged(View rootView, Rect visibleFrame) {
                View content = getContentView();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                // Null params skip the update.
                if (params != null) {
                    // Example: a root 2000 high with a visible frame of top 80 and bottom 1200
                    // gives a top margin of 80 and a bottom margin of 800.
                    params.topMargin = visibleFrame.top;
                    params.bottomMargin = rootView.getHeight() - visibleFrame.bottom;
                    content.setLayoutParams(params);
                }
            }
        };
        super.show(bottomAnchor);
        // Applies the margins immediately after showing instead of waiting for the first layout
        // change.
        mResizeHelper.onLayoutChanged(bottomAnchor.getRootView());
    }

    @Override
    public void dismiss() {
        // Null if dismiss runs without a prior show, or runs a second time.
        if (mResizeHelper != null) {
            mResizeHelper.destroy();
            mResizeHelper = null;
        }
        super.dismiss();
    }
}
