/*
 * Classic load-more footer that also reports each drag-progress update to an optional listener.
 */
package com.alnetor.social.platform.widget.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.alnetor.social.platform.callback.IFiveParamCallBack;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * description ：自定义footer加载更多
 */
public class PullToRefreshFootView extends ClassicsFooter {

    private IFiveParamCallBack<Boolean, Float, Integer, Integer, Integer> mMovingListener;

    public PullToRefreshFootView(Context context) {
        super(context);
    }

    public PullToRefreshFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovingListener(IFiveParamCallBack<Boolean, Float, Integer, Integer, Integer> movingListener) {
        mMovingListener = movingListener;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, headerHeight, maxDragHeight);
        // The library's own rendering runs first. The listener then gets the same five values
        // unchanged, as dragging flag, percent, offset, height and max drag height. With no
        // listener set, only the default behavior happens.
        if (mMovingListener != null) {
            mMovingListener.callBack(isDragging, percent, offset, headerHeight, maxDragHeight);
        }
    }
}
