/*
 * Applies the offset Rect held in the view's social_item_decoration_rect tag to every item except
 * the last; views without that tag keep zero offsets.
 */
package com.welreria.social.view.rapp.ui.main.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;

public class SocialHSlideItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Object tag = view.getTag(R.id.social_item_decoration_rect);
        if (tag != null) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            //如果不是最后一项，使用tag中的偏移
            if (adapterPosition < itemCount - 1) {
                // The tag must hold a Rect or this cast throws; its values are copied into
                // outRect.
                outRect.set((Rect) tag);
            }
        }
    }
}
