/*
 * Frame layout that claims every touch event for itself, so its child views never receive touches.
 */
package com.welreria.vehicle.bind.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VehicleBindInterceptFrameLayout extends FrameLayout {



    public VehicleBindInterceptFrameLayout(@NonNull Context context) {
        super(context);
    }

    public VehicleBindInterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VehicleBindInterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
