/*
 * Shows a paged list of refund orders with pull-down refresh and pull-up load more. The injected
 * presenter fetches pages described by the shared mPageInfo and calls back into
 * showDownRefreshOrderListData or showLoadMoreOrderListData. Those two methods rewrite mData, the
 * list the adapter was built with. The presenter must be injected before initData or
 * initRecyclerAndRefreshHead run, since both dereference it. Each request path (retry, pull-down,
 * load more, external refresh) calls reLoad or addPage on mPageInfo before asking for data.
 */
package com.welreria.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.order.OrderBusinessProvider;
import com.welreria.order.R;
import com.welreria.order.adapter.RefundOrderListAdapter;
import com.welreria.order.bean.vo.RefundListViewData;
import com.welreria.order.di.component.DaggerOrderPageComponent;
import com.welreria.order.mvp.RefreshOrderListListener;
import com.welreria.order.mvp.RefundOrderListContract;
import com.welreria.order.utils.PageInfo;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RefundOrderFragment extends BaseAppFragment implements RefundOrderListContract.RefundOrderListView,
        RefreshOrderListListener {

    /**
     * Filled in during initAfterViewCreated through the members injector, and null before that.
     */
    @Inject
    RefundOrderListContract.RefundOrderListPresenter mRefundOrderListPresenter;

    private PtrFrameLayout mRefreshView;//下拉刷新控件
    private RecyclerView mRecyclerView;
    private RefundOrderListAdapter mRefundOrderListAdapter;
    /**
     * Same list instance passed to the adapter constructor, so the show methods change its
     * contents in place and then notify instead of assigning a new list.
     */
    private List<RefundListViewData> mData = new ArrayList<>();
    /**
     * Single page cursor shared by every request path, so a load more and a refresh both act on
     * the same object.
     */
    private PageInfo mPageInfo = new PageInfo();

    private View mLineView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_fragment_order;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.refresh_view;
    }

    @Override
    protected void initAfterViewCreated() {
        DaggerOrderPageComponent.builder()
            .orderBusinessComponent(OrderBusinessProvider.getInstance().getBusinessComponent())
            .build().inject(this);
    }

    @Override
    protected void initData() {
        // The view is attached before the first request so the presenter has a target for its
        // callbacks.
        mRefundOrderListPresenter.onSubscribe(this);
        mRefundOrderListPresenter.getRefundOrderListData(mPageInfo);
    }

    @Override
    public void onDestroyView() {
        // Detaches the fragment from the presenter before the base class tears down the view
        // hierarchy.
        mRefundOrderListPresenter.onUnSubscribe();
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // Order matters: createView finds the views, initRecyclerAndRefreshHead creates the
        // adapter, and initListener registers on that adapter, so swapping the last two would
        // dereference a null adapter.
        createView();
        initRecyclerAndRefreshHead();
        initListener();
    }

    private void createView() {
        mRefreshView = getView().findViewById(R.id.refresh_view);
        mRecyclerView = getView().findViewById(R.id.recyclerview);
        mLineView = getView().findViewById(R.id.line_view);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // A retry from the status view starts over with reLoad, the same as a pull-down refresh.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPageInfo.reLoad();
            mRefundOrderListPresenter.getRefundOrderListData(mPageInfo);
        };
    }

    private void initListener() {
        //上拉加载
        mRefundOrderListAdapter.setOnLoadMoreListener(() -> {
            mPageInfo.addPage();
            mRefundOrderListPresenter.getRefundOrderListData(mPageInfo);
        }, mRecyclerView);
        //下拉刷新
        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageInfo.reLoad();
                mRefundOrderListPresenter.getRefundOrderListData(mPageInfo);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks mRecyclerView instead of the content argument, so a pull is accepted only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    private void initRecyclerAndRefreshHead() {
        mRefundOrderListAdapter = new RefundOrderListAdapter(R.layout.order_recycler_view_item_layout,
            mData, mRefundOrderListPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRefundOrderListAdapter);
        mRefundOrderListAdapter.setLoadMoreView(new SaicLoadMoreView());
        //下拉刷新
        RefreshHeadView refreshHeadView = new RefreshHeadView(getActivity());
        mRefreshView.addPtrUIHandler(refreshHeadView);
        mRefreshView.setHeaderView(refreshHeadView);

        mPageInfo.setPageSize(10);//每页显示10条订单
    }

    @Override
    public void showDownRefreshOrderListData(List<RefundListViewData> list) {
        mLineView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLineView, View.GONE);
        // A refresh result replaces the whole list, and an empty result leaves it empty.
        mData.clear();
        mData.addAll(list);
        mRefundOrderListAdapter.notifyDataSetChanged();

        // Both indicators are ended so neither the pull-down header nor a pending load more keeps
        // spinning after fresh data arrives.
        mRefreshView.refreshComplete();
        mRefundOrderListAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreOrderListData(List<RefundListViewData> list, boolean hasMore) {
        // Both branches append the page and notify; hasMore only decides between loadMoreComplete,
        // which allows further loading, and loadMoreEnd.
        if (hasMore) {
            mData.addAll(list);
            mRefundOrderListAdapter.notifyDataSetChanged();
            mRefundOrderListAdapter.loadMoreComplete();
        } else {
            mData.addAll(list);
            mRefundOrderListAdapter.notifyDataSetChanged();
            mRefundOrderListAdapter.loadMoreEnd();
        }
    }

    public void refreshList() {
        // Scrolls to the top first so the header is in view, then starts the refresh
        // programmatically, which ends in onRefreshBegin.
        mRecyclerView.scrollToPosition(0);
        mRefreshView.autoRefresh();
    }

    @Override
    public void refreshOrderList() {
        // Skips the request while the fragment is not added to an activity.
        if (isAdded()) {
            mPageInfo.reLoad();
            mRefundOrderListPresenter.getRefundOrderListData(mPageInfo);
        }
    }

    @Override
    public void refreshOrderListHasAnimation() {
        // Same guard, but goes through refreshList so the header animates instead of reloading
        // silently.
        if (isAdded()) {
            refreshList();
        }
    }
}
