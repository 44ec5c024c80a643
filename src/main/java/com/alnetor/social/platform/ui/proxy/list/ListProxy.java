/*
 * Holds the refresh layout and empty view of a pull-to-refresh list and wires them up in one call.
 * Both fields are set only in setupView, so it must run before showEmpty, showRetry or the getters
 * are useful.
 */
package com.alnetor.social.platform.ui.proxy.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnetor.social.platform.widget.empty.EmptyView;
import com.alnetor.social.platform.widget.refresh.list.PullToRefreshListRecycler;
import com.welreria.social.R;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 使用组合的方式对Adapter的基本操作进行封装。
 *
 */
public class ListProxy {

    private PullToRefreshListRecycler mRefreshLayout;
    private EmptyView mEmptyView;

    public int getLayoutResourceID() {
        return R.layout.social_platform_pull_to_refresh_list;
    }

    public interface RecyclerAdapterFactory {
        RecyclerView.Adapter<?> create();
    }

    public void setupView(View itemView, RecyclerAdapterFactory factory, View.OnClickListener onEmptyOperationClickListener,
                          OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        // Both ids must exist in the view passed in, which is expected to be built from the layout
        // returned by getLayoutResourceID.
        mRefreshLayout = itemView.findViewById(R.id.refresh_layout);
        mEmptyView = itemView.findViewById(R.id.social_platform_empty_root);
        mEmptyView.setOperationBtnClickListener(onEmptyOperationClickListener);
        // The factory is called once per setupView call, so each setup gets a new adapter.
        mRefreshLayout.getListRecycler().setAdapter(factory.create());
        mRefreshLayout.getListRecycler().setEmptyView(mEmptyView);
        mRefreshLayout.setOnRefreshListener(refreshListener);
        mRefreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 显示数据为空的界面;
     */
    public void showEmpty() {
        // showEmpty and showRetry act on the same EmptyView, differing only in which resource
        // setter they call.
        mEmptyView.setDataEmptyRes();
    }

    /**
     * 显示数据获取异常的界面;
     */
    public void showRetry() {
        mEmptyView.setNetErrorRes();
    }

    public PullToRefreshListRecycler getRefreshLayout() {
        return mRefreshLayout;
    }

    public EmptyView getEmptyView() {
        return mEmptyView;
    }

}
