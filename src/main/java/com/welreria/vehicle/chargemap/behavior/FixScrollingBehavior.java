/*
 * A scrolling-view behavior that first runs the standard AppBarLayout offset logic and then sets
 * the scrolling child's bottom padding from the app bar's current position. The padding is changed
 * only when it differs, and the child is then asked to lay out again.
 */
package com.welreria.vehicle.chargemap.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(
            CoordinatorLayout parent, View child, View dependency) {
        // Caches the first dependency as the app bar, and later calls keep using it whatever
        // dependency is passed.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean changed = super.onDependentViewChanged(parent, child, dependency);

        // Top plus total scroll range: expanded with top 0 and range 200 gives 200, and fully
        // collapsed with top -200 gives 0.
        int bottomPadding = appBarLayout.getTop() + appBarLayout.getTotalScrollRange();
        boolean shouldUpdate = bottomPadding != child.getPaddingBottom();

        if (shouldUpdate) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    bottomPadding);
            child.requestLayout();
        }
        // Reports a change if either the parent's offset or the padding moved.
        return shouldUpdate || changed;
    }
}
