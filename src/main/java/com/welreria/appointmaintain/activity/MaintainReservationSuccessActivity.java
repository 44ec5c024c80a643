/*
 * Shows the screen that confirms a maintenance booking and routes onward from it. The order id,
 * payment id and mall type are read from the launching intent, then sent unchanged to the
 * order-detail route when the detail link is tapped. initData builds the Dagger component, injects
 * the presenter and subscribes this activity as its view. The presenter's detail-success callback
 * turns the detail into a pickup-car order JSON and opens the pickup application page. The finish
 * button and back press both close the main and order-confirm screens along with this one.
 */
package com.welreria.appointmaintain.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.appointmaintain.bean.vo.MaintainDetailViewData;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainDetailContract;
import com.welreria.appointmaintain.mvp.presenter.MaintainDetailPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * 描述  预约成功界面
 */
public class MaintainReservationSuccessActivity extends BaseToolbarActivity implements MaintainDetailContract.View {

  /**
   * Tracing unit field for the performance agent; nothing in this class reads or assigns it.
   */
  public NBSTraceUnit _nbs_trace;

  private TextView mTvAppointSuccess;
  private TextView mTvAppointmentDetail;
  private ImageView mIvMaintainConfirm;

  /**
   * Each of these three ids stays null when the intent lacks that extra, because getStringExtra
   * returns null for a missing key.
   */
  private String mOrderId;
  private String mPayId;
  private String mMallType;
  /**
   * Assigned only by the component injection in initData, so any handler that calls the presenter
   * depends on initData having run first.
   */
  @Inject
  MaintainDetailPresenter mPresenter;

  @Override
  protected void initBeforeViewCreated() {
    super.initBeforeViewCreated();
    // With no intent, all three ids stay null and the detail page is opened with null extras.
    if (getIntent() != null) {
      mOrderId = getIntent().getStringExtra("book_order_id");
      mPayId = getIntent().getStringExtra("payId");
      mMallType = getIntent().getStringExtra("mall_type");
    }
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.maintain_activity_appoint_success;
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    mToolBarTitle.setText(R.string.maintain_appoint_sucess);
    mToolBarRight.setText(R.string.maintain_appoint_finish);
    mToolBarRight.setTextColor(ContextCompat.getColor(this, R.color._333333));
  }

  @Override
  protected void setUpView() {
    super.setUpView();
    mTvAppointSuccess = findViewById(R.id.tv_appoint_success);
    mTvAppointmentDetail = findViewById(R.id.tv_appointment_detail);
    mIvMaintainConfirm = findViewById(R.id.iv_maintain_confirm);
  }

  @Override
  protected void initData() {
    super.initData();
    // Builds the module component on top of the shared business component and injects mPresenter.
    // onSubscribe then registers this activity as the view that receives the presenter's
    // callbacks.
    DaggerMaintainComponent.builder()
        .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
        .build().inject(this);
    if(mPresenter!=null){
      mPresenter.onSubscribe(this);
    }
  }

  @Override
  protected void setUpListener() {
    super.setUpListener();
    // Passes the same three extras, under the same keys this screen was launched with, so the
    // detail page sees the same order.
    RxUtils.clicks(mTvAppointmentDetail, 1000, unit -> {
      Bundle bundle = new Bundle();
      bundle.putString("book_order_id", mOrderId);
      bundle.putString("payId", mPayId);
      bundle.putString("mall_type", mMallType);
      RouterManager.getInstance().navigation("/RMaintainModule/showMaintainOrderDetailPage",bundle);
    });
    // Finishes the earlier screens of the booking flow before this one, so they are not left on
    // the back stack.
    RxUtils.clicks(mToolBarRight, 1000, unit -> {
      ActivityUtils.finishActivity(MaintainMainActivity.class);
      ActivityUtils.finishActivity(MaintainOrderConfirmActivity.class);
      this.finish();
    });
    mIvMaintainConfirm.setVisibility(View.GONE);
    RxUtils.clicks(mIvMaintainConfirm, 1000, unit -> {
         mPresenter.getMaintainDetail(mOrderId);
    });
  }

  /**
   * Back does the same clean-up as the finish button, then the default handling closes this
   * screen.
   */
  @Override
  public void onBackPressed() {
    ActivityUtils.finishActivity(MaintainMainActivity.class);
    ActivityUtils.finishActivity(MaintainOrderConfirmActivity.class);
    super.onBackPressed();
  }


  @Override
  public void loadDetailListSucess(MaintainDetailViewData list) {
    Bundle bundle = new Bundle();
    bundle.putString("pickupcarorderbean",getIntentData(list));
    RouterManager.getInstance().navigation("/RServicePickupCar/showPickupCarApplyPage",bundle);
  }

  /**
   * Copies booking, contact, vehicle, dealer location and hotline fields one by one into the
   * pickup module's order type, then returns it as a JSON string through GsonUtils.
   */
  private String getIntentData(MaintainDetailViewData list){

    MaintenanceOrderViewData data = new MaintenanceOrderViewData();
    data.setName(list.getName());
    data.setTel(list.getTel());
    data.setLicenseNo(list.getLicenseNo());
    data.setVinNo(list.getVinNo());
    data.setPadcType(list.getPadcType());
    data.setReservationDate(list.getReservationDate());
    data.setReservationPeriod(list.getReservationPeriod());
    data.setBookingOrderId(list.getBookingOrderId());
    data.setDealerCode(list.getDealerCode());
    data.setAscFullname(list.getAscFullname());
    data.setLat(list.getLat());
    data.setLng(list.getLng());
    data.setAscFullname(list.getAscFullname());
    data.setBusinessHour(list.getBusinessHour());
    data.setCompanyAddress(list.getCompanyAddress());
    data.setManagerName(list.getManagerName());
    data.setManagerPhone(list.getManagerTel());
    data.setManagerTel(list.getManagerTel());
    data.setHotLine(list.getHotLine());

    return GsonUtils.toJson(data);
  }
  /**
   * The failure and cancel callbacks are empty, so those presenter results cause no change on this
   * screen.
   */
  @Override
  public void loadDetailListFail(String errMsg) {

  }

  @Override
  public void loadCancelReasonSucess(List<String> list) {

  }

  @Override
  public void loadCancelReasonFail(String errMsg) {

  }

  @Override
  public void cancelOrderSucess(MaintainRequestResultViewData obj) {

  }

  @Override
  public void cancelOrderFail(String errMsg) {

  }

  // performance monitoring hooks
  @Override
  protected void onCreate(Bundle bundle) {
    // Tracing starts before super.onCreate, and the end marker follows it, so the measured span
    // includes the superclass's setup work.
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
