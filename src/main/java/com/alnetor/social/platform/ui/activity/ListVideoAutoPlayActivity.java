/*
 * Forwards the refresh list's scroll state changes and visible item range to a
 * ScrollCalculatorUtils built with the gsy_video view id. The listener is added in
 * lazyLoadingInitView, once the real list exists, and removed in onDestroy.
 */
package com.alnetor.social.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.util.ScrollCalculatorUtils;

/**
 * 列表视频自动播放
 */
public abstract class ListVideoAutoPlayActivity extends PullToRefreshListActivity {

    private final ScrollCalculatorUtils mUtils = new ScrollCalculatorUtils(R.id.gsy_video);

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            mUtils.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast requires the list's layout manager to be a LinearLayoutManager; any other
            // type throws ClassCastException.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mListProxy.getRefreshLayout().getListRecycler().getLayoutManager();
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // This is a difference of positions, not an item count: with rows 3 to 6 visible it
            // gives 3.
            int visibleCount = lastVisibleItem - firstVisibleItem;
            mUtils.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, visibleCount);
        }
    };

    @Override
    protected void lazyLoadingInitView(View contentView) {
        super.lazyLoadingInitView(contentView);
        mListProxy.getRefreshLayout().getListRecycler().addOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListProxy.getRefreshLayout().getListRecycler().removeOnScrollListener(mOnScrollListener);
    }
}
