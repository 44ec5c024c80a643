package com.welreria.social.view.widget.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll container of the news and article detail: the article body (a web view) followed by its
 * comment list. The body and the list scroll as one page; the listener gets the scroll offset so
 * the screen can fade its title bar in.
 */
public class SocialNestedNewsViewGroup extends NestedScrollView {

    private OnScrollListener onScrollListener;

    public SocialNestedNewsViewGroup(Context context) {
        this(context, null);
    }

    public SocialNestedNewsViewGroup(Context context, AttributeSet attrs) {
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

    /**
     * Scrolls to the comment list, with the list at the top of the screen.
     */
    public void switchToRecyclerView() {
        RecyclerView list = findRecyclerView(this);
        if (list == null) {
            return;
        }
        int top = 0;
        View view = list;
        while (view != null && view != this) {
            top += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        smoothScrollTo(0, top);
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
