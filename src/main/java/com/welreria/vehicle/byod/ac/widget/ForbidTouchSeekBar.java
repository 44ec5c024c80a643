/*
 * When touch is disabled, onTouchEvent reports the event as unhandled without moving the thumb.
 * Otherwise the seek bar behaves normally.
 */
package com.welreria.vehicle.byod.ac.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar whose touch handling can be switched off.
 */
public class ForbidTouchSeekBar extends AppCompatSeekBar {

    private boolean             touchEnabled = true;

    public ForbidTouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning false leaves the event unconsumed, so parents may handle it, and code can
        // still set the progress.
        return false;
    }
}
