/*
 * Gives every item, the last one included, a 36dp gap below it and no other offset.
 */
package com.welreria.social.view.rapp.ui.main.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SocialActivityItemDecoration36dp extends RecyclerView.ItemDecoration {

    private final int _36dp;

    public SocialActivityItemDecoration36dp(Context context) {
        // The pixel size is fixed at construction and truncated to int; at density 3.0 this is
        // 108px.
        _36dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, _36dp);
    }
}
