package com.rm.kit.widget.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The kit's pull-to-refresh frame; OnLoadMoreListener decides from its content whether the end of
 * the list was reached.
 */
public class MGSwipeRefreshLayout extends PtrFrameLayout {

    public MGSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MGSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
