package com.rm.kit.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;

/**
 * Gives an activity swipe-to-go-back: onActivityCreate prepares a SwipeBackLayout and a
 * transparent window, onPostCreate wraps the activity's content in it. When a drag starts from
 * the edge the window turns translucent, so the activity below shows through while this one slides
 * away; the activity turns it opaque again once the drag stops.
 */
public class SwipeBackActivityHelper {

    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public void onActivityCreate(Activity activity) {
        mActivity = activity;
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        mSwipeBackLayout = new SwipeBackLayout(activity);
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                if (mActivity != null) {
                    Utils.convertActivityToTranslucent(mActivity);
                }
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    public void onPostCreate(Activity activity) {
        mSwipeBackLayout.attachToActivity(activity);
    }

    /**
     * Looks inside the swipe-back layout, which holds the activity's content once attached.
     */
    public View findViewById(int id) {
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void onDestroy() {
        mActivity = null;
    }
}
