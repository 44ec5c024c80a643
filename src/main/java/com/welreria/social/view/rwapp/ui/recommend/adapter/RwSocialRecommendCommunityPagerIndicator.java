/*
 * Draws a row of dot images that marks the current page of a pager. setCount rebuilds the row with
 * one image per page, the first marked selected, and hides the whole view when there are fewer
 * than two pages. setCurrentIndicator then moves the selected mark by child index. Every child
 * must be an ImageView, since setCurrentIndicator casts each one.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;

public class RwSocialRecommendCommunityPagerIndicator extends LinearLayout {
    public RwSocialRecommendCommunityPagerIndicator(Context context) {
        super(context);
    }

    public RwSocialRecommendCommunityPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // Old dots are removed first, so repeated calls never pile up children; a count of 0 or 1
        // leaves the view empty and gone.
        removeAllViews();
        if (count > 1) {
            setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this, View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                if (i != 0) {
                    // Each dot after the first gets a 4dp left gap, so the row has no leading
                    // margin.
                    layoutParams.leftMargin = UIUtils.dp2px(getContext(), 4.0f);
                    imageView.setImageResource(R.drawable.rw_social_recommend_item_indicator_unselected);
                } else {
                    imageView.setImageResource(R.drawable.rw_social_recommend_item_indicator_selected);
                }
                addView(imageView, layoutParams);
            }
        } else {
            setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this, View.GONE);
        }
    }

    public void setCurrentIndicator(int current) {
        if (getChildCount() == 0){
            return;
        }

        // Wraps the index onto the dot count, e.g. 5 with 3 dots selects index 2; the early return
        // above avoids a modulo by zero.
        current = current % getChildCount();

        if (current >= getChildCount()){
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (current == i) {
                imageView.setImageResource(R.drawable.rw_social_recommend_item_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.rw_social_recommend_item_indicator_unselected);
            }
        }
    }
}
