/*
 * Decides whether a load-more may start: it finds the first scrollable container inside the
 * content view and allows loading only once that container can no longer scroll downward.
 * Subclasses supply onLoadMoreBegin, the action run when loading begins.
 */
package com.rm.kit.widget.swiperefreshlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

public abstract class OnLoadMoreListener {
    private boolean canChildScrollUp(View mTarget)
    {
        return mTarget.canScrollVertically(-1);
    }

    /**
     * Returns true only when a scrollable target exists and canScrollVertically(1) is false,
     * meaning it sits at its bottom edge; with no scrollable descendant the answer is false.
     */
    public boolean checkCanDoRefresh(final MGSwipeRefreshLayout frame, final View content, View header)
    {
        View target = findScrollView(content);
        if(target == null){
            return false;
        }
        return !target.canScrollVertically(1);
    }

    /**
     * Depth-first search in child order. Only ViewGroups are tested, so a leaf view is never
     * returned. Example: a FrameLayout holding a Toolbar and then a RecyclerView searches the
     * Toolbar's children first and then returns the RecyclerView, which is a ScrollingView.
     */
    public View findScrollView(View view){
        if(view instanceof ViewGroup){
            if((view instanceof ScrollingView) || (view instanceof ScrollView) || (view instanceof ListView)){
                return view;
            }else{
                ViewGroup viewGroup = (ViewGroup) view;
                for(int i=0; i<viewGroup.getChildCount(); i++){
                    View target = viewGroup.getChildAt(i);
                    View res = findScrollView(target);
                    if(res != null){
                        return res;
                    }
                }
            }
        }
        return null;
    }

    public abstract void onLoadMoreBegin(MGSwipeRefreshLayout frame);
}
