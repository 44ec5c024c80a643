/*
 * Adds a bottom gap after every RecyclerView row except the first and last; with five rows, only
 * positions 1 to 3 get it.
 */
package com.rm.module.feedback.views.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的间隔距离
 */
public class FeedbackSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public FeedbackSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // The parent must have an adapter set when this runs.
        if (itemPosition != parent.getAdapter().getItemCount() - 1 && itemPosition != 0) {
            outRect.bottom = space;
        }
    }
}
