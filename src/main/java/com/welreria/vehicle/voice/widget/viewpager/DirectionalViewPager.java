/*
 * ViewPager that can work vertically: a page transformer cancels the built-in horizontal slide and
 * moves pages along y instead, while touch events have their coordinates swapped so a vertical
 * drag reads as a horizontal one to the base class.
 */
package com.welreria.vehicle.voice.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager that turns horizontally (orientation 0) or vertically (1): vertically the pages slide
 * up and down and a vertical swipe turns them.
 */
public class DirectionalViewPager extends ViewPager {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    private int orientation = HORIZONTAL;

    public DirectionalViewPager(@NonNull Context context) {
        super(context);
    }

    public DirectionalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == VERTICAL) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(true, DirectionalViewPager::transformVertical);
        } else {
            setPageTransformer(false, null);
        }
    }

    /**
     * Pages more than one page away are hidden. Within range, position 0.5 shifts a page left by
     * half its width, undoing its horizontal offset, and down by half its height.
     */
    static void transformVertical(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Axes are swapped and rescaled to the other dimension: in a 1000×2000 view, (200, 1000)
        // becomes (500, 400).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (orientation != VERTICAL) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the event, (500, 400) back to (200, 1000), since it goes on to
        // child views when not intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (orientation != VERTICAL) {
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
