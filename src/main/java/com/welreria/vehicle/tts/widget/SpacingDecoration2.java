/*
 * Item decoration that puts a fixed pixel gap above every row except the first.
 */
package com.welreria.vehicle.tts.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space (pixels) between the rows of a list.
 */
public class SpacingDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no gap, and so does a view with no adapter position (-1), so no gap sits
        // above the list.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
