/*
 * Lists the user's maintenance orders in a RecyclerView inside a pull-to-refresh frame. The
 * injected presenter is subscribed and asked for the list in initLayoutData, and again on every
 * pull. Its answer comes back through loadMaintainOrderList, which fills the adapter or shows the
 * empty state and then ends the refresh animation. The presenter is unsubscribed in onDestroy
 * before the activity is torn down.
 */
package com.welreria.pickupcar.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.RefreshHeadView;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.adapter.PickUpCarMainAdapter;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.mvp.contract.PickUpCarMainContract;
import com.welreria.pickupcar.mvp.presenter.PickUpCarMainPresenter;
import com.welreria.pickupcar.util.Utils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 上车授权-主界面
 */
public class PickUpCarMainActivity extends PickupCarBaseActivity implements PickUpCarMainContract.View, PtrHandler {

    public NBSTraceUnit _nbs_trace;
    private PtrFrameLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PickUpCarMainAdapter adapter;

    /**
     * Injected in initLayoutData; the null checks elsewhere cover calls made before that
     * injection.
     */
    @Inject
    PickUpCarMainPresenter mPresenter;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_layout_refresh_recyclerview;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    /**
     * initLayoutData dereferences both fields, so they must be assigned before it runs.
     */
    @Override
    protected void initLayoutView() {
        mSwipeRefreshLayout = (PtrFrameLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initLayoutData() {
        DaggerPickUpCarComponent.builder().
                pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
            // The first load starts before the adapter is created below; loadMaintainOrderList
            // checks the adapter for null in case the reply arrives that early.
            mPresenter.getMaintainOrderList();
        }

        // The header is registered both as a UI handler, so it receives pull progress, and as the
        // header view that is drawn.
        RefreshHeadView header = new RefreshHeadView(this);
        mSwipeRefreshLayout.addPtrUIHandler(header);
        mSwipeRefreshLayout.setHeaderView(header);
        // Makes this activity decide when pulling is allowed and what a refresh does.
        mSwipeRefreshLayout.setPtrHandler(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PickUpCarMainAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.pickupcar_title_mainpage);
    }

    @Override
    public void loadMaintainOrderList(List<MaintenanceOrderViewData> list) {
        // A null or empty list shows the empty state and leaves the adapter untouched.
        if (!Utils.nonEmptyList(list)) {
            showEmpty();
        } else {
            // adapter 绑定 list
            if (adapter != null) {
                adapter.setNewData(list);
            }
        }
        // Called on both branches, so the refresh header stops after every reply, whether it comes
        // from the first load or a pull.
        mSwipeRefreshLayout.refreshComplete();
    }

    @Override
    public void showMaintainOrderListError(String errorMsg) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content cannot scroll further up, so a scrolled
        // list scrolls back instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (mPresenter != null) {
            // Uses the same presenter call as the first load; the reply lands in
            // loadMaintainOrderList, which ends the refresh.
            mPresenter.getMaintainOrderList();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Unsubscribing before super.onDestroy detaches this view from the presenter while the
            // activity is still intact.
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // NBS tracing starts before super.onCreate and the create-end mark follows it; the other
        // lifecycle overrides wrap their super calls the same way.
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
