/*
 * Shows the record list for one VIP level as a paged, pull-to-refresh RecyclerView backed by an
 * injected presenter. The fragment injects the presenter and reads the level index, subscribes
 * itself to the presenter and requests the first page. Results come back through
 * showDownRefreshOrderListData for fresh pages or showLoadMoreOrderListData for appended ones.
 * Pull-down, retry and external refresh calls reset the shared PageInfo with reLoad, load-more
 * advances it with addPage, and every request passes the same mVipIndex.
 */
package com.welreria.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.mine.MineBusinessProvider;
import com.welreria.mine.R;
import com.welreria.mine.activity.adapter.MineVipLevelDetailAdapter;
import com.welreria.mine.bean.vo.RecordPageListDate;
import com.welreria.mine.di.component.DaggerMinePageComponent;
import com.welreria.mine.mvp.RefreshVipListListener;
import com.welreria.mine.mvp.VipLevelDetailContraact;
import com.welreria.mine.util.PageInfo;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VipLevelDetailFragment extends BaseAppFragment implements VipLevelDetailContraact.IVipLevelDetailView, RefreshVipListListener {

    @Inject
    VipLevelDetailContraact.IVipLevelDetailPresenter mVipLevelDetailPresenter;

    private PtrFrameLayout mRefreshView;
    private RecyclerView mRecyclerView;
    private MineVipLevelDetailAdapter mMineVipLevelDetailAdapter;
    /**
     * The adapter is built on this list, so it is changed only in place (clear, addAll) to keep
     * the adapter and the fragment pointing at the same data.
     */
    private List<RecordPageListDate> mData = new ArrayList<>();

    private PageInfo mPageInfo = new PageInfo();

    /**
     * Level index sent with every request; it stays 0 when there are no arguments or no vipIndex
     * key.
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

    private void initBundle() {
        if (null != getArguments() && getArguments().containsKey("vipIndex")) {
            mVipIndex = getArguments().getInt("vipIndex");
        }
    }

    @Override
    protected void initAfterViewCreated() {
        // Assigns mVipLevelDetailPresenter, which every request path and lifecycle callback in
        // this fragment dereferences.
        DaggerMinePageComponent.builder()
                .mineBusinessComponent(MineBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);

        initBundle();
    }

    @Override
    protected void initData() {
        // The view is attached before the first request so that the presenter has somewhere to
        // deliver the results.
        mVipLevelDetailPresenter.onSubscribe(this);
        mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo, mVipIndex);
    }

    public void onDestroyView() {
        // The presenter is detached before super tears down the view.
        mVipLevelDetailPresenter.onUnSubscribe();
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // Order matters: views must be found before the adapter is attached to mRecyclerView, and
        // the adapter must exist before initListener registers load-more and footer handling on
        // it.
        createView();
        initRecyclerAndRefreshHead();
        initListener();
    }

    private void createView() {
        mRefreshView = getView().findViewById(R.id.refresh_view);
        mRecyclerView = getView().findViewById(R.id.recyclerview);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return view -> {
            VdsAgent.lambdaOnClick(view);
            // Retry uses the same reset-and-fetch path as a pull-down refresh.
            mPageInfo.reLoad();
            mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo, mVipIndex);
        };
    }

    private void initListener() {

        // The adapter fires this when mRecyclerView scrolls to its end. It advances the shared
        // paging state and fetches with the same level index.
        mMineVipLevelDetailAdapter.setOnLoadMoreListener(() -> {
            mPageInfo.addPage();
            mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo, mVipIndex);
        }, mRecyclerView);


        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageInfo.reLoad();
                mVipLevelDetailPresenter.getAllRecordPageList(mPageInfo, mVipIndex);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks mRecyclerView rather than the content view passed in, so a pull only
                // starts when the list itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        // Set after the SaicLoadMoreView from initRecyclerAndRefreshHead, so this footer replaces
        // it. The three view ids must exist in this footer layout.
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
        //列表适配器
        mMineVipLevelDetailAdapter = new MineVipLevelDetailAdapter(R.layout.mine_item_vip_level_detail, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mMineVipLevelDetailAdapter);
        mMineVipLevelDetailAdapter.setLoadMoreView(new SaicLoadMoreView());
        //下拉刷新设置
        RefreshHeadView header = new RefreshHeadView(getActivity());
        // The same header object is both the drawn header view and a UI handler, so it receives
        // pull progress callbacks.
        mRefreshView.addPtrUIHandler(header);
        mRefreshView.setHeaderView(header);
        //设置每页数据条数
        mPageInfo.setPageSize(10);
    }

    @Override
    public void showDownRefreshOrderListData(List<RecordPageListDate> dataList) {
        // Replaces the contents in place, then ends both the pull-down animation and any pending
        // load-more state so that either trigger can fire again.
        mData.clear();
        mData.addAll(dataList);
        mMineVipLevelDetailAdapter.notifyDataSetChanged();
        mRefreshView.refreshComplete();
        mMineVipLevelDetailAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreOrderListData(List<RecordPageListDate> dataList, boolean canLoadMore) {
        // Both branches append the page and differ only in footer state. loadMoreComplete allows
        // another load, while loadMoreEnd shows the end footer and stops further triggers. An
        // empty page with canLoadMore true still re-enables loading.
        if (canLoadMore) {
            mData.addAll(dataList);
            mMineVipLevelDetailAdapter.notifyDataSetChanged();
            mMineVipLevelDetailAdapter.loadMoreComplete();
        } else {
            mData.addAll(dataList);
            mMineVipLevelDetailAdapter.notifyDataSetChanged();
            mMineVipLevelDetailAdapter.loadMoreEnd();
        }
    }

    @Override
    public void refreshOrderList() {
        // Skipped when the fragment is not attached, since the request and its callbacks touch
        // views and the host activity.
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
        // Scrolling to the top first makes the pull header reachable. autoRefresh then plays the
        // header animation and leads into onRefreshBegin, which resets paging and fetches.
        mRecyclerView.scrollToPosition(0);
        mRefreshView.autoRefresh();
    }

    @Override
    public void showLoading() {
        Loading.show(getActivity());
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(getActivity());
    }
}
