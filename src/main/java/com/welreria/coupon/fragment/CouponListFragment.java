/*
 * Shows a paged coupon list with pull-to-refresh, filtered by the state, type and platform codes
 * that newInstance stores in the arguments and onCreate reads back. initView builds the list and
 * refresh header, attaches the listeners, subscribes the presenter and asks for page 1. Pulling
 * down asks for page 1 again, and reaching the list end asks for the next page. The presenter
 * answers through showDownRefreshCouponListData, which replaces mData, or
 * showLoadMoreCouponListData, which appends to it. mData is shared with the adapter, and
 * onDestroyView unsubscribes the presenter.
 */
package com.welreria.coupon.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.adapter.CouponListAdapter;
import com.welreria.coupon.bean.vo.MyCouponListItemViewData;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponListContract;
import com.welreria.coupon.util.CouponGioUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponListFragment extends BaseAppFragment implements CouponListContract.ICouponListView {

    @Inject
    CouponListContract.ICouponListPresenter mCouponListPresenter;

    private RecyclerView mRecyclerView;
    private PtrFrameLayout mRefreshView;
    private CouponListAdapter mCouponListAdapter;

    /**
     * Backing list of the adapter, changed in place and never reassigned, so notifyDataSetChanged
     * picks up each change.
     */
    private List<MyCouponListItemViewData> mData = new ArrayList<>();

    private int mCouponStatesCode;
    private String mCouponTypeCode;
    private String mCouponPlatformCode;

    /**
     * Page numbers start at 1: a refresh sets it back to 1 and each load-more adds one, so after
     * refresh then two load-mores it is 3.
     */
    private int mCurrentPageNum = 1;
    private int mPageSize = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys match those written in newInstance; with no arguments the state code stays 0 and
        // both strings stay null.
        if (getArguments() != null) {
            mCouponStatesCode = getArguments().getInt("coupon_states_code");
            mCouponTypeCode = getArguments().getString("coupon_type_code");
            mCouponPlatformCode = getArguments().getString("coupon_platform_code");
        }

    }


    public static CouponListFragment newInstance(final int couponStatesCode, final String couponTypeCode, final String couponPlatformCode) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_states_code", couponStatesCode);
        bundle.putString("coupon_type_code", couponTypeCode);
        bundle.putString("coupon_platform_code", couponPlatformCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAfterViewCreated() {
        DaggerCouponPageComponent.builder()
                .couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_fragment_coupon_list;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.refresh_view;
    }

    @Override
    protected void initView() {
        initLayoutView();
        initListener();


        // With no presenter injected, nothing is subscribed and no first page is requested, so the
        // list stays empty.
        if (mCouponListPresenter != null) {
            mCouponListPresenter.onSubscribe(this);
            mCouponListPresenter.getCouponListData(mCouponStatesCode, mCouponTypeCode, mCouponPlatformCode, mCurrentPageNum, mPageSize);
        }

        CouponGioUtils.onFragmentPageGio(this, "\u6211\u7684\u7968\u5238\u9875\u9762", "\u6211\u7684\u7968\u5238");
    }

    @Override
    public void onDestroyView() {

        // Detaches the presenter before super tears the views down.
        if (mCouponListPresenter != null) {
            mCouponListPresenter.onUnSubscribe();
        }

        super.onDestroyView();
    }

    private void initLayoutView() {
        initRecyclerAndRefreshHead();
    }

    private void initListener() {
        // 加载更多
        mCouponListAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request, so from page 1 this asks for page 2 with the
            // same filters and page size of 10.
            mCurrentPageNum = mCurrentPageNum + 1;
            mCouponListPresenter.getCouponListData(mCouponStatesCode, mCouponTypeCode, mCouponPlatformCode, mCurrentPageNum, mPageSize);
        }, mRecyclerView);


        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 means the next load-more after a refresh asks for page 2.
                mCurrentPageNum = 1;
                mCouponListPresenter.getCouponListData(mCouponStatesCode, mCouponTypeCode, mCouponPlatformCode, mCurrentPageNum, mPageSize);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the RecyclerView itself can't scroll further up,
                // that is, when it sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

    }


    private void initRecyclerAndRefreshHead() {
        // Relies on getView() being non-null, which holds because initView calls this.
        mRecyclerView = getView().findViewById(R.id.recyclerview);
        mRefreshView = getView().findViewById(R.id.refresh_view);
        mCouponListAdapter = new CouponListAdapter(R.layout.coupon_coupon_rv_item, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mCouponListAdapter);
        mCouponListAdapter.setLoadMoreView(new SaicLoadMoreView());
        RefreshHeadView refreshHead = new RefreshHeadView(getActivity());
        // The header is added as a UI handler to follow pull progress and also set as the visible
        // header view.
        mRefreshView.addPtrUIHandler(refreshHead);
        mRefreshView.setHeaderView(refreshHead);
    }

    @Override
    public void showDownRefreshCouponListData(List<MyCouponListItemViewData> dataList) {
        // Replaces the whole list, then ends both the pull-to-refresh and the load-more states so
        // either can start again.
        mData.clear();
        mData.addAll(dataList);
        mCouponListAdapter.notifyDataSetChanged();

        mRefreshView.refreshComplete();
        mCouponListAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreCouponListData(List<MyCouponListItemViewData> dataList, boolean hasMore) {
        // Both branches append the page; hasMore only decides whether load-more stays active
        // (loadMoreComplete) or is ended (loadMoreEnd).
        if (hasMore) {
            mData.addAll(dataList);
            mCouponListAdapter.notifyDataSetChanged();
            mCouponListAdapter.loadMoreComplete();
        } else {
            mData.addAll(dataList);
            mCouponListAdapter.notifyDataSetChanged();
            mCouponListAdapter.loadMoreEnd();
        }
    }

}
