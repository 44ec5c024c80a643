/*
 * Shows the recommended mileage, the recommended service items and past maintenance records for
 * the vehicle passed in as a service entity. initData injects the presenter and subscribes this
 * view. setUpView builds the list and pull-to-refresh header, then asks the presenter for records
 * by VIN and mileage. Results arrive through loadRecordListSucess or loadRecordListFail. Tapping
 * add or a row opens the record edit page for a result, and onActivityResult may reload the list.
 * onDestroy unsubscribes the presenter.
 */
package com.welreria.appointmaintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.RefreshHeadView;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainRecordAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.entity.MaintainServiceEntity;
import com.welreria.appointmaintain.bean.vo.MaintainRecordListViewData;
import com.welreria.appointmaintain.bean.vo.MaintenanceSaicHistoryesViewData;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainRecordContract;
import com.welreria.appointmaintain.mvp.presenter.MaintainRecordPresenter;
import com.welreria.appointmaintain.util.Utils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import javax.inject.Inject;

public class MaintainRecordActivity extends BaseToolbarActivity implements MaintainRecordContract.View, PtrHandler {
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by the injector during initData; it has package access, and setUpView's request relies
     * on it already being present.
     */
    @Inject
    MaintainRecordPresenter mPresenter;
    /**
     * Read from the "key_service_entiy" extra; VIN and mileage are taken from it for every
     * request, and it is passed on to the edit page.
     */
    protected MaintainServiceEntity serviceEntity;
    private TextView mTvCurrentMile, mTvMaintainItems, mMaintainButton, maintainNoRecord,
            mTvMaintainRecord, mTvAddMaintainRecord;
    private RecyclerView mRvMaintainRecord;
    private MaintainRecordAdapter mAdapter;
    private PtrFrameLayout pflMaintainRecord;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            serviceEntity = getIntent().getParcelableExtra("key_service_entiy");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Builds the module component on the shared business component and fills the fields marked
        // @Inject, here the presenter.
        DaggerMaintainComponent.builder()
                .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        // Subscribing links the presenter to this view so it can deliver the load callbacks.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTvCurrentMile = findViewById(R.id.tv_current_mile);
        mTvMaintainItems = findViewById(R.id.tv_maintain_items);
        mMaintainButton = findViewById(R.id.maintain_button);
        mRvMaintainRecord = findViewById(R.id.rv_maintain_record);
        pflMaintainRecord = findViewById(R.id.pfl_maintain_record);
        maintainNoRecord = findViewById(R.id.maintain_no_record);
        mTvMaintainRecord = findViewById(R.id.tv_maintain_record);
        mTvAddMaintainRecord = findViewById(R.id.tv_add_maintain_record);

        // The adapter starts with no data; setNewData fills it when records arrive.
        mAdapter = new MaintainRecordAdapter(null);
        mRvMaintainRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvMaintainRecord.setAdapter(mAdapter);
        // The same view is both the refresh header and its UI handler, so it shows pull progress,
        // and this activity decides when a pull may start and what it loads.
        RefreshHeadView refreshHeadView = new RefreshHeadView(this);
        pflMaintainRecord.addPtrUIHandler(refreshHeadView);
        pflMaintainRecord.setHeaderView(refreshHeadView);
        pflMaintainRecord.setPtrHandler(this);
        // The first load is made here, so the presenter must already be injected and serviceEntity
        // present.
        mPresenter.getMaintainRecordList(serviceEntity.getVin(), serviceEntity.getMile());
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.maintain_appoint_record);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_record;
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        RxUtils.clicks(mMaintainButton, 1000L, v -> finish());
        // An empty record id asks the edit page for a new record; the request code lets
        // onActivityResult reload afterwards.
        RxUtils.clicks(mTvAddMaintainRecord, 1000L, v -> ARouter.getInstance()
                .build("/RMaintainModule/showMaintainRecordEditPage")
                .withParcelable("key_service_entiy", serviceEntity)
                .withString("record_id_key", "")
                .navigation(this, Constant.REQ_REFRESH_RECORD));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows hold history items, so the cast matches the list supplied in
            // loadRecordListSucess; the item's id opens that record for editing.
            MaintenanceSaicHistoryesViewData data = (MaintenanceSaicHistoryesViewData) adapter.getData().get(position);
            ARouter.getInstance()
                    .build("/RMaintainModule/showMaintainRecordEditPage")
                    .withParcelable("key_service_entiy", serviceEntity)
                    .withString("record_id_key", data.getId())
                    .navigation(this, Constant.REQ_REFRESH_RECORD);
        });
    }

    @Override
    public void loadRecordListSucess(MaintainRecordListViewData vo) {
        mTvCurrentMile.setText(vo.getRecommendMileage());
        // Items are joined as they are with "、" between them; an empty result shows the fixed
        // placeholder text.
        String items = Utils.listToStr(vo.getRecommendItems(),
                vo1 -> vo1, "、");
        mTvMaintainItems.setText(TextUtils.isEmpty(items) ? "无" : items);
        // With no records the title and list are hidden and the empty view is shown; each
        // visibility change is also passed to VdsAgent.
        if (vo.getMaintenanceSaicHistoryes().size() == 0) {
            mTvMaintainRecord.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvMaintainRecord, View.GONE);
            maintainNoRecord.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(maintainNoRecord, View.VISIBLE);
            mRvMaintainRecord.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRvMaintainRecord, View.GONE);
        } else {
            mTvMaintainRecord.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvMaintainRecord, View.VISIBLE);
            maintainNoRecord.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(maintainNoRecord, View.GONE);
            mRvMaintainRecord.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRvMaintainRecord, View.VISIBLE);
            mAdapter.setNewData(vo.getMaintenanceSaicHistoryes());
        }
        // Stops the pull-to-refresh animation whichever branch ran, so a refresh never stays
        // spinning after a reply.
        if (pflMaintainRecord != null) pflMaintainRecord.refreshComplete();
    }

    @Override
    public void loadRecordListFail(String msg) {
        // A failed load also ends the refresh before the message is shown.
        if (pflMaintainRecord != null) pflMaintainRecord.refreshComplete();
        MGToast.showShortToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the result is not RESULT_OK, or when the request code is REQ_REFRESH_RECORD
        // whatever the result.
        if (resultCode != RESULT_OK || requestCode == Constant.REQ_REFRESH_RECORD) {
            mPresenter.getMaintainRecordList(serviceEntity.getVin(), serviceEntity.getMile());
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // The retry action repeats the same request, using the entity's VIN and mileage.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.getMaintainRecordList(serviceEntity.getVin(), serviceEntity.getMile());
        };
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy detaches this view from the presenter.
        if (mPresenter != null) mPresenter.onUnSubscribe();
        super.onDestroy();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the list cannot scroll further up, as the library's default
        // check decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads the whole list; refreshComplete in either callback ends it.
        mPresenter.getMaintainRecordList(serviceEntity.getVin(), serviceEntity.getMile());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing brackets super.onCreate so the base class setup falls within the traced span.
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
