package com.welreria.vehicle.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to uncover its delete area. Its single child is a horizontal
 * container whose first child is the row content (stretched to this view's width) and whose other
 * children form the delete area. Releasing past half the delete area opens the row, otherwise it
 * closes; the listener hears each change.
 */
public class SlidingDeleteView extends HorizontalScrollView {

    /** Hears the row opening or closing. */
    public interface OnSlidingDeleteViewListener {
        void onSlidingStateChanged(SlidingDeleteView view, boolean open);
    }

    private OnSlidingDeleteViewListener listener;

    private boolean open;

    public SlidingDeleteView(Context context) {
        this(context, null);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnSlidingDeleteViewListener(OnSlidingDeleteViewListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /** Slides the delete area out of sight. */
    public void close() {
        smoothScrollTo(0, 0);
        setOpen(false);
    }

    /** Slides the delete area into sight. */
    public void open() {
        smoothScrollTo(menuWidth(), 0);
        setOpen(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (container.getChildCount() > 0) {
                View content = container.getChildAt(0);
                int width = getMeasuredWidth();
                if (width > 0 && content.getLayoutParams().width != width) {
                    content.getLayoutParams().width = width;
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(ev);
            if (getScrollX() > menuWidth() / 2) {
                open();
            } else {
                close();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private int menuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private void setOpen(boolean open) {
        if (this.open != open) {
            this.open = open;
            if (listener != null) {
                listener.onSlidingStateChanged(this, open);
            }
        }
    }
}
