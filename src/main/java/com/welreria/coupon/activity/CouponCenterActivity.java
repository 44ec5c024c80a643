/*
 * Shows the coupon center as a paged list with pull-to-refresh and load-more, fed by an injected
 * presenter whose results come back through the two show methods. Injection and status-bar setup
 * happen before the view is built. initData then lays out the views, wires the listeners,
 * subscribes the presenter and requests page 1. The refresh and load-more paths share
 * mCurrentPageNum and mPageSize, and mData is the list the adapter renders. Leaving through the
 * back area or the back key sends a local refreshCouponList broadcast, and the remaining lifecycle
 * overrides wrap the superclass calls with performance tracing.
 */
package com.welreria.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.adapter.CouponCenterAdapter;
import com.welreria.coupon.bean.vo.CouponCenterListItemViewData;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponCenterContract;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <pre>
 * desc   : 优惠券中心入口
 */

public class CouponCenterActivity extends BaseAppActivity implements CouponCenterContract.ICouponCenterView {
    /**
     * Package-visible so the members injector can assign it directly. It stays null if injection
     * did not run, which initData checks for.
     */
    @Inject
    CouponCenterContract.ICouponCenterPresenter mCouponCenterPresenter;
    private ImmersionBar mImmersionBar;//沉浸式
    private TextView mTvTitle;
    private FrameLayout mFlBack;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is handed this same list instance, so the list is changed in place and never
     * reassigned.
     */
    private List<CouponCenterListItemViewData> mData = new ArrayList<>();
    private CouponCenterAdapter mCouponCenterAdapter;
    /**
     * Pages are 1-based. Pull-to-refresh resets this to 1, and each load-more raises it before
     * sending its request.
     */
    private int mCurrentPageNum = 1;// 当前页数
    private int mPageSize = 20;// 分页大小
    private PtrFrameLayout mRefreshView;// 下刷新view
    private LocalBroadcastManager localBroadcastManager;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_center;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.refresh_view;
    }

    @Override
    protected void initBeforeViewCreated() {
        //依赖注入
        DaggerCouponPageComponent.builder().couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        //设置沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.white);
        // The bar is initialized here, before layout, and released in onDestroy.
        mImmersionBar.init();
    }

    @Override
    protected void initData() {
        // initListener uses the back view, the adapter and the RecyclerView that initLayoutView
        // creates, so these two calls cannot be swapped.
        initLayoutView();
        initListener();
        localBroadcastManager=LocalBroadcastManager.getInstance(this);
        // onSubscribe hands this view to the presenter before the first request, which asks for
        // page 1 with 20 items.
        if (mCouponCenterPresenter != null) {
            mCouponCenterPresenter.onSubscribe(this);
            mCouponCenterPresenter.getCouponCenterListData(mCurrentPageNum,mPageSize);

        }

    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter and cancels the adapter's timers before the
        // superclass teardown runs.
        if (mCouponCenterPresenter != null) {
            mCouponCenterPresenter.onUnSubscribe();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();//释放沉浸式
        }
        if (mCouponCenterAdapter != null) {
            mCouponCenterAdapter.cancelAllTimers();
        }
        super.onDestroy();
    }
    private void initRecyclerAndRefreshHead() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mRefreshView = findViewById(R.id.refresh_view);
        // The adapter receives the presenter as well as the shared mData list.
        mCouponCenterAdapter = new CouponCenterAdapter(R.layout.coupon_coupon_center_rv_item, mData,mCouponCenterPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCouponCenterAdapter);
        mCouponCenterAdapter.setLoadMoreView(new SaicLoadMoreView());
        RefreshHeadView refreshHeadView = new RefreshHeadView(CouponCenterActivity.this);
        // The same header view is both registered as a UI handler and set as the header, so it is
        // drawn and also receives the pull and refresh state changes.
        mRefreshView.addPtrUIHandler(refreshHeadView);
        mRefreshView.setHeaderView(refreshHeadView);
    }
    private void initListener() {
        RxUtils.clicks(mFlBack, 2000L, o -> {
            // The back area sends the refresh broadcast before finishing, the same way
            // onBackPressed does for the back key.
            sendBroadcast();
            finish();
        });//点击
        mCouponCenterAdapter.setOnLoadMoreListener(() -> {
            // 设置加载更多的方法
            mCurrentPageNum++;// 页数 +1
            // Example: after the first page loads, the first load-more requests page 2 with size
            // 20. Nothing in this class lowers the counter again except a pull-to-refresh.
            mCouponCenterPresenter.getCouponCenterListData(mCurrentPageNum,mPageSize);

        }, mRecyclerView);
        //监听RecyclerView是否处于顶部，以决定能否下拉刷新
        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts again from page 1; showDownRefreshCouponCenterListData is the
                // method that replaces mData rather than appending.
                mCurrentPageNum = 1;// 下拉刷新 初始化 页数
                mCouponCenterPresenter.getCouponCenterListData(mCurrentPageNum,mPageSize);// 下拉刷新接口
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, content);
            }
        });

    }

    /**
     * 设置UI
     */
    private void initLayoutView() {
        mFlBack = findViewById(R.id.fl_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(StringUtils.getString(R.string.coupon_coupon_center_text));
        initRecyclerAndRefreshHead();
    }


    @Override
    public void showDownRefreshCouponCenterListData(List<CouponCenterListItemViewData> couponCenterListItemViewDataList) {
        // Replaces the whole list, then ends both the refresh header and any load-more indicator.
        mData.clear();
        mData.addAll(couponCenterListItemViewDataList);
        mCouponCenterAdapter.notifyDataSetChanged();
        mRefreshView.refreshComplete();
        mCouponCenterAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreCouponCenterListData(List<CouponCenterListItemViewData> couponCenterListItemViewDataList, boolean loadMoreDataEnd) {
        // loadMoreDataEnd true keeps load-more active through loadMoreComplete. False calls
        // loadMoreEnd, so the adapter stops asking for further pages. Both branches first append
        // the new items.
        if (loadMoreDataEnd) {
            mData.addAll(couponCenterListItemViewDataList);
            mCouponCenterAdapter.notifyDataSetChanged();
            mCouponCenterAdapter.loadMoreComplete();// 完成加载更多 缺省自动隐藏
        } else {
            mData.addAll(couponCenterListItemViewDataList);
            mCouponCenterAdapter.notifyDataSetChanged();
            mCouponCenterAdapter.loadMoreEnd();// 隐藏加载更多
        }
    }
    @Override
    public void onBackPressed() {
        sendBroadcast();
        super.onBackPressed();

    }
    private void sendBroadcast(){
        // The Intent goes through LocalBroadcastManager, so only receivers registered with it in
        // this app process get it.
        Intent intent=new Intent("refreshCouponList");
        localBroadcastManager.sendBroadcast(intent);
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
