/*
 * Runs the maintenance booking screen for the user's bound vehicles. Once injection has subscribed
 * the presenter, setUpView requests the vehicle list, and loadVinListSucess takes the first
 * vehicle. It then queries that vehicle's driving range through CarService and requests the
 * service list with that mileage, or with "0" when no range is available. Returned rows fill the
 * adapter, and countTotalPrice re-sums the selected level-one items into the shared serviceEntity,
 * which is passed to the record and order-confirm pages. Part edits come back from
 * MaintainPartsSelectActivity through onActivityResult and are written into the row at
 * currSelected before the total is recomputed.
 */
package com.welreria.appointmaintain.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.activity.view.MaintainSalesCardView;
import com.welreria.appointmaintain.adapter.MaintainMainAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.entity.MaintainServiceEntity;
import com.welreria.appointmaintain.bean.vo.BindDtosViewData;
import com.welreria.appointmaintain.bean.vo.MaintainAfterSaleViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainMainContract;
import com.welreria.appointmaintain.mvp.presenter.MaintainMainPresenter;
import com.welreria.appointmaintain.util.AppointmaintainGioUtils;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * 保养主界面
 */
public class MaintainMainActivity extends BaseToolbarActivity implements MaintainMainContract.View {

    /**
     * 保养记录textView
     */
    private TextView tvMaintianRecord;
    /**
     * 保养选项列表
     */
    private RecyclerView rvAppointMaintain;
    /**
     * 保养总价textView
     */
    private TextView tvTotalPrice;
    /**
     * 确认预约保养
     */
    private TextView tvMaintainConfirm;
    /**
     * 获取当前车辆里程数
     */
    private TextView tvGetCurrentMile;
    /**
     * 当前车辆里程数
     */
    private TextView tvCurrentMile;
    /**
     * 保养选项列表无数据展示
     */
    private RelativeLayout rlMaintainStatusEmpty;
    /**
     * 底部内容展示区域布局，包括：总价、是否可提交预约保养
     */
    private LinearLayout llBottomContent;
    /**
     * 保养选项列表适配器
     */
    private MaintainMainAdapter maintainAdapter;
    /**
     * 选项列表点击item的位置
     */
    private int currSelected = 1;
    /**
     * 售后信息卡片View
     */
    private MaintainSalesCardView salesCardView;
    /**
     * 选中车辆的车型
     */
    private BindDtosViewData selectedCar;
    /**
     * Set by MaintainMainActivity_MembersInjector during the inject call in initData. setUpView
     * and the mileage callbacks use it without a null check, so injection must already have
     * happened.
     */
    @Inject
    MaintainMainPresenter mPresenter;
    /**
     * Vehicle list from the presenter or from the switch-vehicle page. Element 0 is always treated
     * as the selected car, and the title arrow and switch click only act when the list holds more
     * than one entry.
     */
    private ArrayList<BindDtosViewData> mData;
    /**
     * Rows in adapter order, so a clicked position indexes straight into this list.
     * loadServiceListSucess replaces it with the very list it hands to the adapter.
     */
    private List<MultiItemEntity> mServiceList = new ArrayList<>();
    /**
     * Single booking payload, updated in place with the vehicle, mileage, selected items, total
     * and joined name and code strings. The record and order-confirm pages receive it as a
     * parcelable.
     */
    private MaintainServiceEntity serviceEntity = new MaintainServiceEntity();
    /**
     * Selected level-one items, rebuilt on every countTotalPrice call. While it is empty the
     * confirm click does nothing.
     */
    private ArrayList<MaintainLevel1ViewData> maintainLevel1Items = new ArrayList<>();
    /**
     * Sum of Utils.countPice over each selected item's parts; reset to 0 at the start of every
     * countTotalPrice.
     */
    private double mTotalPrice;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_main;
    }


    @Override
    protected void initData() {
        super.initData();

        // The component is built on the business component held by the MaintainBusinessProvider
        // singleton. It must inject before onSubscribe so that mPresenter is set.
        DaggerMaintainComponent.builder()
                .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        tvMaintianRecord = findViewById(R.id.tv_maintain_record);
        rvAppointMaintain = findViewById(R.id.rv_appoint_maintain);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvMaintainConfirm = findViewById(R.id.tv_maintain_confirm);
        tvGetCurrentMile = findViewById(R.id.tv_get_current_mile);
        tvCurrentMile = findViewById(R.id.tv_current_mile);
        rlMaintainStatusEmpty = findViewById(R.id.rl_maintain_status_empty);
        llBottomContent = findViewById(R.id.ll_bottom_content);

        rvAppointMaintain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The card is attached to the list and later filled by loadAfterSaleSucess.
        salesCardView = new MaintainSalesCardView(this, rvAppointMaintain);

        // Starts with no rows; loadServiceListSucess supplies them through setNewData.
        maintainAdapter = new MaintainMainAdapter(null);
        rvAppointMaintain.setAdapter(maintainAdapter);

        // Starts the loading chain: vehicle list, then mileage, then service list.
        mPresenter.getAllModels();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        RxUtils.clicks(mToolBarRight, 1000, o -> {
            // The help button navigates only when the router can supply the online-service
            // provider; otherwise the tap has no effect.
            OnlineServiceRouterProvider onlineServiceRouterProvider = RouterManager.getInstance().getService(OnlineServiceRouterProvider.class);
            if (onlineServiceRouterProvider != null) {
                RouterManager.getInstance().navigation(onlineServiceRouterProvider.getOnlineServiceRouterPath());
            }
        });

        RxUtils.clicks(tvGetCurrentMile, 1000, o -> {
            // Re-runs the mileage lookup for the current car; before any vehicle is selected the
            // tap is ignored.
            if (Objects.nonNull(selectedCar)) {
                getMileage(selectedCar.getVin(), selectedCar.getSeriesName());
            }
        });

        RxUtils.clicks(mToolBarTitle2, 1000, o -> {
            if (Objects.nonNull(mData) && mData.size() > 1) {
                // The picker's result returns under REQ_SWITCH_VEHICLE with a list whose first
                // entry then becomes the selected car.
                ARouter.getInstance().build("/RMaintainModule/showMaintainSwitchvehiclePage").withParcelableArrayList("key_car_model", mData).navigation(MaintainMainActivity.this, Constant.REQ_SWITCH_VEHICLE);
            }
        });

        RxUtils.clicks(tvMaintianRecord, 1000, o -> {
            ARouter.getInstance().build("/RMaintainModule/showMaintainRecordPage").withParcelable("key_service_entiy", serviceEntity).navigation();
        });

        // Stores the position first so that onActivityResult later updates the same row. Both the
        // check icon and the parts selector open the parts page for that row, and the new-energy
        // link navigates by route. Every child click then recomputes the total and redraws the
        // whole list.
        maintainAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 保养选项列表item的操作
            currSelected = position;
            // The cast expects the clicked row to be a MaintainLevel1ViewData.
            MaintainLevel1ViewData bindDtoBloc = (MaintainLevel1ViewData) mServiceList.get(position);
            if (view.getId() == R.id.iv_checked) {
                Intent intent = new Intent(MaintainMainActivity.this, MaintainPartsSelectActivity.class);
                intent.putExtra("key_service_parts", bindDtoBloc);
                startActivityForResult(intent, Constant.REQ_PARTS_SELECT);
            }
            if (view.getId() == R.id.tv_parts_sel) {
                Intent intent = new Intent(MaintainMainActivity.this, MaintainPartsSelectActivity.class);
                intent.putExtra("key_service_parts", bindDtoBloc);
                startActivityForResult(intent, Constant.REQ_PARTS_SELECT);
            }
            if (view.getId() == R.id.tv_new_energy_detail) {
                RouterManager.getInstance().navigation("/RMaintainModule/showMaintaincommondesccPage");
            }
            countTotalPrice(mServiceList);
            maintainAdapter.notifyDataSetChanged();
        });

        RxUtils.clicks(tvMaintainConfirm, 1000, o -> {
            // Confirm stays inert until countTotalPrice has found at least one selected item.
            if (maintainLevel1Items.size() <= 0) {
                return;
            }

            ARouter.getInstance().build("/RMaintainModule/showMaintainOrderConfirmPage").withParcelable("key_service_entiy", serviceEntity).navigation();
            // Reports the order click with the vehicle code, which holds the car's series name.
            AppointmaintainGioUtils.gioMaintainsOrderClick(serviceEntity.getVehicleCode());
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // Shows the help action that setUpListener routes to online service.
        this.mToolBarRight.setVisibility(View.VISIBLE);
        this.mToolBarRight.setText(R.string.maintain_custom_help);
    }

    @Override
    public void loadVinListSucess(ArrayList<BindDtosViewData> bindDtosVo) {
        // A null or empty list is ignored, leaving the previous vehicle and screen untouched.
        if (Utils.nonEmptyList(bindDtosVo)) {
            this.mData = bindDtosVo;
            initCarModelView(mData);
        }
    }

    @Override
    public void loadVinError(String salesCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results that carry an Intent are handled; a cancelled picker changes
        // nothing.
        if (Objects.nonNull(data) && resultCode == RESULT_OK) {
            if (requestCode == Constant.REQ_SWITCH_VEHICLE) { // 选择了车
                mData = data.getParcelableArrayListExtra("key_car_model");
                initCarModelView(mData);
            } else if (requestCode == Constant.REQ_PARTS_SELECT) { // 选择了配件，返回刷新数据
                // The returned item's parts replace those of the row at currSelected, and the
                // row's price and count are then rebuilt from them.
                MaintainLevel1ViewData bindDto = data.getParcelableExtra("key_service_parts");
                if (Utils.nonEmptyList(mServiceList)) {
                    MaintainLevel1ViewData bindDtoBloc = (MaintainLevel1ViewData) mServiceList.get(currSelected);
                    if (bindDto != null) {
                        bindDtoBloc.setParts(bindDto.getParts());
                        ArrayList<PartsViewData> dtos = bindDtoBloc.getParts();
                        int blSelect = 0;
                        float totalPrice = 0;
                        // Example: part A is checked with count 2 at 50, and part B is unchecked
                        // with count 3 and defaultCount 1. That gives a total of 100 and blSelect
                        // 2, and B's count reverts to 1.
                        for (PartsViewData partsViewData : dtos) {
                            if (partsViewData.isChecked) {
                                totalPrice += partsViewData.getCount() * partsViewData.getSaleMaxPrice();
                                blSelect += partsViewData.getCount();
                            } else {
                                partsViewData.count = partsViewData.defaultCount;
                            }
                        }
                        // When nothing is checked, the row price falls back to the first part's
                        // count times price (count 1 at 80 gives 80), while blSelect stays 0.
                        if (dtos != null && dtos.size() > 0 && totalPrice <= 0) {
                            totalPrice += (dtos.get(0).getCount() * dtos.get(0).getSaleMaxPrice());
                        }
                        // With more than one part, the selected flag comes from the returned item.
                        // With a single part, the row counts as selected only when its checked
                        // quantity is at least 1.
                        if (bindDtoBloc.getParts() != null && bindDtoBloc.getParts().size() > 1) {
                            bindDtoBloc.setBlSelected(bindDto.isBlSelected());
                        } else {
                            bindDtoBloc.setBlSelected(blSelect >= 1);
                        }
                        // saleMaxPrice is the row's price and selectCountNum is the summed
                        // quantity of its checked parts.
                        bindDtoBloc.saleMaxPrice = totalPrice;
                        bindDtoBloc.selectCountNum = blSelect;
                    }
                }
                maintainAdapter.notifyDataSetChanged();
                countTotalPrice(mServiceList);
            }
        }
    }

    /**
     * Copies the first vehicle's plate, VIN and series name into serviceEntity and clears the old
     * rows. It then starts the mileage lookup, which in turn requests the new service list.
     */
    private void initCarModelView(ArrayList<BindDtosViewData> mData) {
        if (Utils.nonEmptyList(mData)) {
            selectedCar = mData.get(0);

            serviceEntity.setVehicleNo(selectedCar.getLicenseNo());
            serviceEntity.setVin(selectedCar.getVin());
            serviceEntity.setVehicleCode(selectedCar.getSeriesName());

            // Clearing first stops the previous car's rows from being shown or priced while the
            // new list loads.
            mServiceList.clear();
            maintainAdapter.notifyDataSetChanged();
            // 获取用户里程数
            getMileage(selectedCar.getVin(), selectedCar.getSeriesName());

            mToolBarTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mToolBarTitle2.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            mToolBarTitle2.setMaxEms(6);
            // Shows the plate, falling back to the VIN when the plate is empty, limited to 6 ems
            // with a middle ellipsis.
            mToolBarTitle2.setText(TextUtils.isEmpty(selectedCar.getLicenseNo()) ? selectedCar.getVin() : selectedCar.getLicenseNo());
            // The dropdown arrow appears only when a switch is possible, matching the title click
            // check.
            if (mData.size() > 1) {
                mToolBarTitle2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.maintain_black_arrow_down), null);
                mToolBarTitle2.setCompoundDrawablePadding(10);
            }

            // Because the list was just cleared, this resets the total to 0 and deselects confirm
            // until new rows arrive.
            countTotalPrice(mServiceList);
        }
    }

    /**
     * Every path ends in getMaintainServiceList. A positive range is passed on as the mileage:
     * 12345 requests the list with "12345" and shows it as the current mileage. A zero or negative
     * range, a failed query or a missing CarService instead shows the fetch-mileage button, stores
     * "0" in serviceEntity and requests the list with "0".
     */
    private void getMileage(String vin, String vehicleCode) {
        CarService carService = RouterManager.getInstance().getService(CarService.class);
        if (Objects.nonNull(carService)) {
            carService.queryVehicleDriveRangeInfo(vin, new CarService.QueryDriveRangeInfoCallback() {
                @Override
                public void onQuerySuccess(int drivingRange) {
                    if (drivingRange > 0) {
                        // 获取保养项目列表
                        mPresenter.getMaintainServiceList(vin, vehicleCode, drivingRange + "");
                        // 显示行驶里程
                        loadMileageSucess(drivingRange + "");
                    } else {
                        tvGetCurrentMile.setVisibility(View.VISIBLE);
                        tvCurrentMile.setVisibility(View.GONE);

                        serviceEntity.setMile("0");

                        // 获取保养项目列表
                        mPresenter.getMaintainServiceList(vin, vehicleCode, "0");
                    }
                }

                @Override
                public void onQueryFailed(int errorCode, String message) {
                    tvGetCurrentMile.setVisibility(View.VISIBLE);
                    tvCurrentMile.setVisibility(View.GONE);

                    serviceEntity.setMile("0");

                    // 获取保养项目列表
                    mPresenter.getMaintainServiceList(vin, vehicleCode, "0");
                }
            });
        } else {
            tvGetCurrentMile.setVisibility(View.VISIBLE);
            tvCurrentMile.setVisibility(View.GONE);

            serviceEntity.setMile("0");

            // 获取保养项目列表
            mPresenter.getMaintainServiceList(vin, vehicleCode, "0");
        }
    }

    @Override
    public void loadMileageSucess(String mile) {
        // An empty value or "0" counts as unknown mileage, so the fetch button returns and the
        // stored mile becomes "0".
        if (!TextUtils.isEmpty(mile) && !mile.equals("0")) {
            tvGetCurrentMile.setVisibility(View.GONE);
            tvCurrentMile.setVisibility(View.VISIBLE);
            tvCurrentMile.setText(getResources().getString(R.string.maintain_current_mileage, mile));
            setRegularTypeFaceByAntonio(tvCurrentMile);

            serviceEntity.setMile(mile);
        } else {
            tvGetCurrentMile.setVisibility(View.VISIBLE);
            tvCurrentMile.setVisibility(View.GONE);

            serviceEntity.setMile("0");
        }
    }

    /**
     * 为传入的控件设置Antonio-Bold字体
     *
     * @param views 需要设置字体的控件
     */
    public void setRegularTypeFaceByAntonio(TextView... views) {
        String path = "Antonio-Bold.ttf";
        try {
            // Any failure to load the asset font is swallowed, so the views keep their current
            // typeface.
            Typeface fontType = Typeface.createFromAsset(getAssets(), path);
            for (TextView tv : views) {
                tv.setTypeface(fontType);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void loadServiceListSucess(List<MultiItemEntity> mList) {
        // For an empty result the list and bottom bar hide and the empty state shows; mServiceList
        // is not replaced in that case.
        if (Utils.nonEmptyList(mList)) {
            rlMaintainStatusEmpty.setVisibility(View.GONE);
            llBottomContent.setVisibility(View.VISIBLE);
            rvAppointMaintain.setVisibility(View.VISIBLE);
            mServiceList = mList;
            maintainAdapter.setNewData(mServiceList);
            countTotalPrice(mList);
        } else {
            llBottomContent.setVisibility(View.GONE);
            rlMaintainStatusEmpty.setVisibility(View.VISIBLE);
            rvAppointMaintain.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadServiceError(String salesCode) {

    }

    @Override
    public void loadAfterSaleSucess(MaintainAfterSaleViewData bindDto) {
        salesCardView.setAfterSalesData(bindDto);
    }

    /**
     * Only MaintainLevel1ViewData rows that are selected and have parts are counted. Names and
     * codes are joined with a trailing comma each: rows "Oil"/"A1" and "Filter"/"B2" give
     * "Oil,Filter," and "A1,B2,".
     */
    private void countTotalPrice(List<MultiItemEntity> entities) {
        mTotalPrice = 0;
        maintainLevel1Items.clear();

        StringBuilder sbServicelist = new StringBuilder();
        StringBuilder sbServicecodelist = new StringBuilder();

        for (MultiItemEntity entity : entities) {
            if (entity instanceof MaintainLevel1ViewData) {
                MaintainLevel1ViewData broot = (MaintainLevel1ViewData) entity;
                if (broot.isBlSelected() && broot != null && broot.getParts() != null) {
                    mTotalPrice = mTotalPrice + Utils.countPice(broot.getParts());
                    maintainLevel1Items.add(broot);

                    sbServicelist.append(broot.getServiceName()).append(",");
                    sbServicecodelist.append(broot.getServiceCode()).append(",");
                }
            }
        }
        serviceEntity.setItems(maintainLevel1Items);
        serviceEntity.setTotalPrice(mTotalPrice);
        serviceEntity.setServiceListStr(sbServicelist.toString());
        serviceEntity.setServiceCodeStr(sbServicecodelist.toString());
        // The confirm button's selected state mirrors whether anything is chosen.
        tvMaintainConfirm.setSelected(maintainLevel1Items.size() > 0);
        // The total is shown through Utils.formatTwoDecimal.
        tvTotalPrice.setText(Utils.formatTwoDecimal(mTotalPrice));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Unsubscribes before the base teardown so presenter callbacks stop reaching this
            // view.
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resume tracing brackets the base call, and the page-view event is sent on each resume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        AppointmaintainGioUtils.gioPageEvent(this, "maintains_order", "预约保养下单页");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public NBSTraceUnit _nbs_trace;


// -----------------------------性能检测代码生成-----------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base onCreate and is ended after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        // Restart timing brackets the base call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onStart() {
        // The monitor is told of start and stop before the base lifecycle calls run.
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
