/*
 * Lists one category of orders in a pull-to-refresh RecyclerView with paging. initAfterViewCreated
 * injects the presenter, then maps the "orderType" tab argument to the status code sent with every
 * request. initData attaches this view to the presenter and loads the first page. Retry,
 * pull-down, outside refresh calls and load-more all update the shared PageInfo, then call
 * getOrderList. The presenter answers through showDownRefreshOrderListData or
 * showLoadMoreOrderListData.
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
import com.welreria.order.adapter.OrderListAdapter;
import com.welreria.order.bean.vo.OrderListViewData;
import com.welreria.order.di.component.DaggerOrderPageComponent;
import com.welreria.order.mvp.OrderListContract;
import com.welreria.order.mvp.RefreshOrderListListener;
import com.welreria.order.utils.PageInfo;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Desc OrderFragment
 */
public class OrderFragment extends BaseAppFragment implements OrderListContract.IOrderListView, RefreshOrderListListener {
    public static final String ALL_ORDER_STATUS_CODE = "";// 所有
    public static final String DELAY_PAY_ORDER_STATUS_CODE = "1004";//待支付
    public static final String DELAY_HANDLE_ORDER_STATUS_CODE = "1003";  //待处理
    public static final String DELAY_EVALUATE_ORDER_STATUS_CODE = "1007"; //待评价

    public static final int ALL_TAB_INDEX = 0;
    public static final int DELAY_PAY_TAB_INDEX = 1;
    public static final int DELAY_HANDLE_TAB_INDEX = 2;
    public static final int DELAY_EVALUATE_TAB_INDEX = 3;
    public static final int DELAY_QUIT_OR_EXCHANGE_TAB_INDEX = 4;

    private List<OrderListViewData> mData = new ArrayList<>();
    /**
     * Shared paging cursor: reLoad is called before each full reload and addPage before each
     * load-more.
     */
    private PageInfo mPageInfo = new PageInfo();
    @Inject
    OrderListContract.IOrderListPresenter mOrderListPresenter;
    private PtrFrameLayout mRefreshView;
    private RecyclerView mRecyclerView;
    private OrderListAdapter mOrderListAdapter;

    private int mOrderIndex;
    private View mLineView;
    private String mOrderStatus = ALL_ORDER_STATUS_CODE;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_fragment_order;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.refresh_view;
    }

    private void initBundle() {
        if (getArguments() != null && getArguments().containsKey("orderType")){
            mOrderIndex = getArguments().getInt("orderType");
        }

        switch (mOrderIndex) {
            case DELAY_PAY_TAB_INDEX:
                mOrderStatus = DELAY_PAY_ORDER_STATUS_CODE;
                break;
            case DELAY_HANDLE_TAB_INDEX:
                mOrderStatus = DELAY_HANDLE_ORDER_STATUS_CODE;
                break;
            case DELAY_EVALUATE_TAB_INDEX:
                mOrderStatus = DELAY_EVALUATE_ORDER_STATUS_CODE;
                break;
            case ALL_TAB_INDEX:
                mOrderStatus = ALL_ORDER_STATUS_CODE;
                break;
            // Index 4 (DELAY_QUIT_OR_EXCHANGE_TAB_INDEX) and any other value keep the ALL code;
            // for example, orderType 4 requests the same status as orderType 0.
            default:
                break;
        }
    }

    @Override
    protected void initAfterViewCreated() {
        // The page component is built on the shared business component, so scoped bindings such as
        // the order APIs are reused.
        DaggerOrderPageComponent.builder()
            .orderBusinessComponent(OrderBusinessProvider.getInstance().getBusinessComponent())
            .build()
            .inject(this);

        // mOrderStatus is read by every getOrderList call, so this must run before the first one.
        initBundle();
    }

    @Override
    protected void initData() {
        mOrderListPresenter.onSubscribe(this);
        mOrderListPresenter.getOrderList(mPageInfo, mOrderStatus);
    }

    @Override
    public void onDestroyView() {
        // Paired with onSubscribe in initData, and called before super while the views still
        // exist.
        mOrderListPresenter.onUnSubscribe();
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // Views must be found before the adapter is attached, and the adapter must exist before
        // initListener sets its load-more listener.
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
        return view -> {
            VdsAgent.lambdaOnClick(view);
            mPageInfo.reLoad();
            mOrderListPresenter.getOrderList(mPageInfo, mOrderStatus);
        };
    }

    private void initListener() {
        mOrderListAdapter.setOnLoadMoreListener(() -> {
            mPageInfo.addPage();
            mOrderListPresenter.getOrderList(mPageInfo, mOrderStatus);
        }, mRecyclerView);
        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageInfo.reLoad();
                mOrderListPresenter.getOrderList(mPageInfo, mOrderStatus);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when mRecyclerView is at its top; the list is checked rather
                // than the passed content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    private void initRecyclerAndRefreshHead() {
        // The presenter is handed to the adapter here, so injection must already have run or the
        // adapter gets null.
        mOrderListAdapter = new OrderListAdapter(R.layout.order_recycler_view_item_layout, mData, mOrderListPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setLoadMoreView(new SaicLoadMoreView());
        RefreshHeadView headView = new RefreshHeadView(getActivity());
        mRefreshView.addPtrUIHandler(headView);
        mRefreshView.setHeaderView(headView);
        mPageInfo.setPageSize(10);
    }

    @Override
    public void showDownRefreshOrderListData(List<OrderListViewData> data) {
        // mData is the adapter's own list, so a reload clears and refills it in place rather than
        // reassigning it.
        mLineView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLineView, View.GONE);
        mData.clear();
        mData.addAll(data);
        mOrderListAdapter.notifyDataSetChanged();
        // Ends both the pull-down animation and any pending load-more, since a reload can finish
        // while either is showing.
        mRefreshView.refreshComplete();
        mOrderListAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreOrderListData(List<OrderListViewData> data, boolean hasMore) {
        // Both branches append; hasMore only chooses between loadMoreComplete, which keeps
        // offering more, and loadMoreEnd, which shows the end state.
        if (hasMore) {
            mData.addAll(data);
            mOrderListAdapter.notifyDataSetChanged();
            mOrderListAdapter.loadMoreComplete();
        } else {
            mData.addAll(data);
            mOrderListAdapter.notifyDataSetChanged();
            mOrderListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void banMaFlowPayResult(boolean isSuccess) {
        if (isSuccess){
            // Scrolling to the top first lets autoRefresh show the header and start
            // onRefreshBegin, which reloads the list.
            mRecyclerView.scrollToPosition(0);
            mRefreshView.autoRefresh();
        }
    }

    @Override
    public void confirmReceiptSuccess() {
        mRecyclerView.scrollToPosition(0);
        mRefreshView.autoRefresh();
    }

    public void refreshList(){
        mRecyclerView.scrollToPosition(0);
        mRefreshView.autoRefresh();
    }

    @Override
    public void refreshOrderList() {
        // isAdded guards calls from outside while the fragment is detached; this path reloads
        // without the pull-down animation.
        if (isAdded()){
            mPageInfo.reLoad();
            mOrderListPresenter.getOrderList(mPageInfo,mOrderStatus);
        }
    }

    @Override
    public void refreshOrderListHasAnimation() {
        if (isAdded()){
            refreshList();
        }
    }
}
