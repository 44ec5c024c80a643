package com.rm.kit.video.videoeditor.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves {@code space} px before the first and after the last of {@code thumbnailsCount}
 * thumbnails, so the strip lines up with the seek bar.
 */
public class VideoThumbSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int thumbnailsCount;

    public VideoThumbSpacingItemDecoration(int space, int thumbnailsCount) {
        this.space = space;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = space;
            outRect.right = 0;
        } else if (thumbnailsCount > 10 && position == thumbnailsCount - 1) {
            outRect.left = 0;
            outRect.right = space;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
