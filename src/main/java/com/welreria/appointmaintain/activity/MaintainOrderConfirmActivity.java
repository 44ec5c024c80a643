/*
 * Drives the maintenance booking confirmation screen. It injects a presenter, loads coupons, and
 * wires taps for choosing a store, a coupon or a payment method and for submitting the order.
 * Amounts are worked out in stages. A labour-cost success resets the totals and then asks the
 * presenter for a coupon-aware price. That price callback, whether it succeeds or fails, sets the
 * amount fields that the submit step copies into the order request. Once the order is created, the
 * pay type chooses between the pay service flow and the success page. On destroy the activity
 * releases the pay callback, the presenter subscription and the coupon dialog.
 */
package com.welreria.appointmaintain.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.bo.ServiceCostsBean;
import com.welreria.appointmaintain.bean.dto.CreateMaintainOrderRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainCalTotalAmountReqBean;
import com.welreria.appointmaintain.bean.entity.MaintainServiceEntity;
import com.welreria.appointmaintain.bean.vo.CreateMaintainOrderViewData;
import com.welreria.appointmaintain.bean.vo.MaintainCouponViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLabourCostViewData;
import com.welreria.appointmaintain.bean.vo.MaintainPriceViewData;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainOrderComfirmContract;
import com.welreria.appointmaintain.util.AppointmaintainGioUtils;
import com.welreria.appointmaintain.util.Utils;
import com.welreria.appointmaintain.widget.MaintainCouponDialog;

import javax.inject.Inject;

/**
 * 预约保养订单确认页
 */
public class MaintainOrderConfirmActivity extends MaintainOrderConfirmViewActivity implements MaintainOrderComfirmContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set only when online payment starts, so onDestroy can unregister its callback; it stays null
     * for offline orders or when the pay service lookup returns nothing.
     */
    private SaicPayService mPayService;

    /**
     * Filled by the component in initData; setUpView, calculatePrice and createMaintenanceOrder
     * call it without a null check, so injection must have succeeded before they run.
     */
    @Inject
    MaintainOrderComfirmContract.Presenter mPresenter;

    @Override
    protected void initData() {
        super.initData();

        // Injection has to come before any presenter use, and the component is built on the
        // business component held by the provider singleton.
        DaggerMaintainComponent.builder()
                .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        // Subscribing attaches this view, so presenter results come back through the callbacks
        // below; the coupon request sends the current partsList.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);

            //拉取优惠券信息
            mPresenter.getCouponList(partsList);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        //限制姓名长度为20
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        // Input filters run in array order, so the presenter's filter sees typed text before the
        // length cap trims it; the phone field is prefilled only when the login service lookup
        // succeeds.
        etName.setFilters(new InputFilter[]{mPresenter.getInputFilter(), new InputFilter.LengthFilter(20)});
        if(iLoginService != null){
            etPhone.setText(iLoginService.getPhoneNum());
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        //选择门店
        RxUtils.clicks(rlStore, 1000L, aVoid -> {
            // The 1000 ms throttle drops repeated taps; the dealer list opens for a result under
            // REQ_DEALER_LIST, keyed by the vehicle's VIN, service codes and model.
            Bundle bundle = new Bundle();
            bundle.putString("key_vehicle_vin", serviceEntity.getVin());
            bundle.putString("key_service_code",  serviceEntity.getServiceCodeStr());
            bundle.putString("key_vehicle_model", serviceEntity.getVehicleCode());
            RouterManager.getInstance().navigationForResult(this, "/RMaintainModule/showMaintaineDealerPage", Constant.REQ_DEALER_LIST, bundle);
        });

        //优惠券
        RxUtils.clicks(rlCoupon, 1000L, aVoid -> {
            // The dialog is built once, on the first tap that finds coupon data, and is reused on
            // later taps.
            if (Utils.nonEmptyList(mCouponDatas)) {
                if (mCouponDialog == null) {
                    mCouponDialog = new MaintainCouponDialog(MaintainOrderConfirmActivity.this, mCouponDatas);
                    mCouponDialog.setCanceledOnTouchOutside(false);
                }

                mCouponDialog.show();
                // Reports the shown dialog to the tracking agent, since show() alone is not
                // recorded.
                VdsAgent.showDialog((Dialog) mCouponDialog);

                // The listener is set again on every tap and replaces the previous one.
                mCouponDialog.setOnViewClickListener((position, couponNum, itemCouponCode, itemCouponForm) -> {
                    //选择了优惠券，只能在线支付
                    if (couponNum > 0) {
                        // A positive couponNum forces online payment: the first pay-method entry
                        // is shown and mPayType becomes 1, which createOrderSucess treats as
                        // online.
                        tvSelCouponNum.setText(String.format(getResources().getString(R.string.maintain_select_coupon_num), couponNum));

                        //直接显示在线支付
                        tvPayMethod.setText(payMethodEntities.get(0).method);
                        mPayType = 1;
                    } else {
                        // With no coupon picked, the label falls back to the availability text
                        // from the last coupon load, and the pay type stays as it was.
                        tvSelCouponNum.setText(isAvailable ? getResources().getString(R.string.maintain_available_coupon) : getResources().getString(R.string.maintain_unavailable_coupon));
                    }

                    // Code and form are stored even when couponNum is zero, so calculatePrice
                    // sends whatever the dialog reported.
                    mCouponCode = itemCouponCode;
                    mCouponForm = itemCouponForm;

                    //选择优惠券后重新计算价格
                    calculatePrice();
                });
            } else {
                MGToast.showShortToast(MaintainOrderConfirmActivity.this, R.string.maintain_unavailable_coupon);
            }
        });

        //提交订单
        RxUtils.clicks(tvSubmitOrder, 1000L, aVoid -> {
            createMaintenanceOrder();
            // The click event is recorded even when validation in createMaintenanceOrder stops
            // early.
            AppointmaintainGioUtils.gioMaintainsFirmOrderClick(serviceEntity.getVehicleCode());
        });

        //选择支付方式
        RxUtils.clicks(rlPayMethod, 1000L, aVoid -> {
            // A chosen coupon is detected from the label text; while it contains the "selected"
            // string, only online payment is allowed and the options never open.
            if(tvSelCouponNum.getText().toString().contains(getResources().getString(R.string.maintain_selected))
            ){
                MGToast.showShortToast(MaintainOrderConfirmActivity.this, getResources().getString(R.string.maintain_only_pay_online));
            }else{
                showPayMethodOptions();
            }
        });
    }

    /**
     * Checks the name, phone presence, phone format, store address and arrival time in that order,
     * stopping at the first failure with a toast. Only after that does it build the order from the
     * view fields and the amounts left by the latest price callback. The order goes out twice, as
     * an object through setOrder and as JSON in create_order.
     */
    protected void createMaintenanceOrder(){
        CreateMaintainOrderRequestBean createMaintainOrderRequestBean = new CreateMaintainOrderRequestBean();
        CreateMaintainOrderRequestBean.CreateOrder createOrder = new CreateMaintainOrderRequestBean.CreateOrder();
        if (TextUtils.isEmpty(etName.getText().toString())) {
            MGToast.showShortToast(MaintainOrderConfirmActivity.this, getResources().getString(R.string.maintain_type_in_your_name));
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            MGToast.showShortToast(MaintainOrderConfirmActivity.this, getResources().getString(R.string.maintain_type_in_your_number));
            return;
        }

        if (!Utils.isPhone(etPhone.getText().toString())) {
            MGToast.showShortToast(MaintainOrderConfirmActivity.this, getResources().getString(R.string.maintain_type_in_right_number));
            return;
        }

        if (TextUtils.isEmpty(tvStoreAddress.getText().toString())) {
            MGToast.showShortToast(MaintainOrderConfirmActivity.this, getResources().getString(R.string.maintain_select_the_store));
            return;
        }

        if (TextUtils.isEmpty(tvToShopTime.getText().toString())) {
            MGToast.showShortToast(MaintainOrderConfirmActivity.this, getResources().getString(R.string.maintain_choose_the_time));
            return;
        }

        // The store and time pass the checks above only as label text, while selectedBean and
        // timeViewData are read directly, so both must be set whenever those labels are filled.
        createMaintainOrderRequestBean.vin = serviceEntity.getVin();
        createMaintainOrderRequestBean.userId = RouterManager.getInstance().getService(ILoginService.class).getUserId();
        createOrder.brandCode = RouterManager.getInstance().getService(SwitcherService.class).getBrandCode();
        createOrder.model = serviceEntity.getVehicleCode();
        createOrder.licenseNo = serviceEntity.getVehicleNo();
        createOrder.mileage = serviceEntity.getMile();
        // Service type, reservation type, VIP flag and discount are fixed values for every order
        // from this screen.
        createOrder.reservationServiceType = "维修";
        createOrder.reservationType = "1";
        createOrder.isVip = "0";
        createOrder.discount = 0.0;
        createOrder.couponAmount = mCouponAmount;//优惠券减价
        createOrder.licenseNo = serviceEntity.getVehicleNo();
        createOrder.couponCode = mCouponCode;//优惠券code

        createOrder.name = etName.getText().toString();
        createOrder.tel = etPhone.getText().toString();

        createOrder.dealerCode = selectedBean.getBranchCode();//门店code
        // mPayType is sent as its decimal text; for example 1 becomes "1".
        createOrder.payMethod = "" + mPayType;

        // These amounts come from the last price callback. For example, parts 300 and labour 200
        // with a 50 coupon give a totalAmount of 500 and an actualTotalAmount of 450.
        createOrder.actualTotalAmount = mTotalAmount;//实际支付金额
        createOrder.totalAmount = mOrderTotalAmount;//原价
        createOrder.laborCost = mWorkingAmount;//工时总金额
        createOrder.partsTotalAmount = mAccessorieAmount;//零件总金额
        createOrder.reservationDate = timeViewData.date;//预约日期
        createOrder.reservationPeriod = timeViewData.time;//预约时段
        createOrder.serviceCostDtos = serviceCosts;//每小时明细
        createOrder.reservationServiceItemDtos = mPresenter.transformerCreateOrderData(partsList);

        createMaintainOrderRequestBean.setOrder(createOrder);

        createMaintainOrderRequestBean.create_order = GsonUtils.toJson(createOrder);

        mPresenter.createMaintenanceOrder(createMaintainOrderRequestBean);
    }

    @Override
    protected void calculateLabourCost(MaintainServiceEntity serviceEntity) {
        super.calculateLabourCost(serviceEntity);

        // After the parent's step, labour cost is requested for the selected store, whose branch
        // code must already be set; the answer comes back through calculateLabourSucess or
        // calculateLabourFail.
        mPresenter.calculateLabourCost(serviceEntity.getVin(), serviceEntity.getVehicleCode(), selectedBean.getBranchCode(), serviceEntity.getServiceListStr());
    }

    @Override
    public void loadCouponListSucess(MaintainCouponViewData maintainCouponViewData) {
        // A null result leaves the earlier coupon data and the label unchanged.
        if(maintainCouponViewData != null){
            mCouponDatas = maintainCouponViewData.getMaintainCouponItemViewData();
            isAvailable = maintainCouponViewData.isBlAvailable();
            //显示拉取的优惠券是否可用
            tvSelCouponNum.setText(isAvailable ? getResources().getString(R.string.maintain_available_coupon) : getResources().getString(R.string.maintain_unavailable_coupon));
        }
    }

    @Override
    public void loadCouponListFail(String message) {
        // mCouponDatas is left untouched, so the coupon dialog can still open with data from an
        // earlier successful load.
        tvSelCouponNum.setText(getResources().getString(R.string.maintain_unavailable_coupon));
    }

    @Override
    public void calculateLabourSucess(MaintainLabourCostViewData maintainLabourCostViewData) {
        //展示计算后的工时费用数据
        serviceCosts = maintainLabourCostViewData.getServiceCosts();
        // Old rows are cleared and one row is inflated per cost item. Each row shows hours times
        // hourly price in two-decimal form, so 1.5 hours at 120 shows 180. A null or empty list
        // keeps the old rows.
        if (serviceCosts != null && !serviceCosts.isEmpty()) {
            llTimeGross.removeAllViews();
            for (ServiceCostsBean serviceCosts : serviceCosts) {
                RelativeLayout rlHourlyWageView = (RelativeLayout)LayoutInflater.from(MaintainOrderConfirmActivity.this).inflate(R.layout.maintain_item_hourly_wage, null);

                TextView workingName = rlHourlyWageView.findViewById(R.id.name);
                TextView workingAmount = rlHourlyWageView.findViewById(R.id.price);

                workingName.setText(serviceCosts.getService());
                workingAmount.setText(getResources().getString(R.string.maintain_renminbi, Utils.formatTwoDecimal(serviceCosts.getManHourCount() * serviceCosts.getManHourPrice())));
                llTimeGross.addView(rlHourlyWageView);
            }
        }

        // Totals are first reset to the coupon-free sum and shown, then calculatePrice asks for
        // the coupon-aware price, so the full price shows until that answer arrives.
        mWorkingAmount = maintainLabourCostViewData.getLabourTotalAmount();
        mOrderTotalAmount = mAccessorieAmount + mWorkingAmount;
        mTotalAmount = mShoudAmount = mOrderTotalAmount;
        initViewPrice();
        calculatePrice();
    }

    /**
     * Builds the price request from the chosen coupon form, the labour costs as JSON (an empty
     * string before labour is loaded) and the transformed parts list; the result returns through
     * calculatePriceSucess or calculatePriceFail.
     */
    private void calculatePrice(){
        MaintainCalTotalAmountReqBean maintainCalTotalAmountReqBean = new MaintainCalTotalAmountReqBean();
        maintainCalTotalAmountReqBean.couponServiceCode = mCouponForm;
        maintainCalTotalAmountReqBean.laborCosts = serviceCosts != null ? GsonUtils.toJson(serviceCosts) : "";
        maintainCalTotalAmountReqBean.serviceItems = GsonUtils.toJson(mPresenter.transformerCalculatePriceData(partsList));
        mPresenter.calculatePrice(maintainCalTotalAmountReqBean);
    }

    @Override
    public void calculateLabourFail(String message) {
        // Clearing the chosen store and its address text makes the empty-address check in
        // createMaintenanceOrder block submission until another store is picked.
        selectedBean = null;
        tvStoreAddress.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvStoreAddress, View.GONE);
        tvStoreName.setText(R.string.maintain_pl_select_shop);
        tvStoreAddress.setText("");
        MGToast.showShortToast(MaintainOrderConfirmActivity.this, message);
    }

    @Override
    public void calculatePriceSucess(MaintainPriceViewData maintainPriceViewData) {
        // The total is rebuilt from parts plus labour instead of from the previous total, so
        // repeated coupon changes never subtract twice; for example, 300 + 200 with a 50 coupon
        // leaves 450 to pay.
        mCouponAmount = maintainPriceViewData.getCouponprice();

        mOrderTotalAmount = mAccessorieAmount + mWorkingAmount;
        mTotalAmount = mShoudAmount = mOrderTotalAmount - mCouponAmount;

        initViewPrice();
    }

    @Override
    public void calculatePriceFail(String message) {
        // The coupon whose price could not be calculated is dropped, so the order goes without
        // a coupon at the coupon-free totals.
        mCouponCode = mCouponForm = "";
        tvSelCouponNum.setText(isAvailable ? getResources().getString(R.string.maintain_available_coupon) : getResources().getString(R.string.maintain_unavailable_coupon));
        mCouponAmount = 0;
        mOrderTotalAmount = mAccessorieAmount + mWorkingAmount;
        mTotalAmount = mShoudAmount = mOrderTotalAmount;
        initViewPrice();
        MGToast.showShortToast(MaintainOrderConfirmActivity.this, message);
    }

    @Override
    public void createOrderSucess(CreateMaintainOrderViewData createMaintainOrderViewData) {
        //创建订单成功，判断支付方式
        if(mPayType == 1){//在线支付
            // Only mPayType 1 goes to online payment; any other value takes the offline path and
            // passes the booking ID to the success page.
            goPayOrder(createMaintainOrderViewData);
        }else{//线下支付
            //跳转成功页，把预约订单ID传递过去
            Bundle bundle = new Bundle();
            bundle.putString("book_order_id", createMaintainOrderViewData.getBookingOrderId());
            RouterManager.getInstance().navigation("/RMaintainModule/showMaintainSucessPage", bundle);
        }
    }

    //跳转在线支付
    private void goPayOrder(CreateMaintainOrderViewData createMaintainOrderViewData){
        mPayService =  RouterManager.getInstance().getService(SaicPayService.class);
        // Without a pay service nothing follows order creation, and mPayService stays null.
        if (mPayService != null) {
            Bundle bundle = new Bundle();
            // Bundle keys come from the pay service's router extras rather than fixed strings; the
            // price is the payable total in two-decimal form, and the mall type is a fixed code.
            SaicPayService.RouterExtras mRouterExtras = mPayService.getRouterExtras();
            bundle.putString(mRouterExtras.getPayIdKey(), "");
            bundle.putString(mRouterExtras.getOrderIdKey(), createMaintainOrderViewData.getUomOrderId());
            bundle.putString(mRouterExtras.getPriceKey(), Utils.formatTwoDecimal(mTotalAmount));
            bundle.putString(mRouterExtras.getMallTypeKey(), "301700");
            // Of the callback's hooks, only the result-page ones act: success detail opens the
            // success page, fail detail opens the order detail, and back closes this screen and
            // the maintenance main screen.
            mPayService.startSelectPayWay(
                    bundle,
                    new SaicPayService.OnPayResultCallBack() {
                        @Override
                        public void onPaySuccess(Bundle bundle) {
                        }

                        @Override
                        public void onPayFail(Bundle bundle) {
                        }

                        @Override
                        public String getPayResultBtnOrderText(Bundle bundle) {
                            return "我的预约";
                        }

                        @Override
                        public boolean onPayResultBackPressedToHome(Bundle bundle) {
                            return false;
                        }

                        @Override
                        public boolean onPayResultSuccessOrderDetail(Bundle bundle) {
                            Bundle be = new Bundle();
                            be.putString("book_order_id", createMaintainOrderViewData.getBookingOrderId());
                            RouterManager.getInstance().navigation("/RMaintainModule/showMaintainSucessPage", be);
                            return true;
                        }

                        @Override
                        public void onPayResultBackPressed(Bundle bundle) {
                            ActivityUtils.finishActivity(MaintainMainActivity.class);
                            ActivityUtils.finishActivity(MaintainOrderConfirmActivity.class);
                        }

                        @Override
                        public boolean onPayResultFailOrderDetail(Bundle bundle) {
                            // IDs are added to the bundle the hook received, not to a new bundle,
                            // before the order detail page opens.
                            bundle.putString("book_order_id", createMaintainOrderViewData.getBookingOrderId());
                            bundle.putString("payId", createMaintainOrderViewData.getPayOrderId());
                            bundle.putString("book_uom_order_id", createMaintainOrderViewData.getUomOrderId());
                            bundle.putString(mRouterExtras.getMallTypeKey(), "301700");
                            RouterManager.getInstance().navigation("/RMaintainModule/showMaintainOrderDetailPage", bundle);
                            return true;
                        }

                        @Override
                        public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
                            return true;
                        }

                        @Override
                        public boolean onPayResultSuccessOrderToOrderList(Bundle bundle) {
                            return false;
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Everything is released before super.onDestroy, and a dialog that is still showing is
        // dismissed so it does not outlive the activity window.
        if(mPayService != null){
            mPayService.unregisterCallBack();
        }
        if(mPresenter != null){
            mPresenter.onUnSubscribe();
        }
        if(mCouponDialog != null && mCouponDialog.isShowing()){
            mCouponDialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
     protected void onResume() {
         // Each lifecycle override places the parent call between trace hooks, and onResume also
         // sends a page-view event.
         NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
         super.onResume();
         AppointmaintainGioUtils.gioPageEvent(this, "maintains_firm_order", "预约保养订单确认页");
         NBSAppInstrumentation.activityResumeEndIns();
     }

     @Override
      protected void onCreate(Bundle savedInstanceState) {
          // Tracing starts before super.onCreate so that the parent's setup is included.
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
}
