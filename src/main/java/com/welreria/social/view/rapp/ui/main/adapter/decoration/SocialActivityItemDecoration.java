/*
 * Adds an 18dp bottom gap under the last adapter item only; every other item keeps the zero
 * offsets set by the base class.
 */
package com.welreria.social.view.rapp.ui.main.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SocialActivityItemDecoration extends RecyclerView.ItemDecoration {

    private final int _18dp;

    public SocialActivityItemDecoration(Context context) {
        // Converted to pixels once and truncated; at density 2.0 this is 36px, at 1.5 it is 27px.
        _18dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        // The RecyclerView must have an adapter attached, because its item count is read here.
        int itemCount = parent.getAdapter().getItemCount();
        if (adapterPosition == itemCount - 1) {
            outRect.set(0, 0, 0, _18dp);
        }
    }
}
