/*
 * Hosts the user's orders as five ViewPager pages under a tab strip. The first four pages are
 * OrderFragment instances for order types 0 to 3, and a RefundOrderFragment comes last.
 * initBeforeViewCreated reads the intent extras and builds the fragment list, which initView must
 * then find ready to hand to the pager adapter. Selecting a page or resuming the activity asks the
 * current page to refresh its orders. The back button posts the mall type to the order service's
 * LiveData before closing. The toast and state callbacks are empty, so this page shows no such
 * feedback.
 */
package com.welreria.order.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.BaseActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.welreria.order.R;
import com.welreria.order.adapter.OrderFragmentPageAdapter;
import com.welreria.order.fragment.OrderFragment;
import com.welreria.order.fragment.RefundOrderFragment;
import com.welreria.order.mvp.RefreshOrderListListener;
import com.welreria.order.utils.OrderGioUtils;
import com.welreria.order.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的订单
 */
public class MyUnifiedOrderActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    @Autowired(name = "orderType")
    String mOrderTabIndex;
    @Autowired(name = "mall_type")
    String mOrderBusinessCode;
    //初次定义tab默认选中角标
    int mTabIndex;
    /**
     * Matches the five pages built by initFragment; it is used as the offscreen page limit and as
     * the loop bound in the pay listener.
     */
    private static final int tabCount = 5;
    private ViewPager mViewPager;
    private TabView mTabView;
    private OrderFragmentPageAdapter mOrderPageAdapter;
    private List<Fragment> fragments;
    private FrameLayout mbackView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_activity_my_unified_order;
    }

    private void initBundle() {
        ARouter.getInstance().inject(this);
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so a missing or bad "orderType" extra opens the first tab, while "2" opens the
            // third.
            mTabIndex = Integer.parseInt(mOrderTabIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mTabIndex = 0;
        }
    }

    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Both branches give a white status bar with dark icons and resize the layout for the
            // keyboard. The second form passes a 0.2 alpha for devices without dark status-font
            // support.
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        }
    }

    @Override
    protected void initBeforeViewCreated() {
        // initBundle must precede initView, which reads mTabIndex, and initFragment must fill
        // fragments before initView builds the adapter.
        initBundle();
        initFragment();

    }

    /**
     * 注册支付成功监听，用于刷新订单列表
     */
    private void registerPaySuccessListener() {
        SaicPayService mSaicPayService = RouterManager.getInstance().getService(SaicPayService.class);
        if (mSaicPayService != null) {
            LiveData<String> liveData = mSaicPayService.getPayResultLiveData();
            if (liveData != null) {
                liveData.observeForever(payResult -> {
                    // Only the result string "1" triggers a refresh; any other value is ignored.
                    if ("1".equals(payResult)) {
                        // 刷新控制器列表
                        for (int i = 0; i < tabCount; i++) {
                            if (mOrderPageAdapter != null) {
                                // Each page must implement RefreshOrderListListener, or this cast
                                // throws ClassCastException.
                                RefreshOrderListListener mRefreshOrderListListener = (RefreshOrderListListener) mOrderPageAdapter.getItem(i);
                                if (mRefreshOrderListListener != null) {
                                    mRefreshOrderListListener.refreshOrderList();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Indexes 0 to 3 receive the same value as their orderType argument, so page position and
        // order type agree for these four pages.
        for (int i = 0; i < 4; i++) {
            addFragment(i);
        }
        // The refund page goes last, at index 4, and takes no arguments.
        fragments.add(new RefundOrderFragment());
    }

    private void addFragment(int orderType) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        orderFragment.setArguments(bundle);
        fragments.add(orderFragment);
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabView = (TabView) findViewById(R.id.tabView);
        mbackView = (FrameLayout) findViewById(R.id.fl_order_back);
        mOrderPageAdapter = new OrderFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mOrderPageAdapter);
        // ViewPager clamps an out-of-range item, so "9" selects the refund page; the tab title
        // then follows the pager's actual current item rather than mTabIndex.
        mViewPager.setCurrentItem(mTabIndex);
        mTabView.handleTitle(mViewPager.getCurrentItem());
        // With a limit of 5 and only 5 pages, every fragment stays alive once it has been created.
        mViewPager.setOffscreenPageLimit(tabCount);
        initListener();
        if (fragments.size() > 0) {
            // Reports the current page to analytics with two fixed labels; the size check guards
            // the list lookup.
            OrderGioUtils.onActivityPageGio(this, fragments.get(mViewPager.getCurrentItem()), "\u6211\u7684\u8ba2\u5355\u9875\u9762", "\u6211\u7684\u8ba2\u5355");
        }
    }

    private void initListener() {
        mbackView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            IOrderService mOrderService = RouterManager.getInstance().getService(IOrderService.class);
            if (mOrderService != null) {
                // The cast to MutableLiveData allows a value to be posted; the Bundle carries the
                // mall type this page was opened with, which may be null.
                MutableLiveData<Bundle> orderLiveData = (MutableLiveData<Bundle>) mOrderService.getMyUnifiedOrderLiveData();
                if (orderLiveData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mall_type", mOrderBusinessCode);
                    orderLiveData.postValue(bundle);
                }
            }
            // finish runs whether or not the service or its LiveData exists.
            finish();
        });

        mTabView.setOnTabSelectListener(position ->
                mViewPager.setCurrentItem(position)
        );

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                mTabView.handleTitle(position);
                if (mOrderPageAdapter != null) {
                    // Every selection, including a return to a page seen before, asks that page to
                    // reload its orders.
                    RefreshOrderListListener mRefreshOrderListListener = (RefreshOrderListListener) mOrderPageAdapter.getItem(position);
                    if (mRefreshOrderListListener != null) {
                        mRefreshOrderListListener.refreshOrderList();
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The null checks skip the refresh when the pager or adapter is not set; otherwise the
        // visible page refreshes with its animated variant.
        if (mOrderPageAdapter != null && mViewPager != null) {
            RefreshOrderListListener mRefreshOrderListListener = (RefreshOrderListListener) mOrderPageAdapter.getItem(mViewPager.getCurrentItem());
            if (mRefreshOrderListListener != null) {
                mRefreshOrderListListener.refreshOrderListHasAnimation();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showShortToast(String string) {

    }

    @Override
    public void showLongToast(String string) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides from here on only bracket the base calls with tracing hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
