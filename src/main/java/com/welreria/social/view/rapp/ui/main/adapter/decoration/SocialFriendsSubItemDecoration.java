/*
 * Sets 5dp gutters for small grids based on the total item count: one item gets none, two or three
 * form a single row, four form a 2x2 grid, and more form rows of three.
 */
package com.welreria.social.view.rapp.ui.main.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SocialFriendsSubItemDecoration extends RecyclerView.ItemDecoration {

    private final int _5dp;

    public SocialFriendsSubItemDecoration(Context context) {
        _5dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = parent.getAdapter().getItemCount();

        if (itemCount == 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int adapterPosition = parent.getChildAdapterPosition(view);

        // In the single row, every item but the last gets a right gutter.
        if ((itemCount == 2 || itemCount == 3) && adapterPosition < itemCount - 1) {
            outRect.set(0, 0, _5dp, 0);
        } else if (itemCount == 4) {
            // For four items, position 0 gets right and bottom, 1 gets bottom, 2 gets right, and 3
            // keeps the zero base offsets.
            if (adapterPosition == 0) {
                outRect.set(0, 0, _5dp, _5dp);
            } else if (adapterPosition == 1) {
                outRect.set(0, 0, 0, _5dp);
            } else if (adapterPosition == 2) {
                outRect.set(0, 0, _5dp, 0);
            }
        } else if (itemCount > 4) {
            // The column is position modulo 3; the third column of each row gets no right gutter.
            int index = adapterPosition % 3;

            int right = 0;
            if (index < 2) {
                right = _5dp;
            }

            int modulo = itemCount % 3;
            int i = itemCount / 3;
            // gridEndIndex is the first position of the last row, which gets no bottom gutter; it
            // is 6 for 7 items and also 6 for 9 items.
            int gridEndIndex = (modulo == 0) ? itemCount - 3 : i * 3;
            int bottom = 0;
            if (adapterPosition < gridEndIndex) {
                bottom = _5dp;
            }
            outRect.set(0, 0, right, bottom);
        }

    }

}
