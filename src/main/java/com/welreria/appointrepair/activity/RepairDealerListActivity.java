/*
 * Shows a paged list of after-sales dealers for the car given by the "model" and "vin" extras, and
 * returns the one the user picks. After injection, onResume asks the presenter to start location.
 * The permission and location callbacks store province, city and coordinates, reset pageNum to 1
 * and call refreshData; the presenter answers through onRefreshSuccess or onRefreshError.
 * Pull-to-refresh, load-more, the retry view and the city popup all drive that same refreshData
 * call from the shared fields provinceName, cityName, latitude, longitude and pageNum. Saving puts
 * the selected dealer in the result intent under "dealer" and finishes.
 */
package com.welreria.appointrepair.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ScreenUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.SelectDealerAdapter;
import com.welreria.appointrepair.bean.bo.AllBranchCityResponseBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;
import com.welreria.appointrepair.di.RepairProvider;
import com.welreria.appointrepair.di.component.DaggerRepairMainComponent;
import com.welreria.appointrepair.dialog.MaintenanceDealerListPopupWindow;
import com.welreria.appointrepair.dialog.OpenGPSDialog;
import com.welreria.appointrepair.mvp.contract.RepairDealListContract;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 经销商列表
 */
public class RepairDealerListActivity extends BaseAppActivity implements RepairDealListContract.View, PermissionListener,
            PtrHandler, MaintenanceDealerListPopupWindow.OnCityChangeListener, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private TextView tvDealerNum;
    private TextView tvCityName;
    private RecyclerView rvDealer;
    private Button btnSaveDealer;

    private SelectDealerAdapter mDealerAdapter;

    /**
     * Set only by a successful location, already normalized by specialCity; the popup receives it
     * once, when it is first built.
     */
    private String   mCurrentCity;
    private String   longitude;//经度
    private String   latitude;//纬度
    /**
     * Both start with the constructor's defaults, so a request made before any location still
     * names a city. Picking a city in the popup sets provinceName to null.
     */
    private String   provinceName;
    private String   cityName;

    /**
     * One-based page last requested. Every fresh load resets it to 1 and load-more adds 1.
     * pageSize is both the request size and the end-of-list threshold.
     */
    private int pageNum  = 1;
    private int pageSize = 10;

    private PtrFrameLayout mPtrClassicFrameLayout;
    private OpenGPSDialog mGpsOpenTipDialog;
    /**
     * Set by either permission callback and cleared in onStop, so the onResume that follows a
     * permission prompt does not start location again. Coming back from another screen does start
     * it again.
     */
    private boolean requestedPermissionFlag;

    @Inject
    RepairDealListContract.Presenter mPresenter;
    String model;
    String mVin;
    /**
     * Filled by onGetAllBranchCity; the city popup cannot open while it is null.
     */
    private AllBranchCityResponseBean mAllBranchCityDataBean;
    /**
     * Built on the first open and then reused, so its height and current city come from that first
     * open.
     */
    private MaintenanceDealerListPopupWindow popupWindow;
    private RefreshHeadView header;
    /**
     * Selects the button styling in changeUIStyle and is passed to the adapter.
     */
    private String brandCode = "4";
    private ImageView iv_back;

    public RepairDealerListActivity() {
        this.provinceName = "上海市";
        this.cityName = "上海市";
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills model and mVin from the intent before any request can read them.
        ARouter.getInstance().inject(this);

        // Sets mPresenter through RepairDealerListActivity_MembersInjector; onSubscribe then binds
        // this view to it.
        DaggerRepairMainComponent.builder()
                .repairBusinessComponent(RepairProvider.getInstance().getRepairComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    public void onRefreshSuccess(SelectDealerResponseBean bean, int total) {
        // The callback can arrive after the screen is closing; touching views then is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
            showContent();
        }
        // A null bean, null data or null or empty dealer list all count as "no results".
        if (bean == null || bean.getData() == null || bean.getData() == null || bean.getData()
                .getDealerInfoAfterSales() == null || bean.getData().getDealerInfoAfterSales().isEmpty()) {
            // An empty first page clears the list and shows the empty state with a zero count. An
            // empty later page only marks load-more as finished, which keeps the rows already
            // shown.
            if (pageNum == 1) {
                if (tvDealerNum != null) {
                    tvDealerNum.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvDealerNum, View.VISIBLE);
                    tvDealerNum.setText("共0家门店");
                }
                mDealerAdapter.getData().clear();
                mDealerAdapter.notifyDataSetChanged();
                showEmpty();
            } else {
                mDealerAdapter.loadMoreEnd();
            }
        } else {
            List<SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean> dealerList = bean
                    .getData().getDealerInfoAfterSales();
            if (pageNum == 1) {
                // The header count comes from the first item's totalCount, not from the list size.
                // For example, 10 rows whose first reports 37 show 37 stores.
                int totalCount = dealerList.get(0).getTotalCount();
                if (tvDealerNum != null) {
                    tvDealerNum.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvDealerNum, View.VISIBLE);
                    tvDealerNum.setText(String.format(getResources().getString(R.string.dealer_num), totalCount));
                }
                mDealerAdapter.getData().clear();
                mDealerAdapter.addData(dealerList);
                showContent();
            } else {
                mDealerAdapter.addData(dealerList);
                showContent();
            }
            mDealerAdapter.notifyDataSetChanged();
            // With pageSize 10, a page of 7 rows ends load-more. A full page of 10 re-arms it, so
            // the next scroll requests pageNum + 1.
            if (dealerList.size() < pageSize) {
                mDealerAdapter.loadMoreEnd();
            } else {
                mDealerAdapter.loadMoreComplete();
            }
            // Runs after the posted layout pass. It scans every loaded row, from all pages, and
            // preselects the first one flagged isLast; if none is flagged, the selection stays as
            // it was.
            rvDealer.post(() -> {
                for (int i = 0; i < mDealerAdapter.getData().size(); i++) {
                    SelectDealerResponseBean.DataBean.DealerInfoAfterSalesBean item = mDealerAdapter.getData().get(i);
                    if (item.getIsLast()) {
                        mDealerAdapter.setSelectDefault(i);
                        break;
                    }
                }
            });
        }
    }

    @Override
    public void onRefreshError(Throwable e) {
        // pageNum is left as it was, so a retry through autoRefresh goes back to onRefreshBegin,
        // which restarts at page 1.
        if (tvDealerNum != null) {
            tvDealerNum.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDealerNum, View.GONE);
        }
        showRetry();
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void isNeedShowDistance(boolean isShowDistance) {
        if (mDealerAdapter != null) {
            mDealerAdapter.setNeedShowDistance(isShowDistance);
        }
    }

    @Override
    public void gpsOpenTipDialog() {
        // The dialog and its listener are created once. The listener reads the location fields at
        // click time, so it always uses the latest values.
        if (mGpsOpenTipDialog == null) {
            mGpsOpenTipDialog = new OpenGPSDialog(this);
            mGpsOpenTipDialog.setCanceledOnTouchOutside(false);
            mGpsOpenTipDialog.setOnButtonClickListener(v -> {
                int viewId = v.getId();
                if (viewId == R.id.tv_set) {
                    mPresenter.gotoGPSSetting();
                } else if (viewId == R.id.tv_cancel) {

                    // Declining GPS still loads dealers with whatever province, city and
                    // coordinates are currently stored.
                    mPresenter.refreshData(provinceName, cityName, latitude, longitude, pageNum, pageSize, model, mVin);
                }
                mGpsOpenTipDialog.dismiss();
            });
        }
        mGpsOpenTipDialog.show();
    }

    //定位成功
    @Override
    public void onLocateSuccess(AMapLocation location) {
        showContent();
        provinceName = location.getProvince();
        // Both city fields get the normalized name. Only cityName is later replaced by a popup
        // choice.
        cityName = specialCity(location.getCity());
        mCurrentCity = specialCity(location.getCity());
        // Coordinates travel as strings. Before the first successful location they are null.
        latitude = location.getLatitude() + "";
        longitude = location.getLongitude() + "";

        tvCityName.setText(cityName);
        pageNum = 1;
        mPresenter.refreshData(provinceName,
                               cityName,
                               latitude,
                               longitude,
                               pageNum,
                               pageSize,
                               model,
                               mVin);
    }

    //定位失败
    @Override
    public void onLocateError() {
        showContent();
        tvCityName.setText(R.string.unknown);
        //定位失败使用上次城市及中心点刷新门店数据
        pageNum = 1;
        mPresenter.refreshData(provinceName, cityName, latitude, longitude, pageNum, pageSize, model, mVin);
    }

    @Override
    public void onGetAllBranchCity(AllBranchCityResponseBean result) {
        this.mAllBranchCityDataBean = result;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.appointment_repair_activity_store;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.content_layout;
    }

    @Override
    protected void setUpView() {
        tvDealerNum = (TextView) findViewById(R.id.tv_dealer_num);
        tvCityName = (TextView) findViewById(R.id.tv_city_name);
        rvDealer = (RecyclerView) findViewById(R.id.rv_dealer);
        btnSaveDealer = (Button) findViewById(R.id.btn_save_dealer);
        mPtrClassicFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        iv_back = findViewById(R.id.iv_back);
        header = new RefreshHeadView(this);
        // Fixed to "4", so changeUIStyle always applies the blue bold button style.
        brandCode = "4";
        changeUIStyle(brandCode);
        header.onUIRefreshBegin(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setHeaderView(header);
        // Routes pull gestures to checkCanDoRefresh and onRefreshBegin below.
        mPtrClassicFrameLayout.setPtrHandler(this);
        btnSaveDealer.setOnClickListener(this);
        tvCityName.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Must follow the findViewById calls, since it attaches the adapter to rvDealer.
        setUpData();
    }

    private void changeUIStyle(String brandCode) {
        if("4".equals(brandCode)){
            btnSaveDealer.setBackgroundResource(R.drawable.appointment_repair_bg_btn_navi_r_blue);
            btnSaveDealer.setTextColor(Color.WHITE);
            btnSaveDealer.getPaint().setFakeBoldText(true);
        }
    }

    protected void setUpData() {
        mDealerAdapter = new SelectDealerAdapter(brandCode);
        mDealerAdapter.setLoadMoreView(new SaicLoadMoreView());
        rvDealer.setAdapter(mDealerAdapter);
        // Each load-more request advances pageNum before calling refreshData, with the same
        // province, city and coordinates as the current list.
        mDealerAdapter.setOnLoadMoreListener(() -> {
            pageNum = pageNum + 1;
            mPresenter.refreshData(provinceName,
                                   cityName,
                                   latitude,
                                   longitude,
                                   pageNum,
                                   pageSize,
                                   model,
                                   mVin);
        }, rvDealer);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Sets the label to the stored city before initLocation, so the user sees a name while
        // location runs.
        if (!requestedPermissionFlag) {
            tvCityName.setText(cityName);
            mPresenter.initLocation();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // Clearing here makes the next onResume start location again.
        requestedPermissionFlag = false;
    }

    @Override
    public void onCityChange(String cityName) {
        // The save button is hidden while the popup is open, so it is restored here.
        btnSaveDealer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(btnSaveDealer, View.VISIBLE);
        // A manual city choice drops the province and requests page 1 by city name plus the last
        // known coordinates.
        provinceName = null;
        tvCityName.setText(cityName);
        this.cityName = cityName;
        // The old rows are cleared right away, so results from the previous city are not shown
        // while the new request runs.
        mDealerAdapter.getData().clear();
        mDealerAdapter.notifyDataSetChanged();
        pageNum = 1;
        mPresenter.refreshData(null, cityName, latitude, longitude, 1, pageSize, model, mVin);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // autoRefresh starts the pull header, and that path reaches onRefreshBegin.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPtrClassicFrameLayout.autoRefresh();
        };
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Unlike the location callbacks, refresh passes a null province and requests by city only.
        pageNum = 1;
        tvCityName.setText(cityName);
        mPresenter.refreshData(null, cityName, latitude, longitude, pageNum, pageSize, model, mVin);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.btn_save_dealer) {
            // The exit hook is also called before this early return, so every enter call is paired
            // with an exit call.
            if (mDealerAdapter.getSelectedBean() == null) {
                showShortToast(getString(R.string.select_dealer));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Intent intent = new Intent();
            // The caller receives the selected dealer bean under the key "dealer" with RESULT_OK.
            intent.putExtra("dealer", mDealerAdapter.getSelectedBean());
            setResult(RESULT_OK, intent);
            finish();
        } else if (viewId == R.id.tv_city_name) {
            showDealerListPop();
        } else if(viewId == R.id.iv_back){
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showDealerListPop() {
        // The city list must have arrived first; otherwise the user only sees a toast.
        if (mAllBranchCityDataBean != null) {
            if (popupWindow == null) {
                int[] location = new int[2];
                tvCityName.getLocationInWindow(location); // 获取当前view在window中的位置
                int tvCityHeight = tvCityName.getHeight();
                // The popup fills the space below the city label, minus the navigation bar. For
                // example, on a 2340-pixel screen with the label at y 200, 100 high, and a
                // 130-pixel bar, the height is 2340 - 300 - 130 = 1910.
                int popHeight = ScreenUtils.getScreenHeight() - (location[1] + tvCityHeight) - ImmersionBar.getNavigationBarHeight(this);
                popupWindow = new MaintenanceDealerListPopupWindow(this, mAllBranchCityDataBean, mCurrentCity, popHeight);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_white));
                popupWindow.setOnCityChangeListener(this);

                popupWindow.showAsDropDown(tvCityName);
                VdsAgent.showAsDropDown(popupWindow, tvCityName);
                btnSaveDealer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btnSaveDealer, View.GONE);
            } else if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                btnSaveDealer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(btnSaveDealer, View.VISIBLE);
            } else {
                popupWindow.showAsDropDown(tvCityName);
                VdsAgent.showAsDropDown(popupWindow, tvCityName);
                btnSaveDealer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btnSaveDealer, View.GONE);
            }
        } else {
            Toast toast = Toast.makeText(RepairDealerListActivity.this, R.string.can_not_fetch_city_info, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * 直辖市转换为对应的“市辖区”名称，空值默认上海
     */
    private String specialCity(String city) {
        // The checks are substring tests in a fixed order, so any name containing one of the four
        // municipality names maps to its district form; every other name is returned unchanged.
        if (city == null || city.length() == 0) {
            return "上海市市辖区";
        }

        if (city.contains("上海")) {
            return "上海市市辖区";
        } else if (city.contains("北京")) {
            return "北京市市辖区";
        } else if (city.contains("天津")) {
            return "天津市市辖区";
        } else if (city.contains("重庆")) {
            return "重庆市市辖区";
        } else
            return city;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void permissionGranted(String[] permissions) {
        // Marks permission as handled before locating, so the next onResume does not start
        // location again.
        requestedPermissionFlag = true;
        mPresenter.locate();
    }

    @Override
    public void permissionDenied(String[] permissions) {
        // Without permission, it loads with the stored or default city and the current pageNum
        // instead of locating.
        requestedPermissionFlag = true;
        mPresenter.refreshData(provinceName, cityName, latitude, longitude, pageNum, pageSize, model, mVin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override places tracing calls around the matching super call and
        // otherwise changes nothing.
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
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
