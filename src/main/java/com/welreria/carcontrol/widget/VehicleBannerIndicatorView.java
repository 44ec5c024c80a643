/*
 * Draws one image per banner page in a horizontal row and marks one of them as current. setCount
 * rebuilds every child and hides the row when there are fewer than two pages; setCurrentIndicator
 * then swaps drawables so only the chosen child shows the selected image. setCount has to run
 * first, because setCurrentIndicator returns early when there are no children.
 */
package com.welreria.carcontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.carcontrol.R;

/**
 * 顶部轮播器 指示器
 */

public class VehicleBannerIndicatorView extends LinearLayout {


    public VehicleBannerIndicatorView(Context context) {
        super(context);
    }

    public VehicleBannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.removeAllViews();
        if (count > 1) {
            this.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this, View.VISIBLE);
            for (int i = 0; i < count; i++) {

                ImageView imageView = new ImageView(getContext());

                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                // The first dot starts selected with no margin, and each later dot gets a 6dp left
                // gap, so a count of 3 gives selected, gap, unselected, gap, unselected.
                if (i != 0) {
                    lp.leftMargin = UIUtils.dp2px(getContext(), 6.0F);
                    imageView.setImageResource(R.drawable.vehicle_banner_indicator_rect_unselected);
                } else {
                    imageView.setImageResource(R.drawable.vehicle_banner_indicator_rect_selected);
                }
                this.addView(imageView, lp);
            }
        } else {
            this.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this, View.GONE);
        }

    }

    /**
     * 设置当前要显示的指示器
     */
    public void setCurrentIndicator(int currentIndicator) {
        if (getChildCount() == 0)
            return;
        // Reduces a looping position to a child index, e.g. position 7 with 3 dots gives 1; a
        // negative input stays negative under Java's %, so no child matches and every dot shows
        // unselected.
        currentIndicator = currentIndicator % getChildCount();
        if (currentIndicator < getChildCount()) { //保证 下标 小于 指示器的个数
            for (int i = 0; i < getChildCount(); i++) {
                ImageView childAt = (ImageView) getChildAt(i);
                if (currentIndicator == i) {
                    childAt.setImageResource(R.drawable.vehicle_banner_indicator_rect_selected);
                } else {
                    childAt.setImageResource(R.drawable.vehicle_banner_indicator_rect_unselected);
                }
            }
        }

    }
}
