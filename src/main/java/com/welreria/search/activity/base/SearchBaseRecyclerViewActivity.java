/*
 * A paged pull-to-refresh list screen built on the search base activity. A pull-to-refresh gesture
 * resets pageNo to 1, and each load-more request increments pageNo first; both call the subclass's
 * loadData. The subclass reports results back through setNewData for the first page,
 * updateAdapterData for later pages, or showErrorView on failure. The load-more listener is
 * attached once, after the first non-empty page, and its enabled state is refreshed after every
 * first page. The status view supplies the empty and retry screens, and a retry click goes to
 * onRetryClick.
 */
package com.welreria.search.activity.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.statusholder.MyStatusView;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.search.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public abstract class SearchBaseRecyclerViewActivity extends SearchBaseActivity implements PtrHandler, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    protected PtrFrameLayout ptrframelayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    private MyStatusView myStatusView;
    /**
     * Holds the page number of the latest request, starting at 1.
     */
    protected int pageNo = 1;
    // 防止RecyclerView重复 setOnLoadMoreListener
    private boolean hasSetLoadMore = false;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.search_layout_refresh_recyclerview;
    }

    @Override
    protected void setUpSearchView() {
        super.setUpSearchView();
        // These list screens hide the shared toolbar, although it is still looked up by the base
        // setup.
        setToolbarVisible(false);
        ptrframelayout = findViewById(R.id.ptrframelayout);
        recyclerView = findViewById(R.id.recyclerView);
        RefreshHeadView headView = new RefreshHeadView(this);
        headView.setLlRefreshHeadBg(0);
        ptrframelayout.addPtrUIHandler(headView);
        // The same header view is registered as a UI handler, to receive the pull progress, and as
        // the header that is displayed.
        ptrframelayout.setHeaderView(headView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The layout manager is set before the adapter is attached.
        setRecyclerViewAdapter();
    }

    /**
     * 子类可重写init adapter
     */
    protected void setRecyclerViewAdapter() {
        adapter = getAdapter();
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 数据是否为空
     */
    protected boolean isDataEmpty() {
        // Treats a missing adapter or a missing list the same as an empty list.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    /**
     * 获取adapter
     * 子类一定要初始化adapter 否则会有 null pointer exception
     */
    protected abstract BaseQuickAdapter getAdapter();

    @Override
    protected StatusView setStatusView() {
        myStatusView = MyStatusView.getInstance(this, statusRetryListener(), statusBackListener());
        myStatusView.setEmptyText(getEmptyViewText());
        View emptyLayout = myStatusView.getEmptyView();
        if (emptyLayout != null) {
            emptyLayout.setBackgroundColor(Color.WHITE);
            TextView tvEmptyHint = emptyLayout.findViewById(R.id.tv_empty_hint);
            if (tvEmptyHint != null) {
                // The dimension is already in pixels, so the size is set in pixel units and not
                // scaled again.
                tvEmptyHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.res_sp_13));
                tvEmptyHint.setTextColor(ContextCompat.getColor(this, R.color.search_error_hint_color));
            }
        }

        return myStatusView;
    }

    protected String getEmptyViewText() {
        return getString(R.string.search_empty_text);
    }

    @Override
    protected void addSearchEvent() {
        super.addSearchEvent();
        // The refresh handler is set here, after setUpSearchView has found ptrframelayout.
        ptrframelayout.setPtrHandler(this);
    }

    // 下拉刷新回调 加载第一页数据
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        if (adapter != null) {
            // Load-more stays off while page 1 is loading; setAdapterLoadMoreStatus turns it back
            // on once the data arrives.
            adapter.setEnableLoadMore(false);
        }
        loadData(pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so with pageNo at 1 this requests page 2 and leaves pageNo at 2.
        loadData(++pageNo);
    }

    /**
     * 请求数据
     */
    protected abstract void loadData(int pageNumber);

    /**
     * 初始化 更新数据到 adapter
     */
    protected void setNewData(List newDataList) {
        hideLoading();
        if (ptrframelayout != null) {
            ptrframelayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ptrframelayout, View.VISIBLE);
            // The refresh header is closed whether or not the page brought any rows.
            ptrframelayout.refreshComplete();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        }
        if (newDataList != null && newDataList.size() > 0) {
            showContent();
            if (adapter != null) {
                adapter.setNewData(newDataList);
                if (!hasSetLoadMore) {
                    // 设置加载更多监听
                    adapter.setLoadMoreView(new SaicLoadMoreView());
                    adapter.setOnLoadMoreListener(this, recyclerView);
                    hasSetLoadMore = true;
                }
                // Enables load-more according to getLoadMoreEnable and clears any earlier
                // load-more state for the new list.
                setAdapterLoadMoreStatus();
            }
        } else {
            // 清空原有数据
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                // Stale rows from an earlier query are removed so that only the empty view is
                // shown.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            showEmpty();
        }
    }

    /**
     * 设置adapter加载更多状态
     */
    protected void setAdapterLoadMoreStatus() {
        if (adapter != null) {
            adapter.setEnableLoadMore(getLoadMoreEnable());
            adapter.loadMoreComplete();
        }
    }

    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * 加载更多数据
     */
    protected void updateAdapterData(List moreDataList) {
        hideLoading();
        showContent();
        if (adapter != null) {
            if (moreDataList != null && moreDataList.size() > 0) {
                adapter.addData(moreDataList);
                adapter.loadMoreComplete();
            } else {
                // An empty page marks the end of the list, so the adapter stops asking for more.
                adapter.loadMoreEnd();
            }
        }
        if (ptrframelayout != null) {
            ptrframelayout.refreshComplete();
        }
    }

    /**
     * 清空adapter
     */
    protected void clearAdapter() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置adapter
     */
    protected void resetAdapter() {
        if (adapter != null) {
            adapter.setNewData(null);
            // With adapter null, setNewData and updateAdapterData change nothing until
            // setRecyclerViewAdapter runs again; the cleared flag makes the next adapter receive
            // its own load-more listener.
            adapter = null;
        }
        hasSetLoadMore = false;
    }

    /**
     * 如果原有数据为空，则显示重试按钮。否则不显示
     */
    protected void showErrorView() {
        hideLoading();
        // The retry screen appears only when nothing is listed, so a failed load-more keeps the
        // rows already shown.
        if (getAdapter().getData() == null || getAdapter().getData().size() == 0) {
            showRetry();
        }
    }

    private View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Both the status view's retry button and this listener lead to onRetryClick, which
            // does nothing until a subclass overrides it.
            onRetryClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 重试，子类重写
     */
    protected void onRetryClick() {
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return onRetryClickListener;
    }

    protected void clearRecyclerViewFocus() {
        if (recyclerView != null) {
            recyclerView.clearFocus();
        }
    }
}
