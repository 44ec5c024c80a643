/*
 * Base for message-center list screens: a pull-to-refresh RecyclerView with paged load-more, shown
 * inside the parent's toolbar layout. The subclass supplies the adapter and loadData(pageNo).
 * Pulling resets pageNo to 1, and each load-more request raises it by one. The subclass reports
 * results through setNewData for a first page, updateAdapterData for later pages, or showErrorView
 * on failure. The status view covers the empty and retry states.
 */
package com.welreria.messagecenter.activity.base;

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
import com.welreria.messagecenter.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * @desc 公共列表页基类
 */
public abstract class BaseRecyclerViewMessageCenterActivity extends BaseMessageCenterActivity implements PtrHandler, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Page length used to decide whether a first page may have more after it.
     */
    protected final static int PAGE_SIZE = 10;
    private PtrFrameLayout ptrframelayout;
    private MyStatusView myStatusView;
    private RecyclerView recyclerView;
    /**
     * 1-based number of the page last requested. It is reset on refresh and raised before each
     * load-more request.
     */
    protected int pageNo = 1;
    private BaseQuickAdapter adapter;
    private boolean hasSetLoadMore;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.message_layout_refresh_recyclerview;
    }

    @Override
    protected void setUpMessageView() {
        super.setUpMessageView();
        //刷新布局
        ptrframelayout = findViewById(R.id.ptrframelayout);
        // These views exist only in the content layout, which onCreate inflates before calling
        // this hook.
        recyclerView = findViewById(R.id.recyclerView);
        //下拉刷新视图
        RefreshHeadView refreshHeadView = new RefreshHeadView(this);
        refreshHeadView.setLlRefreshHeadBg(0);
        // Registered as a UI handler, so it receives pull and refresh state changes, and as the
        // header view shown while pulling.
        ptrframelayout.addPtrUIHandler(refreshHeadView);
        ptrframelayout.setHeaderView(refreshHeadView);
        //recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // getAdapter is called only here. A null adapter leaves the list without one, and every
        // later adapter step is skipped.
        adapter = getAdapter();
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    protected StatusView setStatusView() {
        // The retry listener passed in is onRetryClickListener, and getEmptyViewText supplies the
        // empty hint, so overriding it changes that text.
        myStatusView = MyStatusView.getInstance(this, statusRetryListener(), statusBackListener());
        myStatusView.setEmptyText(getEmptyViewText());
        View mEmptyView = myStatusView.getEmptyView();
        if (mEmptyView != null) {
            //去除空数据背景
            mEmptyView.setBackgroundColor(Color.WHITE);
            TextView mEmptyTextView = mEmptyView.findViewById(R.id.tv_empty_hint);
            if (mEmptyTextView != null) {
                //设置空数据提示文字样式
                mEmptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.res_sp_13));
                mEmptyTextView.setTextColor(ContextCompat.getColor(this, R.color.message_error_hint_color));
            }
        }
        return myStatusView;
    }

    /**
     * 获取空视图提示文字
     */
    protected String getEmptyViewText() {
        return getString(R.string.message_empty_text);
    }

    @Override
    protected void addMessageEvent() {
        super.addMessageEvent();
        // ptrframelayout is set in setUpMessageView, which onCreate runs before this hook.
        ptrframelayout.setPtrHandler(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        // Load-more is turned off while a refresh runs. setNewData turns it back on only for a
        // full page.
        if (adapter != null)
            adapter.setEnableLoadMore(false);
        loadData(pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: with page 1 loaded, this requests page 2.
        loadData(++pageNo);
    }

    /**
     * 获取Adapter
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * loadData
     */
    protected abstract void loadData(int pageNo);

    /**
     * 刷新的时候，使用新的数据
     */
    protected void setNewData(List mList) {
        hideLoading();

        if (ptrframelayout != null) {
            // Ends the pull-to-refresh animation whether or not data arrived.
            ptrframelayout.refreshComplete();
        }
        // A null or empty first page shows the empty status view and does not touch the adapter's
        // data.
        if (mList != null && mList.size() > 0) {
            showContent();
            if (adapter != null) {
                adapter.setNewData(mList);
                //上拉加载更多
                // The load-more view and listener are installed once, on the first non-empty page,
                // so load-more cannot fire before data exists.
                if (!hasSetLoadMore) {
                    adapter.setLoadMoreView(new SaicLoadMoreView());
                    adapter.setOnLoadMoreListener(this, recyclerView);
                    hasSetLoadMore = true;
                }
                // With PAGE_SIZE 10, a page of 10 or more items keeps load-more on for page 2. A
                // page of 7 calls loadMoreEnd, marking the list as ended.
                if (mList.size() >= PAGE_SIZE) {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

        } else {
            showEmpty();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content cannot scroll further up, using the
        // library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * 分页加载更多
     */
    protected void updateAdapterData(List mList) {
        hideLoading();
        if (adapter != null) {
            // Any non-empty later page is appended and keeps load-more going, even a short one.
            // Only a null or empty page ends the list.
            if (mList != null && mList.size() > 0) {
                adapter.addData(mList);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        if (ptrframelayout != null) {
            ptrframelayout.refreshComplete();
        }
    }

    /**
     * 清空所有数据
     */
    protected void clearAdapter() {
        // Empties the adapter's own list in place and redraws, without changing the status view.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 显示错误视图
     */
    protected void showErrorView() {
        hideLoading();
        // The retry view replaces only an empty list. When rows are already shown, for example
        // after a failed load-more, they stay visible.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            showRetry();
        }
    }

    /**
     * Handed to the status view as its retry action. It reports the click to instrumentation and
     * forwards to onRetryClick, which does nothing unless a subclass overrides it.
     */
    private View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            onRetryClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 重试错误视图
     */
    protected void onRetryClick() {

    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return onRetryClickListener;
    }
}
