package com.welreria.social.view.rapp.ui.main.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager for the image grids of the community feed; like SocialLinearLayoutManager it
 * skips a layout pass that finds the data changed under it instead of crashing.
 */
public class SocialGridLayoutManager extends GridLayoutManager {

    public SocialGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
