/*
 * ViewPager that ignores swipe gestures and changes pages only through setCurrentItem.
 */
package com.rm.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Nothing shown ever changes this flag, so both touch overrides always take their first
     * branch.
     */
    private boolean noScroll = true;
  
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);  
    }  
  
    /**
     * Returning false here and in onInterceptTouchEvent means the pager neither consumes nor
     * intercepts touches, so they reach its child pages.
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }  
  
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent event) {  
        if (noScroll)  
            return false;  
        else  
            return super.onInterceptTouchEvent(event);  
    }  

    @Override
    public void setCurrentItem(int item) {
        // Makes the one-argument form jump straight to the page instead of animating.
        super.setCurrentItem(item,false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
