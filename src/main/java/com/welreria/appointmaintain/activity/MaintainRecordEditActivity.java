/*
 * Screen for adding a maintenance history record or, when a record id arrives in the intent,
 * editing or deleting that record. Intent extras are read first, the presenter is injected in
 * initData, and setUpView then asks the presenter for the full project list and, in edit mode, the
 * record detail. The presenter answers through the Contract.View callbacks below. The two loads
 * may finish in either order, so mAllItems and serviceCodes are both kept as fields, and whichever
 * callback arrives second marks the record's saved items as selected. On save the form is checked,
 * then turned into a create or an update request depending on whether recordId is empty.
 */
package com.welreria.appointmaintain.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.DateUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.util.StringUtils;
import com.rm.kit.widget.MGDialog;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainRecordEditAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.dto.CreateMaintainRecordRequestBean;
import com.welreria.appointmaintain.bean.dto.UpdateRecordRequestBean;
import com.welreria.appointmaintain.bean.entity.MaintainServiceEntity;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.bean.vo.MaintianAllItemViewData;
import com.welreria.appointmaintain.bean.vo.MaintianRecordDetailViewData;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainRecordEditContract;
import com.welreria.appointmaintain.mvp.presenter.MaintainRecordEditPresenter;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * 添加/编辑历史记录
 */
public class MaintainRecordEditActivity extends BaseToolbarActivity implements MaintainRecordEditContract.View {

    public NBSTraceUnit _nbs_trace;

    private LinearLayout mNsContent;
    private TextView mTvMaintainTimeText;
    private TextView mTvMaintainTime;
    private TextView mTvRoadHaul;
    private FrameLayout mFlDriveMileage;
    private TextView mTvDriveMileage;
    private EditText mEtRoadHaul;
    private TextView mTvCurrentMile;
    private FrameLayout mFlCurrentMileage;
    private TextView mTvCurrentMileage;
    private EditText mEtCurrentMileage;
    private TextView mTvMaintainCostText;
    private TextView mTvMoneyUnit;
    private EditText mEtMaintainCost;
    private RecyclerView mRvMaintain;
    private TextView mTvSaveRecord;

    private TimePickerView pvCustomTime;

    @Inject
    MaintainRecordEditPresenter mPresenter;
    /**
     * Service entity from the intent; supplies the current mileage hint, plus the vin and vehicle
     * number sent with a new record.
     */
    private MaintainServiceEntity mEntiy;
    /**
     * Empty or null means add mode; otherwise the id of the record being edited, also used by
     * delete.
     */
    private String recordId;
    /**
     * Project ids of the saved record, set by the detail callback; stays null until then, which
     * loadAllprojectSucess checks before marking items.
     */
    private List<String> serviceCodes;
    /**
     * Reused buffer of chosen project ids, cleared at every save attempt so repeated taps on save
     * don't accumulate ids.
     */
    private List<String> serviceItems = new ArrayList<>();
    private MaintainRecordEditAdapter mAdapter;
    /**
     * Full project list from the presenter; the adapter is given this same list, so flags changed
     * here are what the adapter redraws.
     */
    private List<MaintianAllItemViewData> mAllItems;

    /**
     * Reads the extras before views exist, so the toolbar title and the delete button can depend
     * on recordId.
     */
    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            recordId = getIntent().getStringExtra("record_id_key");
            mEntiy = getIntent().getParcelableExtra("key_service_entiy");
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(TextUtils.isEmpty(recordId) ? R.string.maintain_add_record : R.string.maintain_mod_appoint_record);

        mToolBarRight.setText(R.string.maintain_manual_delete);
        mToolBarRight.setTextColor(ContextCompat.getColor(this, R.color._333333));
        // INVISIBLE rather than GONE keeps the toolbar slot's space while hiding delete in add
        // mode.
        int visibility = TextUtils.isEmpty(recordId) ? View.INVISIBLE : View.VISIBLE;
        mToolBarRight.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mToolBarRight, visibility);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_record_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        // Injection has to happen before setUpView, which calls mPresenter without a null check;
        // onSubscribe hands this view to the presenter.
        DaggerMaintainComponent.builder()
                .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (mPresenter != null) mPresenter.onSubscribe(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mNsContent = findViewById(R.id.ns_content);
        mTvMaintainTimeText = findViewById(R.id.tv_maintain_time_text);
        mTvMaintainTime = findViewById(R.id.tv_maintain_time);
        mTvRoadHaul = findViewById(R.id.tv_road_haul);
        mFlDriveMileage = findViewById(R.id.fl_drive_mileage);
        mTvDriveMileage = findViewById(R.id.tv_drive_mileage);
        mEtRoadHaul = findViewById(R.id.et_road_haul);
        mTvCurrentMile = findViewById(R.id.tv_current_mile);
        mFlCurrentMileage = findViewById(R.id.fl_current_mileage);
        mTvCurrentMileage = findViewById(R.id.tv_current_mileage);
        mEtCurrentMileage = findViewById(R.id.et_current_mileage);
        mTvMaintainCostText = findViewById(R.id.tv_maintain_cost_text);
        mTvMoneyUnit = findViewById(R.id.tv_money_unit);
        mEtMaintainCost = findViewById(R.id.et_maintain_cost);
        mRvMaintain = findViewById(R.id.rv_maintain);
        mTvSaveRecord = findViewById(R.id.tv_save_record);

        mRvMaintain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts empty; rows arrive in loadAllprojectSucess.
        mAdapter = new MaintainRecordEditAdapter(this, null);
        mRvMaintain.setAdapter(mAdapter);

        // The detail is only requested in edit mode; both responses feed recordSelected.
        mPresenter.getAllproject();
        if (!TextUtils.isEmpty(recordId)) {
            mPresenter.getMaintianRecordDetail(recordId);
        }

        // Shows the entity's mileage as a hint, or the 'not available' text that
        // createMaintainRecord later rejects.
        if (mEntiy != null) {
            if (TextUtils.isEmpty(mEntiy.getMile())) {
                mTvCurrentMileage.setText(R.string.maintain_mile_not_get);
            } else {
                mTvCurrentMileage.setText(getResources().getString(R.string.maintain_item_default_distance, mEntiy.getMile()));
            }
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        // Flips the tapped item's flag on the shared list and redraws all rows; the save path
        // reads the same flags.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAllItems.get(position).setS(!mAllItems.get(position).isS());
            adapter.notifyDataSetChanged();
        });

        // Mirrors the typed driven mileage into the formatted distance label, so typing 12000
        // fills the distance string with 12000; clearing the field empties the label.
        RxTextView.afterTextChangeEvents(mEtRoadHaul)
                .compose(bindToLifecycle())
                .subscribe((TextViewAfterTextChangeEvent event) -> {

                    Editable text = event.editable();
                    if (text == null || TextUtils.isEmpty(text.toString())) {
                        mTvDriveMileage.setText("");
                    } else {
                        mTvDriveMileage.setText(getResources().getString(R.string.maintain_item_default_distance, text.toString()));
                    }
                });

        // The currency unit is shown only while some cost text is present.
        RxTextView.afterTextChangeEvents(mEtMaintainCost)
                .compose(bindToLifecycle())
                .subscribe((TextViewAfterTextChangeEvent event) -> {
                    Editable text = event.editable();
                    if (text == null || TextUtils.isEmpty(text.toString())) {
                        mTvMoneyUnit.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTvMoneyUnit, View.GONE);
                    } else {
                        mTvMoneyUnit.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mTvMoneyUnit, View.VISIBLE);
                    }
                });

        // Typing a current mileage replaces the hint set in setUpView, including the 'not
        // available' text, so entering it by hand lets saving pass that check.
        RxTextView.afterTextChangeEvents(mEtCurrentMileage)
                .compose(bindToLifecycle())
                .subscribe((TextViewAfterTextChangeEvent event) -> {
                    Editable text = event.editable();
                    if (text == null || TextUtils.isEmpty(text.toString())) {
                        mTvCurrentMileage.setText("");
                    } else {
                        mTvCurrentMileage.setText(getResources().getString(R.string.maintain_item_default_distance, text.toString()));
                    }
                });

        // Delete asks for confirmation first; the presenter is called only from the confirm
        // button, and its result comes back in deleteRecordSucess or deleteRecordFail.
        RxUtils.clicks(mToolBarRight, 1000L, o -> MGDialog.showConfirmDialog(this,
                false,
                getResources().getString(R.string.maintain_delete_manual_tips),
                getResources().getString(R.string.maintain_cancel),
                getResources().getString(R.string.maintain_confirm),
                (dialog, dialog1) -> {
                    mPresenter.deleteMaintianRecord(recordId);
                    dialog1.dismiss();
                }));

        RxUtils.clicks(mTvMaintainTime, 1000L, o -> initPickTimer());
        RxUtils.clicks(mTvSaveRecord, 1000L, o -> createMaintainRecord());
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: time, driven
     * mileage, current mileage, mileage order, then at least one project. Only then does it build
     * the add or edit request.
     */
    private void createMaintainRecord() {

        if (TextUtils.isEmpty(mTvMaintainTime.getText())) {
            MGToast.showShortToast(this, getString(R.string.maintain_select_maintain_time));
            return;
        }
        if (StringUtils.isNull(mEtRoadHaul.getText().toString())) {
            MGToast.showShortToast(this, getString(R.string.maintain_input_road_haul));
            return;
        }
        // Fails when the current mileage field is empty or when the label still reads the 'not
        // available' text.
        if ((StringUtils.isNull(mEtCurrentMileage.getText().toString()))
                || getResources().getString(R.string.maintain_mile_not_get).equals(mTvCurrentMileage.getText())) {
            MGToast.showShortToast(this, getString(R.string.maintain_refresh_mileage));
            return;
        }
        // Driven mileage may not exceed current mileage: 12000 against 11000 is rejected, 11000
        // against 11000 passes.
        if (Double.parseDouble(mEtRoadHaul.getText().toString()) > Double.parseDouble(mEtCurrentMileage.getText().toString())) {
            MGToast.showShortToast(this, getString(R.string.maintain_drive_mileage));
            return;
        }

        // Collects the project ids of flagged items; a null list counts as nothing chosen, which
        // the next check rejects.
        serviceItems.clear();
        for (MaintianAllItemViewData allItemBean : mAllItems != null ? mAllItems : new ArrayList<MaintianAllItemViewData>()) {
            if (allItemBean.isS()) serviceItems.add(allItemBean.getProjectId());
        }
        if (serviceItems.size() == 0) {
            MGToast.showShortToast(this, getString(R.string.maintain_sel_at_least_one));
            return;
        }
        // Add mode: the history bean is serialized to a JSON string and sent as a single field of
        // the create request, along with vehicle data from mEntiy and user id and phone from the
        // login service.
        if (TextUtils.isEmpty(recordId)) {
            CreateMaintainRecordRequestBean bean = new CreateMaintainRecordRequestBean();

            CreateMaintainRecordRequestBean.MaintainHistoryBean historyBean = new CreateMaintainRecordRequestBean.MaintainHistoryBean();
            historyBean.setServiceTime(mTvMaintainTime.getText().toString());
            historyBean.setMileage(mEtRoadHaul.getText().toString());
            // An empty cost is sent as "0".
            historyBean.setServiceCost(!TextUtils.isEmpty(mEtMaintainCost.getText()) ? mEtMaintainCost.getText().toString() : "0");
            historyBean.setServiceItems(serviceItems);
            historyBean.setVinNo(mEntiy.getVin());
            historyBean.setLicenseNo(mEntiy.getVehicleNo());
            historyBean.setCurrentMileage(mEtCurrentMileage.getText().toString());
            historyBean.setUserId(RouterManager.getInstance().getService(ILoginService.class).getUserId());
            historyBean.setTel(RouterManager.getInstance().getService(ILoginService.class).getPhoneNum());
            historyBean.setName(null);

            bean.maintenanceSaicHistory = GsonUtils.toJson(historyBean);

            mPresenter.createMaintainRecord(bean);
        } else {
            // Edit mode sends only the editable fields plus the record id; the service item ids go
            // as one JSON array string, so two ids a and b become ["a","b"].
            UpdateRecordRequestBean bean = new UpdateRecordRequestBean();
            bean.setId(recordId);
            bean.setMileage(mEtRoadHaul.getText().toString());
            bean.setServiceTime(mTvMaintainTime.getText().toString());
            bean.setServiceCost(!TextUtils.isEmpty(mEtMaintainCost.getText()) ? mEtMaintainCost.getText().toString() : "0");
            bean.setServiceItems(GsonUtils.toJson(serviceItems));
            mPresenter.updateMaintainRecord(bean);
        }
    }

    /**
     * Builds a new date-only picker each time the time label is tapped; the picked date is written
     * back to the label through DateUtils.formatDate.
     */
    private void initPickTimer() {

        Calendar selectedDate = Calendar.getInstance();

        // The selectable range runs from a fixed start date up to now, so future dates can't be
        // picked; the picker opens on today.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 7, 30);
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, (date, v) ->//选中事件回调
                mTvMaintainTime.setText(DateUtils.formatDate(date))).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.maintain_dialog_pickerview_custom_time, v -> {
                    // The custom layout's finish button has to call returnData itself, which fires
                    // the selection callback, before dismissing.
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    tvFinish.setOnClickListener(view -> {
                        VdsAgent.lambdaOnClick(view);
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)//设置选中项偏移量
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
        pvCustomTime.show();
    }

    /**
     * Stores and shows the project list; if the record detail already arrived, its saved items are
     * marked now.
     */
    @Override
    public void loadAllprojectSucess(List<MaintianAllItemViewData> items) {
        showContent();
        mAllItems = items;
        mAdapter.setNewData(items);
        if (serviceCodes != null) {
            recordSelected();
        }
    }

    @Override
    public void loadAllprojectFail(String msg) {
        MGToast.showShortToast(this, msg);
    }

    /**
     * Fills the form from a saved record. Mileages are cast to int, so 12345.6 shows as 12345;
     * cost goes through two-decimal formatting and the time is shown as yyyy-MM-dd. A detail
     * without a history part leaves the form unchanged.
     */
    @Override
    public void loadRecordDetailSucess(MaintianRecordDetailViewData bean) {
        if (bean.getMaintenanceSaicHistory() != null) {
            mEtRoadHaul.setText((int) bean.getMaintenanceSaicHistory().getMileage() + "");
            mEtCurrentMileage.setText((int) bean.getMaintenanceSaicHistory().getCurrentMileage() + "");
            mTvDriveMileage.setText(getResources().getString(R.string.maintain_item_default_distance, (int) bean.getMaintenanceSaicHistory().getMileage() + ""));
            mTvCurrentMileage.setText(getResources().getString(R.string.maintain_item_default_distance, (int) bean.getMaintenanceSaicHistory().getCurrentMileage() + ""));
            mEtMaintainCost.setText(Utils.formatTwoDecimal((bean.getMaintenanceSaicHistory().getServiceCost())));
            mTvMaintainTime.setText(DateUtils.formatDate("yyyy-MM-dd", bean.getMaintenanceSaicHistory().getServiceTime()));
            // Marks saved items now if the project list is already loaded; otherwise
            // loadAllprojectSucess does it.
            serviceCodes = bean.getServiceCodes();
            if (mAllItems != null) {
                recordSelected();
            }
        }
    }

    @Override
    public void loadRecordDetailFail(String msg) {
        MGToast.showShortToast(this, msg);
    }

    /**
     * A response can arrive yet be refused: only a true isBlS closes the screen, otherwise the
     * returned message is shown and the form stays for correction.
     */
    @Override
    public void createRecordSucess(MaintainRequestResultViewData bean) {
        if (bean.isBlS()) {
            finish();
        } else {
            MGToast.showShortToast(this, bean.getMsg());
        }
    }

    @Override
    public void createRecordFail(String msg) {
        MGToast.showShortToast(this, msg);
    }

    /**
     * Shows the returned message, then closes without checking a result flag.
     */
    @Override
    public void deleteRecordSucess(MaintainRequestResultViewData bean) {
        MGToast.showShortToast(this, bean.getMsg());
        finish();
    }

    @Override
    public void deleteRecordFail(String msg) {
        MGToast.showShortToast(this, msg);
    }

    /**
     * Sets the flag on each project whose id appears in serviceCodes; ids with no matching project
     * are skipped, and flags are only set here, never cleared, so earlier user taps survive.
     */
    private void recordSelected() {
        for (String code : serviceCodes) {
            for (MaintianAllItemViewData allItemBean : mAllItems) {
                if (allItemBean.getProjectId().equals(code)) {
                    allItemBean.setS(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Retry from the error status view repeats the same loads as setUpView.
     */
    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking hooks wrap the real work, entering before the loads and exiting after.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mPresenter.getAllproject();
                if (!TextUtils.isEmpty(recordId)) {
                    mPresenter.getMaintianRecordDetail(recordId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the whole creation, view setup included, falls
        // inside it; the lifecycle overrides below follow the same pattern of hooks placed around
        // the super call.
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
