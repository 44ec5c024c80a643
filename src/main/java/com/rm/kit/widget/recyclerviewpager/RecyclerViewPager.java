package com.rm.kit.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that moves one page (item) at a time like a ViewPager: after a drag, fling or
 * smoothScrollToPosition it settles with one item centred. Each time it comes to rest the idle
 * listener gets the page it came from and the page it is on now.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageScrollIdleListener {
        void onScrollIdle(int previousPosition, int currentPosition);
    }

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnPageScrollIdleListener mIdleListener;
    private int mCurrentPosition;

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setOnPageIdleListener(OnPageScrollIdleListener listener) {
        mIdleListener = listener;
    }

    /**
     * The adapter position of the page shown now.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        mCurrentPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        if (position == NO_POSITION) {
            return;
        }
        int previous = mCurrentPosition;
        mCurrentPosition = position;
        if (mIdleListener != null) {
            mIdleListener.onScrollIdle(previous, position);
        }
    }
}
