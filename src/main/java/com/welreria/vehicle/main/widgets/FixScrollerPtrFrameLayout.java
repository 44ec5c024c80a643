/*
 * Lets sideways drags reach the children of a pull-to-refresh layout. Each gesture is judged from
 * its down point; once it counts as horizontal, its later moves skip the pull handling until the
 * next ACTION_DOWN resets the flag.
 */
package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh layout of the vehicle home that leaves sideways swipes (pagers, sliders) to
 * its content: a gesture that starts mostly horizontal never pulls the header.
 */
public class FixScrollerPtrFrameLayout extends PtrFrameLayout {

    /**
     * Distance in pixels a finger may drift before it counts as a drag, read once from the
     * platform settings.
     */
    private final int touchSlop;

    private float downX;

    private float downY;

    private boolean horizontalMove;

    public FixScrollerPtrFrameLayout(Context context) {
        this(context, null);
    }

    public FixScrollerPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                horizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!horizontalMove) {
                    float dx = Math.abs(e.getX() - downX);
                    float dy = Math.abs(e.getY() - downY);
                    // A move must pass the slop and be wider than tall: with a slop of 8 px, dx 20
                    // and dy 5 locks horizontal, but dx 20 and dy 30 does not. The flag then
                    // holds, so a drag that turns vertical later still never pulls.
                    if (dx > touchSlop && dx > dy) {
                        horizontalMove = true;
                    }
                }
                if (horizontalMove) {
                    // Goes through the library's plain view-group dispatch, so the header is not
                    // pulled.
                    return dispatchTouchEventSupper(e);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
