/*
 * RecyclerView that asks a listener for more data when scrolling comes to rest with the last
 * adapter item visible. A scroll listener added in the constructor does the check.
 * setLoadMoreEnabled can switch the check off, and setLoadMoreListener supplies the callback. The
 * layout manager must be a LinearLayoutManager and an adapter must be set.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动加载的RecyclerView
 *
 */
public class AutoLoadRecyclerView extends RecyclerView {

    /**
     * On by default; while false, the scroll listener returns before reading the layout manager or
     * adapter.
     */
    private boolean loadMoreEnabled = true;
    private OnLoadMoreListener2 loadMoreListener;

    public AutoLoadRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (!loadMoreEnabled) {
                    return;
                }
                // Casting requires a LinearLayoutManager or one of its subclasses; any other
                // layout manager throws here.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Adapter adapter = recyclerView.getAdapter();
                //最后一个数据项的位置
                int itemCount = adapter.getItemCount() - 1;
                //最后一个可见项位置
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                //当前可见项个数
                int visibleItemCount = recyclerView.getChildCount();
      /*
        停止滚动&&是最后一个项目&&判断列表是否有数据 ，当可见项个数=0时，说明列表为空
       */
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount && visibleItemCount > 0) {
                    if (loadMoreListener != null) {
                        // Each idle stop at the end fires again, so repeated flings at the bottom
                        // each request another load.
                        loadMoreListener.onLoadMore();
                    }
                }
            }


        });
    }

    public void setLoadMoreListener(OnLoadMoreListener2 loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 外部调用：设置是否有自动加载更多，默认开启
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public interface OnLoadMoreListener2 {
        void onLoadMore();
    }
}
