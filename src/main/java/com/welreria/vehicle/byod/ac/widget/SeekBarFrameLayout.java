package com.welreria.vehicle.byod.ac.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Wrap seekbar, fix the ViewPager scrolling conflict.
 *
 */
public class SeekBarFrameLayout extends RelativeLayout {
    /**
     * Has no behaviour of its own. HorizontalCanScrollViewPager checks for this type to block
     * paging over it.
     */
    public SeekBarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
