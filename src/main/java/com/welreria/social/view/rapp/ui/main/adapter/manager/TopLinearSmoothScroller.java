/*
 * A LinearSmoothScroller whose vertical snap preference is always SNAP_TO_START, so a smooth
 * scroll ends with the target item's top edge at the top of the list; SocialFriendLayoutManager
 * builds one for each smooth scroll.
 */
package com.welreria.social.view.rapp.ui.main.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 滑动至指定位置并将其对齐到顶部
 */

public class TopLinearSmoothScroller extends LinearSmoothScroller {

    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    /**
     * 始终将目标项对齐到列表顶部
     * @return {@link #SNAP_TO_START}
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
