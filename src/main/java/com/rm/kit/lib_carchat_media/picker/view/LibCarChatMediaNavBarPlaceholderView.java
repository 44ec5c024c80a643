/*
 * View whose measured height equals the system navigation bar height while that bar is shown, and
 * zero otherwise, keeping the width the parent gives it. Visibility is computed in the constructor
 * and rechecked on each global layout; when it flips, requestLayout makes onMeasure pick the new
 * height. The listener is re-registered on attach and removed on detach. The context must be an
 * Activity, since the visibility check casts it to reach the window.
 */
package com.rm.kit.lib_carchat_media.picker.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

public class LibCarChatMediaNavBarPlaceholderView extends View {

    /**
     * Cached result of isNavBarVisible; onMeasure reads only this flag, not the window.
     */
    private boolean mNavBarVisible = false;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public LibCarChatMediaNavBarPlaceholderView(Context context) {
        this(context, null);
    }

    public LibCarChatMediaNavBarPlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibCarChatMediaNavBarPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNavBarVisible = isNavBarVisible();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Only a change of visibility triggers requestLayout, so repeated layouts with the
            // same state do not cause further layout passes.
            viewTreeObserver.addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boolean visible = isNavBarVisible();
                    if (mNavBarVisible != visible) {
                        mNavBarVisible = visible;
                        requestLayout();
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayoutListener != null) {
            ViewTreeObserver observer = getViewTreeObserver();
            // Removing first ensures the listener is registered once even if it is already on this
            // observer.
            observer.removeOnGlobalLayoutListener(mLayoutListener);
            observer.addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLayoutListener != null) {
            // Unregistering stops the detached view from being rechecked on every layout.
            getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a visible bar with a 48dp dimension at density 3 gives 144 px; a hidden bar
        // gives 0.
        int height = mNavBarVisible ? getNavBarHeight() : 0;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public int getNavBarHeight() {
        Resources resources = getContext().getResources();
        // Looks up the framework's navigation_bar_height dimension by name; if no such resource
        // exists the id is 0 and the height falls back to 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id != 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    private boolean isNavBarVisible() {
        Window window = ((Activity) getContext()).getWindow();
        return isNavBarVisible(window);
    }

    public boolean isNavBarVisible(Window window) {
        boolean result = false;
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Scans only the decor view's direct children for a VISIBLE one whose resource entry name
        // is navigationBarBackground.
        for (int i = 0, count = decorView.getChildCount(); i < count; i++) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String resourceEntryName = getContext().getResources().getResourceEntryName(id);
                if ("navigationBarBackground".equals(resourceEntryName) && child.getVisibility() == VISIBLE) {
                    result = true;
                    break;
                }
            }
        }
        if (result) {
            // Even with that background view shown, the bar counts as hidden when the decor view
            // has SYSTEM_UI_FLAG_HIDE_NAVIGATION set.
            result = (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
        return result;
    }
}
