/*
 * Frame layout that stores half of its width and height each time its size changes and otherwise
 * leaves touch handling to the standard FrameLayout.
 */
package com.welreria.vehicle.byod.radio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class RadioFrameLayout extends FrameLayout {

    private int halfWidth = 0;
    private int halfHeight = 0;

    public RadioFrameLayout(Context context) {
        super(context);
    }

    public RadioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division drops the remainder, so a width of 301 stores 150.
        halfWidth = w / 2;
        halfHeight = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isEnabled();
        return super.onTouchEvent(event);
    }

}
