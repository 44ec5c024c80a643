/*
 * Shows a VIP level detail screen: three VipLevelDetailFragment pages in a ViewPager, with a
 * TabView above them and a brand value text taken from the launching intent. initBeforeViewCreated
 * fills the fragments list, and initView then hands that list to VipFragmentPageAdapter, so the
 * list has to exist before initView runs. Tab clicks move the pager, and each page selection
 * updates the tab titles, so the two stay in step. Both a page switch and onResume cast the
 * current page to RefreshVipListListener and ask it to reload its data. The lifecycle overrides
 * wrap their super calls with tracing begin and end calls.
 */
package com.welreria.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.BaseActivity;
import com.welreria.mine.R;
import com.welreria.mine.activity.adapter.VipFragmentPageAdapter;
import com.welreria.mine.fragment.VipLevelDetailFragment;
import com.welreria.mine.mvp.RefreshVipListListener;
import com.welreria.mine.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * vip等级信息
 */
public class MineVipLevelDetailActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Marked for route injection, but initBundle overwrites it with the "vipRecord" extra whenever
     * that extra is present; when the extra is absent the field keeps its prior value and only the
     * text view is set to "0".
     */
    @Autowired
    String brandValue;
    private TextView mBrandvalue;

    private ViewPager mViewPager;
    private TabView mTabView;

    /**
     * Page fragments in tab order: element i carries vipIndex i, and the adapter, the tab
     * positions and getItem(position) all rely on this same order.
     */
    private List<Fragment> fragments;
    private FrameLayout mbackView;

    private VipFragmentPageAdapter vipFragmentPageAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_vip_level_detail;
    }

    @Override
    protected void setStatusBar() {
        // When the device can draw dark status-bar text it is simply enabled; otherwise the
        // two-argument form passes 0.2 so ImmersionBar darkens the white bar slightly instead,
        // keeping light icons readable.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the fragments before any view lookup, because initView passes the list straight to
     * the adapter.
     */
    @Override
    protected void initBeforeViewCreated() {
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Creates exactly three pages, with indices 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            addFragment(i);
        }

    }

    private void addFragment(int i) {

        VipLevelDetailFragment oneFragment = new VipLevelDetailFragment();

        Bundle bundle = new Bundle();

        // The index travels in the arguments bundle so each fragment instance can tell which page
        // it is, even after the system recreates it.
        bundle.putInt("vipIndex", i);

        oneFragment.setArguments(bundle);
        fragments.add(oneFragment);

    }

    @Override
    protected void initView() {

        mBrandvalue = findViewById(R.id.tv_brandvalue);
        mViewPager = findViewById(R.id.viewPager);
        mTabView = findViewById(R.id.tabView);
        mbackView = findViewById(R.id.fl_order_back);

        vipFragmentPageAdapter = new VipFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(vipFragmentPageAdapter);
        mViewPager.setCurrentItem(0);
        // With three pages a limit of 3 covers every neighbour, so once laid out all three
        // fragments stay alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        initListener();

        // Runs after the findViewById calls because it writes into mBrandvalue.
        initBundle();

    }

    private void initBundle() {
        // Example: no intent or no "vipRecord" extra shows "0"; an extra of "1200" is stored in
        // brandValue and shown as "1200".
        if (getIntent() == null || getIntent().getStringExtra("vipRecord") == null) {
            mBrandvalue.setText("0");
            return;
        }

        brandValue = getIntent().getStringExtra("vipRecord");
        mBrandvalue.setText(brandValue);

    }


    private void initListener() {
        mbackView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });

        // Setting the pager position here fires onPageSelected when the position changes, which
        // then updates the tab titles and refreshes that page.
        mTabView.setOnTabSelectListener(position -> {
            mViewPager.setCurrentItem(position);

        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);

                mTabView.handleTitle(position);

                // 页面切换, 重新请求服务, 刷新数据
                if (vipFragmentPageAdapter != null) {
                    // The cast requires every fragment in the list to implement
                    // RefreshVipListListener; any other fragment type would throw
                    // ClassCastException here.
                    RefreshVipListListener currentItemFragment =
                            (RefreshVipListListener) vipFragmentPageAdapter.getItem(position);
                    if (currentItemFragment != null) {
                        // Each page switch triggers a new request for that page's data.
                        currentItemFragment.refreshOrderList();
                    }
                }

                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * These view-state and toast callbacks are left empty, so such requests from the base class
     * have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showShortToast(String msg) {

    }

    @Override
    public void showLongToast(String msg) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Guards against the adapter or pager not being set up yet; when both exist, the visible
        // page reloads using the animated refresh variant instead of refreshOrderList.
        if (vipFragmentPageAdapter != null && mViewPager != null) {
            RefreshVipListListener currentItemFragment =
                    (RefreshVipListListener) vipFragmentPageAdapter.getItem(mViewPager.getCurrentItem());
            if (currentItemFragment != null) {
                currentItemFragment.refreshOrderListHasAnimation();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including layout and view
        // setup, falls inside it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, this.getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
