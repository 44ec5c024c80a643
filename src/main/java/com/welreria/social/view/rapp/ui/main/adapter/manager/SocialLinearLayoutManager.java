package com.welreria.social.view.rapp.ui.main.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for the community lists. Their data can change between a notify call and the
 * next layout pass (pages of the feed are replaced while a nested list is still laid out), which
 * makes RecyclerView throw an inconsistency error; such a pass is skipped instead of crashing.
 */
public class SocialLinearLayoutManager extends LinearLayoutManager {

    public SocialLinearLayoutManager(Context context) {
        super(context);
    }

    public SocialLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
