/*
 * ViewPager whose swiping can be switched off with setNoScroll, and which swallows exceptions
 * thrown by the base touch handling.
 */
package com.rm.kit.lib_carchat_media.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    /**
     * When true, both touch methods return false before reaching ViewPager, so the pager neither
     * intercepts nor handles drags, while children still receive the events.
     */
    private boolean noScroll = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent) {

        // Any exception from the base handler is caught and the event is reported as not consumed.
        try {
            if (noScroll)
                return false;
            else
                return super.onInterceptTouchEvent(motionevent);

        } catch (Exception exception) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {

        try {
            if (noScroll)
                return false;
            else
                return super.onTouchEvent(motionevent);

        } catch (Exception exception) {
            return false;
        }
    }

}
