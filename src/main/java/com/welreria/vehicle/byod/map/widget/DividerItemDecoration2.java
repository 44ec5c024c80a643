/*
 * Reserves space after every item except the last and paints the drawable into it. getItemOffsets
 * sets the gap. onDraw places the drawable right after each visible child, using the same
 * last-item rule and size(), so the drawing fills the reserved space. Any orientation value other
 * than 1 is treated as horizontal.
 */
package com.welreria.vehicle.byod.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between the rows of a list (orientation 1 = vertical list, a line
 * under each row but the last; 0 = horizontal list, a line right of each item but the last).
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration2(Context context, int orientation, @DrawableRes int drawableRes) {
        this.orientation = orientation;
        // The drawable may be null. Every method then reserves and draws nothing.
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Thickness along the list direction, never below 1 pixel, so a drawable without an intrinsic
     * size still leaves a line. For example, an intrinsic height of -1 gives 1.
     */
    private int size() {
        if (divider == null) {
            return 0;
        }
        int s = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(s, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // No adapter counts as zero items, so no item gets a gap.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // position >= count - 1 skips the last item; views with no adapter position are skipped
        // too. Example: with 5 items, positions 0-3 get a gap and 4 gets none.
        if (divider == null || position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == VERTICAL) {
            // The gap sits below the item in a vertical list and to its right otherwise.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Only attached children are visited, so rows off screen draw nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Adds the bottom margin and vertical translation so the line follows a row that
                // is moving. The line spans the list width inside its padding.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                // Same for a horizontal list: after the right margin and horizontal translation,
                // spanning the height inside the padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
