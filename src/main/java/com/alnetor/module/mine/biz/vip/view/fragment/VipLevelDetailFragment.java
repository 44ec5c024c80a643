/*
 * Shows the paged record list for one VIP level, chosen by the "vipIndex" argument, with
 * pull-to-refresh, load-more and an empty view. After the presenter is injected, each fetch goes
 * through getAllRecordPageList with the shared mPageInfo and mVipIndex. These fetches are the
 * first load, retry, pull, load-more and external refresh. Apart from the first load in initData,
 * each one first resets the cursor with reLoad or advances it with addPage. The presenter answers
 * through the view callbacks, which change mData in place and end the refresh or load-more state;
 * the view is subscribed in initData and unsubscribed in onDestroyView.
 */
package com.alnetor.module.mine.biz.vip.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.loading.Loading;
import com.alnetor.lib.base.BaseAppFragment;
import com.alnetor.module.mine.ComponentProvider;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.contract.RefreshVipListListener;
import com.alnetor.module.mine.biz.vip.contract.VipLevelDetailContract;
import com.alnetor.module.mine.biz.vip.model.data.vo.RecordPageListDate;
import com.alnetor.module.mine.biz.vip.view.adapter.MineVipLevelDetailAdapter;
import com.alnetor.module.mine.di.component.DaggerMineVipComponent;
import com.alnetor.module.mine.util.PageInfo;
import com.alnetor.module.mine.widget.MineRefreshHeadView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VipLevelDetailFragment extends BaseAppFragment
        implements VipLevelDetailContract.IVipLevelDetailView, RefreshVipListListener {

    @Inject
    VipLevelDetailContract.IVipLevelDetailPresenter mVipLevelDetailPresenter;

    private MineVipLevelDetailAdapter mMineVipLevelDetailAdapter;

    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, so the adapter
     * keeps the same instance and notifyDataSetChanged shows the change.
     */
    private List<RecordPageListDate> mData = new ArrayList<>();

    private PtrFrameLayout mRefreshView;
    private RecyclerView mRecyclerView;
    private FrameLayout flContent;
    private NestedScrollView rlEmpty;
    /**
     * Paging cursor shared by every request path; its page size is set to 10 in
     * initRecyclerAndRefreshHead.
     */
    private PageInfo mPageInfo = new PageInfo();
    /**
     * Level index sent with each request; stays 0 when the argument is absent.
     */
    private int mVipIndex = 0;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_fragment_vip_level_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.refresh_view;
    }

    private void initBundle(){
        Bundle bundle = getArguments();
        // Both checks keep the default 0 when the fragment was created without arguments or
        // without this key.
        if(bundle != null && bundle.containsKey("vipIndex")){
            mVipIndex = bundle.getInt("vipIndex");
        }
    }

    @Override
    protected void initAfterViewCreated() {
        // Injection must happen before initData, which dereferences mVipLevelDetailPresenter; the
        // presenter's dependencies come from the shared common component.
        DaggerMineVipComponent.builder()
                .mineCommonComponent(ComponentProvider.getInstance().getCommonComponent())
                .build()
                .inject(this);
        initBundle();
    }

    @Override
    protected void initData() {
        mVipLevelDetailPresenter.onSubscribe(this);
        mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo,mVipIndex);
    }

    @Override
    public void onDestroyView() {
        mVipLevelDetailPresenter.onUnSubscribe();
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // Order matters: initRecyclerAndRefreshHead needs the views found by createView, and
        // initListener registers on the adapter that it creates.
        createView();
        initRecyclerAndRefreshHead();
        initListener();
    }

    private void createView(){
        mRefreshView = (PtrFrameLayout) getView().findViewById(R.id.refresh_view);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recyclerview);
        flContent = (FrameLayout) getView().findViewById(R.id.fl_content);
        rlEmpty = (NestedScrollView) getView().findViewById(R.id.rl_empty);

    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            // Retry restarts from the first page instead of repeating only the page that failed.
            mPageInfo.reLoad();
            mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo,mVipIndex);
        };
    }

    private void initListener(){
        mMineVipLevelDetailAdapter.setOnLoadMoreListener(
                () -> {
                    // The cursor is advanced before the request, while pull-to-refresh and retry
                    // reset it with reLoad instead.
                    mPageInfo.addPage();
                    mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo,mVipIndex);
                }, mRecyclerView);

        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageInfo.reLoad();
                mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo, mVipIndex);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses mRecyclerView rather than the content argument, so a pull starts a refresh
                // only when the list itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        // Custom footer; its layout must contain the three view ids below for the loading, failed
        // and end states.
        mMineVipLevelDetailAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.mine_layout_footer_comment_list_loadend;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

    }

    private void initRecyclerAndRefreshHead() {
        mMineVipLevelDetailAdapter = new MineVipLevelDetailAdapter(R.layout.mine_item_vip_level_detail, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mMineVipLevelDetailAdapter);
        MineRefreshHeadView header = new MineRefreshHeadView(getActivity());
        mRefreshView.addPtrUIHandler(header);
        mRefreshView.setHeaderView(header);
        mPageInfo.setPageSize(10);
    }

    @Override
    public void showEmpty() {
        flContent.setVisibility(View.GONE);
        // Each setVisibility is paired with a VdsAgent call taking the same view and value;
        // flContent and rlEmpty are set opposite each other here and in showContent.
        VdsAgent.onSetViewVisibility((View) flContent, View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) rlEmpty, View.VISIBLE);
    }

    @Override
    public void showContent() {
        // Runs the base implementation first, then undoes what showEmpty did.
        super.showContent();
        flContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) flContent, View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) rlEmpty, View.GONE);
    }

    @Override
    public void showDownRefreshOrderListData(List<RecordPageListDate> orderModels) {
        // Replaces the list with the first page, then ends both the pull animation and any pending
        // load-more so the footer is reset.
        mData.clear();
        mData.addAll(orderModels);
        mMineVipLevelDetailAdapter.notifyDataSetChanged();
        mRefreshView.refreshComplete();
        mMineVipLevelDetailAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreOrderListData(List<RecordPageListDate> itemVipRecordDatas, boolean hasMore) {
        // Both branches append the page; hasMore only decides whether load-more stays armed with
        // loadMoreComplete or the end footer is shown with loadMoreEnd.
        if (hasMore) {
            mData.addAll(itemVipRecordDatas);
            mMineVipLevelDetailAdapter.notifyDataSetChanged();
            mMineVipLevelDetailAdapter.loadMoreComplete();
        } else {
            mData.addAll(itemVipRecordDatas);
            mMineVipLevelDetailAdapter.notifyDataSetChanged();
            mMineVipLevelDetailAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refreshOrderList() {
        // isAdded skips the request while the fragment is not attached; this path reloads without
        // showing the pull header.
        if (isAdded()) {
            mPageInfo.reLoad();
            mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo, mVipIndex);
        }

    }

    @Override
    public void refreshOrderListHasAnimation() {
        if (isAdded()) {
            refreshList();
        }
    }

    public void refreshList() {
        // Scrolling to the top first lets the header appear; autoRefresh then triggers
        // onRefreshBegin from the handler set in initListener, which resets the cursor and
        // fetches.
        mRecyclerView.scrollToPosition(0);
        mRefreshView.autoRefresh();
    }

    @Override
    public void showLoading() {
        // Shows and hides the overlay through the host activity rather than the fragment's own
        // views.
        Loading.show(getActivity());
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(getActivity());
    }
}
