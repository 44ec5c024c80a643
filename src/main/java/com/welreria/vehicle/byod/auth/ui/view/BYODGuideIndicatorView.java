/*
 * Shows a centred horizontal row of dots that marks which page of a guide is current.
 * setupIndicators rebuilds the row for a page count and a starting page, and selectIndicator later
 * moves the highlight. Each dot takes the selected or unselected drawable as its background and
 * that drawable's intrinsic size as its own.
 */
package com.welreria.vehicle.byod.auth.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;

import java.util.ArrayList;
import java.util.List;

public class BYODGuideIndicatorView extends LinearLayout {

    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private int dotMargin;

    private int count;

    /**
     * The dots in left-to-right order, kept in step with the child views so that selectIndicator
     * can reach them by index.
     */
    private final List<View> indicatorViews = new ArrayList<>();

    public BYODGuideIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public BYODGuideIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BYODGuideIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        initDrawables();
    }

    /**
     * Loads both drawables once per view; the dot spacing is 4 dp converted to pixels.
     */
    private void initDrawables() {
        selectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vehicle_byod_guide_indicator_selected);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicWidth());

        unselectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.vehicle_byod_guide_indicator_unselected);
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getIntrinsicWidth(), unselectedDrawable.getIntrinsicWidth());

        dotMargin = ConvertUtils.dp2px(4);
    }

    /**
     * Replaces any old dots. A count of 0 or 1 leaves the row empty, so a single page shows no
     * indicator.
     */
    public void setupIndicators(int count, int currentItem) {
        this.count = count;
        indicatorViews.clear();
        removeAllViews();

        if (this.count <= 1) {
            return;
        }

        for (int i = 0; i < this.count; i++) {
            View dotView = new View(getContext());
            // Size starts at zero and is set from the chosen drawable in updateIndicatorView;
            // every dot but the last gets the right margin.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0,0);
            if (i != (this.count - 1)) {
                layoutParams.rightMargin = dotMargin;
            }
            dotView.setLayoutParams(layoutParams);
            updateIndicatorView(dotView, currentItem == i);
            dotView.setSelected(currentItem == i);
            indicatorViews.add(dotView);
            addView(dotView);
        }
    }

    /**
     * An index outside 0 to count - 1 leaves every dot unselected.
     */
    public void selectIndicator(int currentItem) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            updateIndicatorView(indicatorViews.get(i), currentItem == i);
        }
    }

    /**
     * Swaps the background and resizes the dot to that drawable's intrinsic width and height, so
     * selected and unselected dots can differ in size.
     */
    private void updateIndicatorView(View dotView, boolean selected) {
        Drawable drawable = selected ? selectedDrawable : unselectedDrawable;

        dotView.setBackground(drawable);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) dotView.getLayoutParams();
        layoutParams.width = drawable.getIntrinsicWidth();
        layoutParams.height = drawable.getIntrinsicHeight();
        dotView.setLayoutParams(layoutParams);
    }
}
