/*
 * Shows the R value detail screen: the brand value passed as "vipRecord" (or "0") above a
 * ViewPager of three VipLevelDetailFragment pages tied to a TabView. initBeforeViewCreated builds
 * the fragment list first, because initView hands that list to VipFragmentPageAdapter. Tab clicks
 * move the pager, and each page change updates the tab title and asks that page's fragment to
 * refresh its list. onResume refreshes the current page with animation, and the loading, empty,
 * retry and toast hooks required by the base class do nothing here.
 */
package com.alnetor.module.mine.biz.vip.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.lib.base.BaseActivity;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.contract.RefreshVipListListener;
import com.alnetor.module.mine.biz.vip.view.adapter.VipFragmentPageAdapter;
import com.alnetor.module.mine.biz.vip.view.fragment.VipLevelDetailFragment;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.module.mine.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * R值明细页面
 */
public class MineVipLevelDetailActivity extends BaseActivity {

    /**
     * Package-visible so the route injector can write it; initBundle reads the same extra again
     * and puts it on screen.
     */
    String brandValue;//vip记录
    private TextView mBrandvalue;
    private ViewPager mViewPager;
    private TabView mTabView;
    private FrameLayout mbackView;
    private List<Fragment> fragments;//fragment集合
    private VipFragmentPageAdapter vipFragmentPageAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_vip_level_detail;
    }

    @Override
    protected void setStatusBar() {
        // Both branches give a white status bar with dark icons that fits system windows and
        // resizes for the keyboard. Where dark font is not supported, the second branch also
        // passes 0.2f with the dark-font request.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    @Override
    protected void initBeforeViewCreated() {
        // Must run before initView, which builds the pager adapter from the fragments list.
        initFragment();
    }


    private void initFragment() {
        fragments = new ArrayList<>();
        // Three pages, each told its index 0, 1 or 2 through the "vipIndex" argument; the order in
        // fragments is the pager order.
        for (int i = 0 ; i < 3;i++){
            addFragment(i);
        }
    }

    private void addFragment(int type){
        VipLevelDetailFragment vipLevelDetailFragment = new VipLevelDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("vipIndex", type);
        vipLevelDetailFragment.setArguments(bundle);
        fragments.add(vipLevelDetailFragment);
    }


    @Override
    protected void initView() {
        mBrandvalue = (TextView) findViewById(R.id.tv_brandvalue);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabView = (TabView) findViewById(R.id.tabView);
        mbackView = findViewById(R.id.fl_order_back);
        vipFragmentPageAdapter = new VipFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(vipFragmentPageAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 3 keeps every page alive, so switching tabs does not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(3);
        // 初始化点击事件
        initListener();
        // Runs after mBrandvalue is looked up, since it writes the header text into it.
        initBundle();

        // Reports the page view with the fragment now shown, which is index 0 right after
        // setCurrentItem(0).
        if (fragments.size()>0){
            MineGioUtils.onActivityPageGio(this,fragments.get(mViewPager.getCurrentItem()),"R值明细页面", "R值");
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化Bundle数据
     */
    private void initBundle() {
        // A missing intent or extra shows "0" instead of leaving the value blank.
        if (getIntent() != null && getIntent().getStringExtra("vipRecord") != null){
            brandValue = getIntent().getStringExtra("vipRecord");
            mBrandvalue.setText(brandValue);
        }else{
            mBrandvalue.setText("0");
        }


    }

    private void initListener() {
        //返回点击事件
        mbackView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });

        //标签点击事件
        mTabView.setOnTabSelectListener(position -> mViewPager.setCurrentItem(position));
        //viewpager滑动事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                mTabView.handleTitle(position);
                if (vipFragmentPageAdapter != null){
                    // The cast needs every page fragment to implement RefreshVipListListener; a
                    // page that does not would throw ClassCastException here and in onResume.
                    RefreshVipListListener item = (RefreshVipListListener) vipFragmentPageAdapter.getItem(position);
                    if (item != null)
                        item.refreshOrderList();
                }
                NBSActionInstrumentation.onPageSelectedExit();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Refreshes only the visible page when the screen returns, using the animated variant
        // rather than the plain refresh used on page change.
        if (vipFragmentPageAdapter != null && mViewPager != null){
            RefreshVipListListener item = (RefreshVipListListener) vipFragmentPageAdapter.getItem(mViewPager.getCurrentItem());
            if (item != null)
                item.refreshOrderListHasAnimation();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle and key overrides add performance monitoring begin and end hooks around
        // the super call and change no behaviour.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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


    /**
     * Left empty: this screen has no loading, empty, retry or toast states of its own.
     */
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
    public void showShortToast(String message) {

    }

    @Override
    public void showLongToast(String message) {

    }

    public NBSTraceUnit _nbs_trace;

}
