/*
 * Shows the user's own coupons with a drop-down type menu in the title bar. Dependencies are
 * injected before the layout exists. setUpView then subscribes the presenter and asks for menu
 * data for the default title. The presenter answers through showCouponTypeAndCountData, which
 * fills the menu and loads the coupon list for the remembered menu position. A local
 * "refreshCouponList" broadcast repeats that request with whatever title is shown, and onDestroy
 * releases the receiver, the presenter subscription and the status-bar helper.
 */
package com.welreria.coupon.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.menuadapter.MenuItemBean;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.adapter.MenuAdapter;
import com.welreria.coupon.constant.CouponConstant;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponTypeContract;
import com.welreria.coupon.util.CouponGioUtils;
import com.welreria.coupon.util.CouponMainUtils;
import com.welreria.coupon.widget.CouponListView;
import com.welreria.coupon.widget.DownMenuView;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的优惠券列表页
 */
public class MyCouponListActivity extends BaseAppActivity implements CouponTypeContract.ICouponTypeView {
    
    public NBSTraceUnit _nbs_trace;
    
    /**
     * Status-bar helper configured in initBeforeViewCreated and destroyed in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    
    private LocalBroadcastManager localBroadcastManager;
    
    /**
     * Created and registered in initData on the local broadcast manager, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver;
    
    private FrameLayout mFlBack;
    
    private TextView mTvCouponTypeTitle;
    
    private TextView mTvCouponRight;
    
    private DownMenuView mDownMenuView;
    
    private TextView mTvTitle;
    
    /**
     * True while the menu is open and the title shows the up arrow. It starts false to match the
     * down arrow that initLayoutView sets.
     */
    private boolean isUpTriangle = false;
    
    private MenuAdapter mMenuAdapter;
    
    /**
     * Type codes indexed by menu position: picking position i loads the list for
     * mCouponTypeCode[i], so the menu items map onto this array in order. Position 0
     * (CouponConstant.VAULE_MY_COUPON_CODE) is what loads first, since curMenuPosition starts at
     * 0.
     */
    private String[] mCouponTypeCode =
        { CouponConstant.VAULE_MY_COUPON_CODE, "GOODS", "PRESERVE", "SERVICE", "ENJOY", "DEALER", "MORE" };
    
    private CouponListView mCouponListView;
    
    /**
     * Last selected menu position, kept so that later menu data reloads the same coupon type
     * instead of falling back to position 0.
     */
    private int curMenuPosition = 0;
    
    /**
     * Assigned by the members injector during initBeforeViewCreated; left non-private so that
     * injector, in the same package, can write it.
     */
    @Inject
    CouponTypeContract.ICouponTypePresenter mCouponTypePresenter;
    
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    
    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_my_coupon_list;
    }
    
    @Override
    protected void initBeforeViewCreated() {
        // Injection has to happen here, before setUpView, because setUpView skips subscribing and
        // loading entirely while the presenter is still null.
        DaggerCouponPageComponent.builder()
            .couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent())
            .build()
            .inject(this);
        
        mImmersionBar = ImmersionBar.with(this)
            .statusBarColor(R.color.white);
        mImmersionBar.init();
    }
    
    @Override
    protected void initData() {
        initLayoutView();
        
        initListener();
        
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        
        // On each refresh broadcast the presenter is asked again for menu data, using the current
        // title text: the default title, or the title of the last picked type.
        receiver = new BroadcastReceiver() {
            
            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                String typeTitle = mTvCouponTypeTitle.getText()
                    .toString();
                mCouponTypePresenter.getCouponTypeData(typeTitle);
            }
        };
        
        registerReceiver();
    }
    
    private void initLayoutView() {
        mFlBack = findViewById(R.id.fl_back);
        mTvCouponTypeTitle = findViewById(R.id.tv_coupon_type_title);
        mTvCouponRight = findViewById(R.id.tv_coupon_right);
        mTvTitle = findViewById(R.id.tv_title);
        mDownMenuView = findViewById(R.id.down_menu_view);
        mCouponListView = findViewById(R.id.coupon_list_view);
        
        mTvCouponTypeTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvCouponTypeTitle, View.VISIBLE);
        mTvCouponRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvCouponRight, View.VISIBLE);
        
        // 我的优惠券
        mTvCouponTypeTitle.setText(StringUtils.getString(R.string.coupon_my_coupon_text));
        // 领券中心
        mTvCouponRight.setText(StringUtils.getString(R.string.coupon_coupon_center_text));
        
        // The menu starts closed, so the down arrow is shown, in step with isUpTriangle being
        // false.
        setTriangleIcon(R.drawable.coupon_down_triangle);
    }
    
    private void initListener() {
        RxUtils.clicks(mFlBack, 1000L, v -> finish());
        
        // 延迟时间为0.2
        RxUtils.clicks(mTvCouponTypeTitle, 200, v -> {
            switchTriangleIcon();
        });
        
        RxUtils.clicks(mTvCouponRight, v -> {
            startActivity(new Intent(this, CouponCenterActivity.class));
            
            // 【我的优惠券】票券中心按钮点击
            CouponGioUtils.onCouponEventGio("R_coupons_Click",
                "\u3010\u6211\u7684\u4f18\u60e0\u5238\u3011\u7968\u5238\u4e2d\u5fc3\u6309\u94ae\u70b9\u51fb");
        });
    }
    
    @Override
    protected void setUpView() {
        if (mCouponTypePresenter != null) {
            // Subscribing first lets the presenter deliver results to this view. The first request
            // uses the same default title string that initLayoutView put on the title.
            mCouponTypePresenter.onSubscribe(this);
            
            mCouponTypePresenter.getCouponTypeData(StringUtils.getString(R.string.coupon_my_coupon_text));
        }
    }
    
    @Override
    protected void onDestroy() {
        localBroadcastManager.unregisterReceiver(receiver);
        
        if (mCouponTypePresenter != null) {
            mCouponTypePresenter.onUnSubscribe();
        }
        
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        
        super.onDestroy();
    }
    
    /**
     * Flips arrow, animation and flag together. Starting closed (false): up arrow, startAnim, flag
     * becomes true; the next call gives down arrow, endAnim, flag false. It is called from the
     * title click, from item selection and from closeMenu, so each call must match one real open
     * or close for the arrow to stay in step with the menu.
     */
    private void switchTriangleIcon() {
        setTriangleIcon(isUpTriangle ? R.drawable.coupon_down_triangle : R.drawable.coupon_up_triangle);
        
        if (isUpTriangle) {
            mDownMenuView.endAnim();
        } else {
            mDownMenuView.startAnim();
        }
        
        isUpTriangle = !isUpTriangle;
    }
    
    private void setTriangleIcon(int triangleRes) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with no bounds set the arrow would be drawn at zero size.
        Drawable drawableRight = getResources().getDrawable(triangleRes);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        mTvCouponTypeTitle.setCompoundDrawablePadding(SizeUtils.dp2px(5.0f));
        mTvCouponTypeTitle.setCompoundDrawables(null, null, drawableRight, null);
    }
    
    @Override
    public void showCouponTypeAndCountData(List<MenuItemBean> menuItemBeans) {
        // Null or empty results are ignored, so the current menu and list stay as they are.
        if (menuItemBeans != null && !menuItemBeans.isEmpty()) {
            // The adapter and the selection listener are created only on the first non-empty
            // result; later results just replace the adapter's data and redraw it.
            if (mMenuAdapter == null) {
                mMenuAdapter = new MenuAdapter(R.layout.coupon_down_menu_rv_item, menuItemBeans);
                mDownMenuView.setAdapter(mMenuAdapter);
                
                mDownMenuView.setOnItemSelectListener(new DownMenuView.OnItemSelectListener() {
                    
                    @Override
                    public void onItemSelect(int position, MenuItemBean menuItemBean) {
                        // The picked title becomes the title text, which later refresh broadcasts
                        // send back to the presenter.
                        mTvCouponTypeTitle.setText(menuItemBean.getCouponTitle());
                        switchTriangleIcon();
                        
                        curMenuPosition = position;
                        
                        mCouponListView.resetTabPosition();
                        mCouponListView.switchDiffTypeCoupon(mCouponTypeCode[position], CouponMainUtils.getTitles(mCouponTypeCode[position]));
                    }
                    
                    @Override
                    public void closeMenu() {
                        // Closing the menu without a pick still flips the arrow back down and sets
                        // isUpTriangle to false.
                        switchTriangleIcon();
                    }
                    
                });
                
            } else {
                mMenuAdapter.setNewData(menuItemBeans);
                mMenuAdapter.notifyDataSetChanged();
            }
            
            // Runs for the first and for every later result, so each delivery reloads the list for
            // curMenuPosition. For example, after picking position 2 and then a refresh broadcast,
            // the list reloads for "PRESERVE".
            mCouponListView.switchDiffTypeCoupon(mCouponTypeCode[curMenuPosition], CouponMainUtils.getTitles(mCouponTypeCode[curMenuPosition]));
        }
    }
    
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only intents with this action, sent through the same LocalBroadcastManager instance,
        // reach the receiver.
        filter.addAction("refreshCouponList");
        localBroadcastManager.registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass's creation work falls between
        // this call and activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * These lifecycle overrides keep the default behaviour and only wrap each super call with
     * begin and end instrumentation calls.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
