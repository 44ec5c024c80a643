/*
 * Adds gaps between RecyclerView items and paints divider lines into them. The orientation picks
 * the mode: HORIZONTAL_LIST reserves a gap below each item and draws horizontal lines,
 * VERTICAL_LIST reserves a gap to the right and draws vertical lines, and BOTH_SET gives grid
 * items both gaps and draws both sets of lines. Lines come from a Drawable (the theme's list
 * divider or a given resource) or from a solid Paint colour, depending on the constructor.
 * getItemOffsets reserves the space and onDraw paints into it. Tag strings read from resources at
 * construction let single item views opt out or take a special first gap.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welreria.social.R;

public class RwSocialRecommendDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read by the two-argument constructor to get the platform list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * HORIZONTAL_LIST and VERTICAL_LIST take LinearLayoutManager's values 0 and 1, so together
     * with BOTH_SET the three modes cover the range setOrientation accepts.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    /**
     * 横向与纵向分割线
     */
    public static final int BOTH_SET = 2;
    /**
     * Removes the bottom gap (HORIZONTAL_LIST only) and the horizontal line for adapter position
     * 0.
     */
    private boolean abortFirstItem;
    /**
     * Unlike abortFirstItem, this flag and the next one match child indexes among the currently
     * attached views, not adapter positions: the last and the second-to-last attached child get no
     * horizontal line.
     */
    private boolean abortLastItem;
    private boolean abortLastItem2;
    //屏幕左侧和右侧padding
    private int mPaddingLeft;
    private int mPaddingRight;
    private static final int DEFAULT_DIVIDER_HEIGHT = 2;
    private Drawable mDrawable;
    /**
     * Thickness of gaps and lines in pixels, also used as the width of vertical lines; stays 2
     * unless a constructor sets it.
     */
    private int mDividerHeight = DEFAULT_DIVIDER_HEIGHT;
    private Paint mPaint;
    private int mOrientation;
    /**
     * Compared with View.getTag(): tagNoDivider removes an item's gap and line, tagNoTBDivider
     * removes its own line and the line of the child drawn before it, and customDivSize marks a
     * first item that uses specialSpaceSize.
     */
    private String tagNoDivider;
    private String tagNoTBDivider;
    private String customDivSize;

    // 特殊的item空间大小
    private int specialSpaceSize;

    public int getSpecialSpaceSize() {
        return specialSpaceSize;
    }

    public void setSpecialSpaceSize(int specialSpaceSize) {
        this.specialSpaceSize = specialSpaceSize;
    }

    public RwSocialRecommendDividerItemDecoration(Context context, int orientation) {
        this.setOrientation(orientation);
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The gap keeps the default 2 px here instead of the drawable's own height.
        this.mDrawable = a.getDrawable(0);
        a.recycle();
        this.tagNoDivider = context.getString(R.string.bbs_tag_no_divider);
        this.tagNoTBDivider = context.getString(R.string.bbs_tag_no_tb_divider);
        this.customDivSize = context.getString(R.string.bbs_tag_custom_div_size);
    }

    public void setAbortFirstItem(boolean abortFirstItem) {
        this.abortFirstItem = abortFirstItem;
    }

    public void setAbortLasttItem(boolean abortLasttItem) {
        this.abortLastItem = abortLasttItem;
    }

    public void setAbortLasttItem2(boolean abortLasttItem) {
        this.abortLastItem2 = abortLasttItem;
    }

    public RwSocialRecommendDividerItemDecoration(Context context, int orientation, int drawableId) {
        this.setOrientation(orientation);
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
        // Gap and line thickness follow the drawable's intrinsic height.
        this.mDividerHeight = this.mDrawable.getIntrinsicHeight();
        this.tagNoDivider = context.getString(R.string.bbs_tag_no_divider);
        this.tagNoTBDivider = context.getString(R.string.bbs_tag_no_tb_divider);
        this.customDivSize = context.getString(R.string.bbs_tag_custom_div_size);
    }

    public RwSocialRecommendDividerItemDecoration(Context context, int orientation, int dividerHeight, @ColorInt int dividerColor) {
        this.setOrientation(orientation);
        this.mDividerHeight = dividerHeight;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; no drawable is set, so only the paint branch of the
        // draw methods runs.
        this.mPaint = new Paint(1);
        this.mPaint.setColor(dividerColor);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.tagNoDivider = context.getString(R.string.bbs_tag_no_divider);
        this.tagNoTBDivider = context.getString(R.string.bbs_tag_no_tb_divider);
        this.customDivSize = context.getString(R.string.bbs_tag_custom_div_size);
    }

    public void setOrientation(int orientation) {
        // Only 0, 1 and 2 are accepted; anything else throws.
        if (orientation < 0 || orientation > 2) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.mOrientation = orientation;
        }
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the view's layout position against the adapter's item count, so an adapter must be
        // set when offsets are computed.
        int currentPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int itemCount = parent.getAdapter().getItemCount();
        switch (this.mOrientation) {
            case BOTH_SET:
                int spanCount = this.getSpanCount(parent);
                // Last row is tested before last column, so the bottom-right item gets only a
                // right gap. For a layout manager that is neither grid kind, both checks return
                // false and every item gets both gaps.
                if (this.isLastRaw(parent, currentPosition, spanCount, itemCount)) {
                    outRect.set(0, 0, this.mDividerHeight, 0);
                } else if (this.isLastColum(parent, currentPosition, spanCount, itemCount)) {
                    outRect.set(0, 0, 0, this.mDividerHeight);
                } else {
                    outRect.set(0, 0, this.mDividerHeight, this.mDividerHeight);
                }
                break;
            case HORIZONTAL_LIST:
                // Returning keeps outRect as the superclass set it, i.e. all zero, no gap.
                if (this.abortFirstItem && currentPosition == 0) {
                    return;
                }
                // itemCount now holds the last adapter position, which gets no bottom gap below.
                --itemCount;
                if (!TextUtils.isEmpty(this.tagNoDivider) && this.tagNoDivider.equals(view.getTag())) {
                    return;
                }
                int space = this.mDividerHeight;
                // Example: with mDividerHeight 2 and specialSpaceSize 24, an item tagged
                // customDivSize at position 0 gets a 24 px bottom gap; with specialSpaceSize 0 it
                // keeps the 2 px gap.
                if (currentPosition == 0 && this.customDivSize.equals(view.getTag())) {
                    space = this.specialSpaceSize;
                }
                if (space == 0) {
                    space = this.mDividerHeight;
                }

                outRect.set(0, 0, 0, currentPosition == itemCount ? 0 : space);
                return;
            case VERTICAL_LIST:
                // Right gap on every item except the last adapter position; no tag or abort flag
                // is checked in this mode.
                outRect.set(0, 0, currentPosition == --itemCount ? 0 : this.mDividerHeight, 0);
        }

    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // BOTH_SET falls to the last branch and draws horizontal lines first, then vertical ones.
        if (this.mOrientation == VERTICAL_LIST) {
            this.drawVertical(c, parent);
        } else if (this.mOrientation == HORIZONTAL_LIST) {
            this.drawHorizontal(c, parent);
        } else {
            this.drawHorizontal(c, parent);
            this.drawVertical(c, parent);
        }

    }

    /**
     * 画横向线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Lines span the parent's width inside its padding, further inset by mPaddingLeft and
        // mPaddingRight.
        int left = parent.getPaddingLeft() + this.mPaddingLeft;
        int right = parent.getMeasuredWidth() - parent.getPaddingRight() - this.mPaddingRight;
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            if (this.abortLastItem && i == childCount - 1) {
                continue;
            }

            if (this.abortLastItem2 && i == childCount - 2) {
                continue;
            }

            int currentPosition = parent.getChildLayoutPosition(child);
            // Position 0 is skipped only when abortFirstItem is set.
            if (!this.abortFirstItem || currentPosition != 0) {
                if ((TextUtils.isEmpty(this.tagNoDivider) || !this.tagNoDivider.equals(child.getTag()))
                        && (TextUtils.isEmpty(this.tagNoTBDivider) || !this.tagNoTBDivider.equals(child.getTag()))) {
                    //如果当前item下一个view要求不绘制分割线，不绘制分割线
                    if (i < childCount - 1) {
                        // Only the next attached child is checked, so this suppression works among
                        // the views currently laid out.
                        View nextChild = parent.getChildAt(i + 1);
                        if (!TextUtils.isEmpty(this.tagNoTBDivider) && this.tagNoTBDivider.equals(nextChild.getTag())) {
                            continue;
                        }
                    }

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line starts at the child's bottom margin edge, where getItemOffsets
                    // reserved the gap.
                    int y = child.getBottom() + params.bottomMargin;
                    // subHeight stays 0 unless this is a first item tagged customDivSize; then the
                    // band is specialSpaceSize tall, e.g. y 300 and size 24 give a band from 300
                    // to 324.
                    int subHeight = 0;
                    // 特殊处理一些UI
                    if (!TextUtils.isEmpty(this.customDivSize) && this.customDivSize.equals(child.getTag()) && params.getViewLayoutPosition() == 0) {
                        subHeight = y + this.specialSpaceSize;
                    }

                    // An item without that tag gets a band mDividerHeight tall.
                    if (subHeight == 0) {
                        subHeight = y + this.mDividerHeight;
                    }

                    // If both a drawable and a paint were set, both would draw; each constructor
                    // sets only one of them.
                    if (this.mDrawable != null) {
                        this.mDrawable.setBounds(left, y, right, subHeight);
                        this.mDrawable.draw(c);
                    }

                    if (this.mPaint != null) {
                        c.drawRect((float) left, (float) y, (float) right, (float) (subHeight), this.mPaint);
                    }
                }
            }
        }

    }

    /**
     * 画纵向竖线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Lines run the full height inside the parent's padding; mPaddingLeft and mPaddingRight do
        // not apply, and every attached child gets a line, with no tag or flag checks.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // x is the child's right margin edge; the band is mDividerHeight wide.
            int x = child.getRight() + params.rightMargin;
            int subWidth = x + this.mDividerHeight;
            if (this.mDrawable != null) {
                this.mDrawable.setBounds(x, top, subWidth, bottom);
                this.mDrawable.draw(c);
            }

            if (this.mPaint != null) {
                c.drawRect((float) x, (float) top, (float) subWidth, (float) bottom, this.mPaint);
            }
        }

    }

    private int getSpanCount(RecyclerView parent) {
        // -1 stands for a layout manager that is neither grid kind; the last-row and last-column
        // checks then return false without using it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * Decides whether pos is in the last column. In vertical grids that is every spanCount-th
     * item, e.g. 2, 5, 8 for span 3. In horizontal grids the count is cut back to the start of the
     * last column, e.g. 8 items and span 3 subtract (7 % 3) + 1 = 2, giving 6, so positions 6 and
     * 7 qualify.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount -= (childCount - 1) % spanCount + 1;
                if (pos >= childCount) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount -= (childCount - 1) % spanCount + 1;
                if (pos >= childCount) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Decides whether pos is in the last row. The vertical grid path first cuts the count back to
     * the start of the last row: 8 items with span 3 give 8 - 2 = 6, then 6 - 6 % 3 = 6, so
     * positions 6 and 7 qualify; 9 items give 9 - 3 = 6, so 6 to 8. Horizontal grids use the
     * every-spanCount-th rule, e.g. 2, 5, 8.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount -= (childCount - 1) % spanCount + 1;
            if (((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                // Same cut for staggered vertical grids: 8 items with span 3 give 8 - 1 - 1 = 6.
                if (pos >= childCount - (childCount - 1) % spanCount - 1) {
                    return true;
                }
            } else if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * These insets are read only by drawHorizontal and do not change the reserved gaps.
     */
    public void setPaddingLeft(int mPaddingLeft) {
        this.mPaddingLeft = mPaddingLeft;
    }

    public void setPaddingRight(int mPaddingRight) {
        this.mPaddingRight = mPaddingRight;
    }
}
