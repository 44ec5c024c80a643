/*
 * Lets the user pick an arrival date and then one morning or afternoon time slot, and returns that
 * choice to the caller as JSON. initBeforeViewCreated reads the dealer code, the calling screen's
 * tag and any earlier selection from the intent. initData injects the presenter and asks it for
 * available dates. loadBookingDateSucess builds the date row, settles on a date and requests its
 * slots, which come back through loadBookingTimeSucess. Taps keep selectedDate and selectedTime
 * current, and the save button writes both into timeEntity and finishes with RESULT_OK.
 */
package com.welreria.appointmaintain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.DateUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainDateAdapter;
import com.welreria.appointmaintain.adapter.MaintainTimeAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.entity.MaintainDateEntity;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeListViewData;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeViewData;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainArrivalTimeContract;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MaintainArrivalTimeActivity extends BaseToolbarActivity implements MaintainArrivalTimeContract.View {
    public NBSTraceUnit _nbs_trace;
    @Inject
    MaintainArrivalTimeContract.Presenter mPresenter;
    private RecyclerView rvDate;
    private TextView tvEmpty;
    private RecyclerView rvToshopMorning;
    private RecyclerView rvToshopAfternoon;
    private ConstraintLayout csTimeContent;
    private TextView tvSaveTime;

    /**
     * These lists are shared with their adapters; the click listeners index into the same list
     * objects, which is why loadBookingTimeSucess and loadBookingDateSucess swap the field and
     * hand the new list to the adapter together.
     */
    private List<MainArrivalTimeViewData> mMorningList = new ArrayList<>();
    private List<MainArrivalTimeViewData> mAfternoonList = new ArrayList<>();
    private List<MaintainDateEntity> mDateList = new ArrayList<>();
    private MaintainDateAdapter mDateAdapter;
    private MaintainTimeAdapter mMorningAdapter;
    private MaintainTimeAdapter mAfternoonAdapter;
    /**
     * This default is replaced by the parsed intent extra in initBeforeViewCreated when it parses.
     */
    private MainArrivalTimeViewData timeEntity = new MainArrivalTimeViewData();
    /**
     * Current selection: selectedDate is seeded from the intent or, failing that, from the first
     * date received; selectedTime stays null until a slot is tapped and is cleared whenever the
     * date changes.
     */
    private String selectedDate = null;
    private String selectedTime = null;
    private String modelName = null;
    private String dealerCode = null;
    /**
     * When this equals "type_appointmentrepairmainactivity", slots are fetched with
     * getSubscribeTime and the repair-specific empty message is shown; any other value, including
     * null, uses getBookingTimeInfo.
     */
    private String fromActivity = null;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_to_shop;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.maintain_toshop_time);
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            dealerCode = getIntent().getStringExtra("key_dealer_code");
            fromActivity = getIntent().getStringExtra("from_activity");
            MainArrivalTimeViewData parsed = GsonUtils.fromJson(getIntent().getStringExtra("key_selecte_date_time"), MainArrivalTimeViewData.class);
            // If parsing yields null, timeEntity keeps its default and date, time and modelName
            // stay null, so the first available date gets selected later.
            if (parsed != null) {
                timeEntity = parsed;
                selectedDate = timeEntity.date;
                selectedTime = timeEntity.time;
                modelName = timeEntity.modelName;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter exists only after this injection, and onSubscribe attaches this view
        // before the date request so the results arrive through loadBookingDateSucess and
        // loadBookingTimeSucess.
        DaggerMaintainComponent.builder().
                maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent()).build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
            mPresenter.getBookingDateInfo(selectedDate);
        }

    }

    @Override
    protected void setUpView() {
        super.setUpView();
        rvDate = findViewById(R.id.rv_date);
        tvEmpty = findViewById(R.id.tv_empty);
        rvToshopMorning = findViewById(R.id.rv_toshop_morning);
        rvToshopAfternoon = findViewById(R.id.rv_toshop_afternoon);
        csTimeContent = findViewById(R.id.cs_time_content);
        tvSaveTime = findViewById(R.id.tv_save_time);
        // rvDate gets no layout manager here; one is chosen in loadBookingDateSucess once the
        // number of dates is known.
        mDateAdapter = new MaintainDateAdapter(this, mDateList);
        rvDate.setAdapter(mDateAdapter);
        //初始化上午
        rvToshopMorning.setLayoutManager(new GridLayoutManager(this, 4));
        mMorningAdapter = new MaintainTimeAdapter(this, mMorningList);
        rvToshopMorning.setAdapter(mMorningAdapter);
        //初始化下午
        rvToshopAfternoon.setLayoutManager(new GridLayoutManager(this, 4));
        mAfternoonAdapter = new MaintainTimeAdapter(this, mAfternoonList);
        rvToshopAfternoon.setAdapter(mAfternoonAdapter);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Date taps are single-select: every flag is cleared before the tapped one is set, and the
        // time is reset because slots belong to the previously shown date.
        mDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (MaintainDateEntity entity : mDateList) {
                entity.setBlS(false);
            }
            mDateList.get(position).setBlS(true);
            mDateAdapter.notifyDataSetChanged();
            selectedDate = mDateList.get(position).getYmdDate();
            selectedTime = null;
            if ("type_appointmentrepairmainactivity".equals(fromActivity)) {
                mPresenter.getSubscribeTime(dealerCode, selectedDate, null);
            }else {
                mPresenter.getBookingTimeInfo(selectedDate, null, dealerCode, modelName);
            }
        });
        mAfternoonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Slots whose isBook is "N" ignore taps; any other value, null included, can be
            // selected.
            if ("N".equals(mAfternoonList.get(position).isBook)) {
                return;
            }
            selectTime(mAfternoonList, position);
        });
        mMorningAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if ("N".equals(mMorningList.get(position).isBook)) {
                return;
            }
            selectTime(mMorningList, position);
        });
        RxUtils.clicks(tvSaveTime, 1000, o -> {
            // Saving requires a chosen slot; timeEntity keeps its other fields from the incoming
            // JSON, and the result goes back on the launching intent under key_toshop_time
            // alongside its original extras.
            if (!TextUtils.isEmpty(selectedTime)) {
                timeEntity.time = selectedTime;
                timeEntity.date = selectedDate;
                Intent intent = getIntent();
                intent.putExtra("key_toshop_time", GsonUtils.toJson(timeEntity));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else {
                MGToast.showShortToast(this,R.string.maintain_select_time);
            }
        });
    }

    /**
     * Both halves are cleared, not just the tapped list, so only one slot across morning and
     * afternoon is ever flagged; both adapters refresh because the old selection may sit in the
     * other half.
     */
    private void selectTime(List<MainArrivalTimeViewData> list, int selectPos) {
        for (MainArrivalTimeViewData viewData : mAfternoonList) {
            viewData.blS = false;
        }
        for (MainArrivalTimeViewData viewData : mMorningList) {
            viewData.blS = false;
        }
        list.get(selectPos).blS = true;
        selectedTime = list.get(selectPos).time;
        mMorningAdapter.notifyDataSetChanged();
        mAfternoonAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadBookingTimeSucess(MainArrivalTimeListViewData bookingTimeEntityPage) {
        showContent();
        // Code "200" shows the slots and the save button, "103" hides them and shows a no-slots
        // message, and any other code leaves the views as they were after showContent.
        if ("200".equals(bookingTimeEntityPage.getCode())) {
            tvEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvEmpty, View.GONE);
            tvSaveTime.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvSaveTime, View.VISIBLE);
            // The fields are repointed at the response lists so the tap listeners read the same
            // data the adapters display.
            mMorningList = bookingTimeEntityPage.getMorningList();
            mMorningAdapter.setNewData(mMorningList);
            mAfternoonList = bookingTimeEntityPage.getAfternoonList();
            mAfternoonAdapter.setNewData(mAfternoonList);
            csTimeContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(csTimeContent, View.VISIBLE);
        } else if ("103".equals(bookingTimeEntityPage.getCode())) {
            csTimeContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(csTimeContent, View.GONE);
            tvSaveTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvSaveTime, View.GONE);
            if ("type_appointmentrepairmainactivity".equals(fromActivity)){
                tvEmpty.setText(StringUtils.getString(R.string.repair_to_shop_time_unused));
            }else {
                tvEmpty.setText(StringUtils.getString(R.string.maintain_to_shop_time_unused));
            }
            tvEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvEmpty, View.VISIBLE);
        }
    }

    @Override
    public void loadBookingTimeFail(String msg) {
        // The retry view appears only when the device is offline; otherwise the toast is the only
        // feedback and the screen keeps its previous state.
        tvEmpty.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvEmpty, View.GONE);
        MGToast.showShortToast(this, msg);
        if (!NetworkUtils.isConnected()) {
            showRetry();
        }
    }

    @Override
    public void loadBookingDateSucess(List<String> dateList) {
        showContent();
        // A null or empty date list leaves everything unchanged and no slot request is made.
        if (Utils.nonEmptyList(dateList)) {
            mDateList = new ArrayList<>();
            for (String date : dateList) {
                String week = DateUtils.getWeek(DateUtils.parseDate(date));
                // The entry matching the incoming date starts flagged; if that date is not in the
                // list, nothing is flagged and selectedDate keeps its value.
                if (date.equals(selectedDate)) {
                    mDateList.add(new MaintainDateEntity(date, week, true));
                } else {
                    mDateList.add(new MaintainDateEntity(date, week, false));
                }
            }
            // With no prior date, the first entry is flagged and becomes selectedDate; for example
            // three dates and a null selectedDate select the first one.
            if (TextUtils.isEmpty(selectedDate)) {
                mDateList.get(0).setBlS(true);
            }
            selectedDate = TextUtils.isEmpty(selectedDate)?mDateList.get(0).getYmdDate():selectedDate;
            // Up to seven dates fit one seven-column grid row; with eight or more, say ten, the
            // row becomes a horizontally scrolling list instead.
            if (mDateList.size() < 8) {
                rvDate.setLayoutManager(new GridLayoutManager(this, 7));
            } else {
                rvDate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            }
            // The adapter is set again after the new layout manager so the refreshed data is laid
            // out with it.
            rvDate.setAdapter(mDateAdapter);
            mDateAdapter.setNewData(mDateList);
            if ("type_appointmentrepairmainactivity".equals(fromActivity)) {
                // The earlier selectedTime is passed along with the date so the presenter receives
                // the time chosen before.
                mPresenter.getSubscribeTime(dealerCode, selectedDate, selectedTime);
            }else {
                mPresenter.getBookingTimeInfo(selectedDate, selectedTime, dealerCode, modelName);
            }
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Retry restarts from the date request, which in turn triggers the slot request
                // for the settled date.
                mPresenter.getBookingDateInfo(selectedDate);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The tracing calls in the lifecycle methods below wrap each super call and do not change
        // screen behaviour.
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
