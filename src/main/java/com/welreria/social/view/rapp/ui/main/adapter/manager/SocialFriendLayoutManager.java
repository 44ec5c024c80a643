/*
 * Lays out the friends list as a LinearLayoutManager with two changes: an exception thrown while
 * laying out children is caught and printed instead of escaping, and smoothScrollToPosition uses
 * TopLinearSmoothScroller, so the target item stops aligned to the top.
 */
package com.welreria.social.view.rapp.ui.main.adapter.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 好友列表布局
 */

public class SocialFriendLayoutManager extends LinearLayoutManager {

    public SocialFriendLayoutManager(Context context) {
        super(context);
    }

    public SocialFriendLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SocialFriendLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the base layout pass throws, the stack trace is printed and the pass ends early
        // without the exception reaching RecyclerView; the rest of that pass does not run.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, and the state argument is ignored; the target
        // position is set before startSmoothScroll because the scroller reads it when it starts.
        TopLinearSmoothScroller topLinearSmoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
        topLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topLinearSmoothScroller);
    }
}
