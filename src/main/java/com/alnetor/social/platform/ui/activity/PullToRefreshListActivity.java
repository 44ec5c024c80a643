/*
 * Supplies a ListProxy-managed refresh list as the real layout of a lazy-loading activity. Once
 * that layout is in place, lazyLoadingInitView hands the proxy the subclass adapter factory plus
 * the empty-page, pull-to-refresh and load-more handlers. Those handlers call back into
 * refreshData and loadMoreData, and showEmpty and showRetry delegate to the proxy.
 */
package com.alnetor.social.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.social.platform.ui.proxy.list.ListProxy;

/**
 * 包含刷新列表的Activity
 */
public abstract class PullToRefreshListActivity extends LazyLoadingActivity {

    protected final ListProxy mListProxy = new ListProxy();

    @Override
    protected int setRealLayoutID() {
        return mListProxy.getLayoutResourceID();
    }

    @Override
    protected void lazyLoadingInitView(View contentView) {
        super.lazyLoadingInitView(contentView);
        mListProxy.setupView(contentView, this::createAdapter, this::onEmptyOperationClick, layout -> {
            refreshData();
        }, layout -> {
            loadMoreData();
        });
    }

    /**
     * 空页面操作的点击事件
     * @param v 被点击的组件
     */
    protected void onEmptyOperationClick(View v) {
        // Reports the click to VdsAgent before refreshing.
        VdsAgent.lambdaOnClick(v);
        autoRefreshData();
    }

    protected abstract RecyclerView.Adapter<?> createAdapter();

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    protected final void autoRefreshData() {
        // Falls back to calling refreshData directly when autoRefresh returns false.
        if (!mListProxy.getRefreshLayout().autoRefresh()) {
            refreshData();
        }
    }

    @Override
    public void showEmpty() {
        mListProxy.showEmpty();
    }

    @Override
    public void showRetry() {
        mListProxy.showRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
