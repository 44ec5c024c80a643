package com.welreria.social.view.widget.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the activity detail: the activity body (a web view) followed by sign-ups and
 * comments. The body and the list scroll as one page; the listener gets the scroll offset so the
 * screen can fade its title bar in.
 */
public class SocialNestedActivityViewGroup extends NestedScrollView {

    private OnScrollListener onScrollListener;

    public SocialNestedActivityViewGroup(Context context) {
        this(context, null);
    }

    public SocialNestedActivityViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        });
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
