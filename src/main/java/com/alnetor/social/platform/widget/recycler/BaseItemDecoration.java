/*
 * Holds the state shared by divider decorations: a divider size, a filled anti-aliased paint in
 * the given color, and a flag that subclasses read to decide whether the last item gets a divider.
 */
package com.alnetor.social.platform.widget.recycler;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线
 */
public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {

    protected int mDividerSize = 1;

    protected boolean mNeedDraLastDivider = true;

    protected Paint mPaint;

    public BaseItemDecoration(int dividerSize, int color) {
        mDividerSize = dividerSize;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only updates the flag. The list must be redrawn for the change to show, which
     * BaseRecyclerView.setDrawLastDivider does.
     */
    public void setDrawLastDivider(boolean drawLastDivider) {
        mNeedDraLastDivider = drawLastDivider;
    }
}
