/*
 * ViewPager variant that treats several widget types as scrollable, so a horizontal drag over them
 * is not taken as a page swipe.
 */
package com.welreria.vehicle.byod.ac.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

public class HorizontalCanScrollViewPager extends ViewPager {
    public HorizontalCanScrollViewPager(Context context) {
        this(context, null);
    }

    public HorizontalCanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

        // A true result makes the pager leave the drag alone. For each listed type this is decided
        // from the type alone, without asking the view whether it can scroll by dx.
        if (v instanceof HorizontalScrollView) {
            return true;
        }

        if (v instanceof ViewPager) {
            return true;
        }

        if (v instanceof ForbidTouchSeekBar) {
            return true;
        }

        if (v instanceof SpeedSbCoverImageView) {
            return true;
        }

        if (v instanceof SeekBarFrameLayout) {
            return true;
        }

        // Any other view gets ViewPager's own check.
        return super.canScroll(v, checkV, dx, x, y);
    }

}
