/*
 * Separates list items with a gap and draws a divider drawable inside each gap, skipping the last
 * debounce items. getItemOffsets reserves the gap below each qualifying item, and onDraw paints
 * the divider into that reserved space. Both apply the same cut-off, which is what keeps each
 * divider inside a gap.
 */
package com.welreria.social.view.rapp.ui.main.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;

public class SocialFriendsItemDecoration extends RecyclerView.ItemDecoration {

    private final int _10,_14dp;
    private final int height;
    private Drawable mDivider;
    /**
     * Reused for every child, so no Rect is allocated while drawing.
     */
    private final Rect mBounds = new Rect();
    /**
     * Number of trailing items that get neither a gap nor a divider; 0 gives every item both.
     */
    private int debounce;

    public SocialFriendsItemDecoration(Context context, int debounce) {
        _10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        _14dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        mDivider = ContextCompat.getDrawable(context, R.drawable.social_shape_friends_decoration);
        // The gap is three 10dp steps plus the divider's height; at density 2.0 with a 2px divider
        // this is 62px.
        height = _10+_10+_10+ mDivider.getIntrinsicHeight();
        this.debounce = debounce;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int bottom = 0;
        if (adapterPosition < itemCount - debounce) {
            bottom = height;
        }
        outRect.set(0, 0, 0, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }

            drawVertical(c, parent, state);

    }

    /**
     * Each divider ends 10dp above the bottom of its item's decorated area, leaving 20dp of gap
     * above it. In the 62px example, a child with no margin whose bottom is at y gets the divider
     * from y+40 to y+42.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        int left;
        int right;
        boolean clipToPadding = parent.getClipToPadding();
        // With clipToPadding, dividers are clipped to the padded area and span only the padded
        // width; otherwise they run the full width. The save and restore calls keep this clip from
        // affecting other drawing.
        if (clipToPadding) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();

        // the last "debounce" items get no divider
        final int itemCount = state.getItemCount() - debounce;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            if(adapterPosition >= itemCount){
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Translation is added so the divider follows its item while the item is animated.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY())-_10;
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

}
