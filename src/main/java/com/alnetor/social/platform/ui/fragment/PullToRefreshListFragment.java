/*
 * Lazily loaded fragment that shows a pull-to-refresh list through a ListProxy, with subclasses
 * supplying the adapter and the refresh and load-more work. The list views are wired in
 * platformInitViews, which runs when the content view is built. Because of this, the empty, retry
 * and auto-refresh calls act only once isLazyLoadingFinish is true.
 */
package com.alnetor.social.platform.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.social.platform.ui.proxy.list.ListProxy;

public abstract class PullToRefreshListFragment extends LazyLoadingFragment {

    protected final ListProxy mListProxy = new ListProxy();

    public PullToRefreshListFragment() {
    }

    @Override
    protected int setLayoutResourceID() {
        // The layout id and the ids searched in setupView both come from ListProxy, keeping them
        // together.
        return mListProxy.getLayoutResourceID();
    }

    @Override
    protected void platformInitViews(View view) {
        super.platformInitViews(view);
        if (view == null) {
            return;
        }
        // createAdapter is passed as a factory, so the adapter is made inside setupView; the
        // refresh and load-more lambdas ignore their layout argument.
        mListProxy.setupView(view, this::createAdapter, this::onEmptyOperationClick, layout -> refreshData(), layout -> loadMoreData());
    }

    protected void onEmptyOperationClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Retrying from the empty view goes through the same guarded auto-refresh as other
        // callers.
        autoRefreshData();
    }

    protected final void autoRefreshData() {
        if (isLazyLoadingFinish()) {
            mListProxy.getRefreshLayout().autoRefresh();
        }
    }

    /**
     * 显示数据为空的界面;
     */
    @Override
    public void showEmpty() {
        if (isLazyLoadingFinish()) {
            mListProxy.showEmpty();
        }
    }

    /**
     * 显示数据获取异常的界面;
     */
    @Override
    public void showRetry() {
        if (isLazyLoadingFinish()) {
            mListProxy.showRetry();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract RecyclerView.Adapter<?> createAdapter();

    protected abstract void refreshData();

    protected abstract void loadMoreData();

}
