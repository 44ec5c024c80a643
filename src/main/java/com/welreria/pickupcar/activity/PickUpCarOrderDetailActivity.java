/*
 * Shows one door-to-door car pickup or delivery order and the actions allowed in its current
 * state. initLayoutData injects the presenter and the order id, then asks the presenter for the
 * detail. The presenter answers through the View callbacks. A successful load stores the data in
 * mData, and initView fills the views. initView also copies the pickup or delivery block's id,
 * refund id and type into fields, and initStatusView labels the bottom buttons from the block's
 * status. A tap on a button is routed by its label text to refund, payment, cancel, photo, map or
 * evaluation flows. A cancel, refund or evaluation that succeeds triggers a full reload with the
 * same order id.
 */
package com.welreria.pickupcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.DateUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SaicPayService;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.OrderDetailResponseBean;
import com.welreria.pickupcar.constant.Constant;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.dialog.PickupCancelOrderDialog;
import com.welreria.pickupcar.dialog.RefundHelpPopwindow;
import com.welreria.pickupcar.fragment.PickUpCarMapPathFragment;
import com.welreria.pickupcar.mvp.contract.PickUpCarOrderDetailContract;
import com.welreria.pickupcar.util.NumFormat;

import java.util.List;

import javax.inject.Inject;

/**
 * The presenter pushes its results back through the contract callbacks below:
 * loadOrderDetailSucess, loadOrderDetailFail, loadCancelOrderSucess and showCancerDialog.
 */
public class PickUpCarOrderDetailActivity extends PickupCarBaseActivity implements PickUpCarOrderDetailContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * Created lazily on the first tap of the toolbar's right icon and reused after that. onDestroy
     * dismisses and clears it only if it is showing.
     */
    private RefundHelpPopwindow helpPopwindow;

    private LinearLayout llBottomView,llDealerLayout,llPickup,llPickupInfo,llSendInfo,llSendto,orderStatusLayout;
	private RelativeLayout layoutContent;

    private TextView buttonRight,buttonLeft,buttonMiddle,tvOrderStatus,tvStatusDescription,tvAscname,tvCallDriverPhone,tvDealerAddress,tvPhoneNum,
    tvDealerName,tvDealerPhone,tvPlateNum,tvMatainmanceTime,tvCustomerName,tvCustomerPhoneNum,tvServiceType,tvSendOffAddress,tvSendOffStartTime,
    tvSendOffEndTime,tvPickupTime,tvPayOrderId,tvPickupAddress, tvOrderPrice, tvCouponPrice, tvRealPrice,tvSendOffId,tvPickupId,tvCreateOrderTime,tvMaintainOrderId;
    private ImageView ivCallPhone,ivDealerCallPhone;

    /**
     * Holds the latest successful detail. The click handlers, initStatusView and payOnline all
     * read it, so it stays null until the first load succeeds.
     */
    private OrderDetailResponseBean.DataBeanX mData;
    /**
     * Set by ARouter.getInstance().inject in initLayoutData. Every reload reuses this same id, not
     * eOrderId.
     */
    @Autowired(name = "book_order_id")
    String mOrderId;

    @Inject
    PickUpCarOrderDetailContract.Presenter mPresenter;

    /**
     * Built on the first showCancerDialog call and reused afterwards.
     */
    private PickupCancelOrderDialog mOrderCancelDialog;

    /**
     * The id of the pickup or delivery block, copied in initView. It is the order id used for
     * cancel, refund, photos, the map and evaluation.
     */
    private String eOrderId;
    /**
     * "1" for the pickup block and "2" for the delivery block. It is passed only to the map
     * fragment.
     */
    private String orderType;
    /**
     * Taken from the same block as eOrderId. It is sent as REFUND_ID to the refund detail page.
     */
    private String refundId;
    private SaicPayService mPayService;

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_order_detail;
    }

    @Override
    protected void initLayoutView() {
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvStatusDescription = findViewById(R.id.tv_status_description);
        orderStatusLayout = findViewById(R.id.order_status_layout);
        llPickup = findViewById(R.id.ll_pickup);
        llPickupInfo = findViewById(R.id.ll_pickup_info);
        llSendInfo = findViewById(R.id.ll_send_info);
        llSendto = findViewById(R.id.ll_sendto);
        tvAscname = findViewById(R.id.tv_ascname);
        tvCallDriverPhone = findViewById(R.id.tv_call_driver_phone);
        tvDealerAddress = findViewById(R.id.tv_dealer_address);
        tvPhoneNum = findViewById(R.id.tv_phone_num);
        ivCallPhone = findViewById(R.id.iv_call_phone);
        tvDealerName = findViewById(R.id.tv_dealer_name);
        llDealerLayout = findViewById(R.id.ll_dealer);
        tvDealerPhone = findViewById(R.id.tv_dealer_phone);
        ivDealerCallPhone = findViewById(R.id.iv_dealer_call_phone);
        tvPlateNum = findViewById(R.id.tv_plate_num);
        tvMatainmanceTime = findViewById(R.id.tv_matainmance_time);
        tvServiceType = findViewById(R.id.tv_service_type);
        tvCustomerName = findViewById(R.id.tv_customer_name);
        tvCustomerPhoneNum = findViewById(R.id.tv_customer_phone_num);
        tvSendOffAddress = findViewById(R.id.tv_send_off_address);
        tvSendOffStartTime = findViewById(R.id.tv_send_off_start_time);
        tvSendOffEndTime = findViewById(R.id.tv_send_off_end_time);
        tvPickupTime = findViewById(R.id.tv_pickup_time);
        tvPickupAddress = findViewById(R.id.tv_pickup_address);
        tvOrderPrice = findViewById(R.id.tv_order_price);
        tvCouponPrice = findViewById(R.id.tv_coupon_price);
        tvRealPrice = findViewById(R.id.tv_real_price);
        tvPayOrderId = findViewById(R.id.tv_pay_order_id);
        tvSendOffId = findViewById(R.id.tv_send_off_id);
        tvPickupId = findViewById(R.id.tv_pickup_id);
        tvCreateOrderTime = findViewById(R.id.tv_create_order_time);
        tvMaintainOrderId = findViewById(R.id.tv_maintain_order_id);
        llBottomView = findViewById(R.id.ll_bottom_view);
        buttonRight = findViewById(R.id.button_right);
        buttonLeft = findViewById(R.id.button_left);
        buttonMiddle = findViewById(R.id.button_middle);
        layoutContent = findViewById(R.id.layout_content);

        // The two dial icons read different fields: this one dials getDealerPhone and ivCallPhone
        // dials getDealerTel. initView hides each icon when its number is empty.
        RxUtils.clicks(ivDealerCallPhone,2000, o -> {
            mPresenter.callPhone(mData.getDealerPhone());
        });
        RxUtils.clicks(ivCallPhone,2000, o -> {
            mPresenter.callPhone(mData.getDealerTel());
        });
        // The middle and right buttons act on their current label. The labels set in
        // initStatusView must therefore match the case strings in initBtClickEvent exactly, after
        // trimming.
        RxUtils.clicks(buttonMiddle,2000, o -> {
            initBtClickEvent(buttonMiddle.getText().toString().trim());
        });
        RxUtils.clicks(buttonRight,2000, o -> {
            initBtClickEvent(buttonRight.getText().toString().trim());
        });
        // When the order has no driver info, the tap does nothing.
        RxUtils.clicks(tvCallDriverPhone,2000, o -> {
            if(mData.getDriverInfo() == null){
                return;
            }
            mPresenter.callPhone(mData.getDriverInfo().getDriverPhone());
        });
    }

    @Override
    protected void initLayoutData() {
        // Dagger injection comes first so that mPresenter exists. ARouter injection then sets
        // mOrderId, and the view is subscribed before the first request so the callbacks have a
        // target.
        DaggerPickUpCarComponent.builder().pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        ARouter.getInstance().inject(this);
        mPresenter.onSubscribe(this);
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setBackgroundColor(Color.WHITE);
        mToolBarTitle.setTextColor(Color.BLACK);
        // The title reads "订单详情" (order details).
        mToolBarTitle.setText("订单详情");
        mToolBarRightImageView.setVisibility(View.VISIBLE);
        mToolBarRightImageView.setScaleType(ImageView.ScaleType.CENTER);
        mToolBarRightImageView.setImageDrawable(getResources().getDrawable(R.drawable.pickupcar_icon_show_more));
        // The popup is built only once. The negative offsets shift it 140 dp left and 10 dp up
        // from its drop-down spot under rightPress, converted to pixels by UIUtils.dp2px.
        RxUtils.clicks(mToolBarRightImageView, 2000, o -> {
            //弹窗显示
            if (helpPopwindow == null) {
                helpPopwindow = new RefundHelpPopwindow(this);
            }
            int xOffset = -UIUtils.dp2px(this,140);
            int yOffset = -UIUtils.dp2px(this,10);
            helpPopwindow.showAsDropDown(rightPress, xOffset, yOffset, Gravity.RIGHT);
            VdsAgent.showAsDropDown(helpPopwindow, rightPress, xOffset, yOffset, Gravity.RIGHT);
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadOrderDetailSucess(OrderDetailResponseBean.DataBeanX dataBeanX) {
        // mData must be set before initView, because initStatusView reads mData.getFinalMoney for
        // the amount due.
        showContent();
        mData = dataBeanX;
        initView(dataBeanX);
    }

    @Override
    public void loadOrderDetailFail(String errorMsg) {
        // The retry view's listener, from statusRetryListener, reloads with the same mOrderId.
        showRetry();

    }

    @Override
    public void loadCancelOrderSucess(CancelOrderResponseBean bean) {
        // After a cancel, the full detail is fetched again, so the status texts and buttons are
        // rebuilt by initView.
        ToastUtils.showLong("取消成功！");
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    public void showCancerDialog(List<String> stringList) {
        // Because the dialog is built only on the first call, reason lists from later calls are
        // not applied to it. The listener sends the chosen reason with eOrderId as read at tap
        // time, and an empty third argument.
        if (mOrderCancelDialog == null) {
            mOrderCancelDialog = new PickupCancelOrderDialog(this,stringList);
            mOrderCancelDialog.setCanceledOnTouchOutside(false);
            mOrderCancelDialog.setDialogClickListener(s -> {
                mPresenter.cancelOrder(eOrderId, s, "");
            });
        }
        mOrderCancelDialog.show();
        VdsAgent.showDialog((Dialog) mOrderCancelDialog);
    }

    private void initView(OrderDetailResponseBean.DataBeanX dataBeanX){
        // getTextStr puts "无" (none) in place of an empty value. The status description, the
        // addresses and the times are set without that fallback.
        tvOrderStatus.setText(getTextStr(dataBeanX.getStatusTitle()));
        tvStatusDescription.setText(dataBeanX.getStatusContent());
        tvAscname.setText(getTextStr(dataBeanX.getDealerName()));
        tvDealerAddress.setText(getTextStr(dataBeanX.getDealerAddress()));
        tvPhoneNum.setText(getTextStr(dataBeanX.getDealerTel()));
        ivCallPhone.setVisibility(TextUtils.isEmpty(dataBeanX.getDealerTel()) ? View.GONE : View.VISIBLE);
        // When carNo is empty or null, the VIN is shown instead of the plate number.
        tvPlateNum.setText(TextUtils.isEmpty(dataBeanX.getCarNo()) ? dataBeanX.getVin() : dataBeanX.getCarNo());
        tvMatainmanceTime.setText(getTextStr(dataBeanX.getMaintenanceTime()));
        tvDealerName.setText(getTextStr(dataBeanX.getDealerUser()));
        tvDealerPhone.setText(getTextStr(dataBeanX.getDealerPhone()));
        ivDealerCallPhone.setVisibility(TextUtils.isEmpty(dataBeanX.getDealerPhone()) ? View.GONE : View.VISIBLE);
        tvCustomerName.setText(getTextStr(dataBeanX.getUsername()));
        tvCustomerPhoneNum.setText(getTextStr(dataBeanX.getMobile()));
        tvPayOrderId.setText(getTextStr(dataBeanX.getPayId()));
        // Amounts pass through NumFormat.format2 with a ￥ prefix, and the coupon amount gets a
        // minus sign. The "实付金额" (amount paid) label is replaced with "应付金额" (amount due) by
        // initStatusView for status 1.
        tvOrderPrice.setText("￥" + NumFormat.format2(dataBeanX.getTotalMoney()));
        tvCouponPrice.setText("-￥" + NumFormat.format2(dataBeanX.getTotalDiscount()));
        tvRealPrice.setText("实付金额 ￥" + NumFormat.format2(dataBeanX.getFinalMoney()));
        tvMaintainOrderId.setText(getTextStr(dataBeanX.getMaintenanceId()));

        // The pickup block shows the pickup sections and hides the dealer and delivery ones; the
        // delivery block below does the reverse. Both checks run on their own. If neither block
        // exists, initStatusView is not called, and the ids and buttons keep their earlier values.
        if(dataBeanX.getTakeInfo() != null){
            llDealerLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llDealerLayout, View.GONE);
            llPickup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llPickup, View.VISIBLE);
            llSendto.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llSendto, View.GONE);
            llPickupInfo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llPickupInfo, View.VISIBLE);
            llSendInfo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llSendInfo, View.GONE);

            OrderDetailResponseBean.DataBeanX.TakeInfoBean takeInfoBean = dataBeanX.getTakeInfo();
            tvServiceType.setText("上门取车");
            tvPickupAddress.setText(takeInfoBean.getAddressName());
            // Times are formatted as "yyyy-MM-dd HH:mm". The creation time comes from whichever
            // block runs last.
            tvPickupTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm",takeInfoBean.getAddressTime()));
            tvPickupId.setText(getTextStr(takeInfoBean.getId()));
            tvCreateOrderTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm",takeInfoBean.getOrderTime()));
            eOrderId = takeInfoBean.getId();
            refundId = takeInfoBean.getRefundId();
            // The type and ids must be set before initStatusView, because its labels lead to
            // clicks that read them.
            orderType = "1";

            initStatusView(takeInfoBean.getStatus(),takeInfoBean.getEdStatus(),takeInfoBean.getRefundStatus());
    }

        if (dataBeanX.getSendInfo() != null) {
            llDealerLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llDealerLayout, View.VISIBLE);
            llPickup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llPickup, View.GONE);
            llSendto.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llSendto, View.VISIBLE);
            llPickupInfo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llPickupInfo, View.GONE);
            llSendInfo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llSendInfo, View.VISIBLE);
            // The delivery block reuses the TakeInfoBean type. It shows a start and an end time
            // where pickup shows one time.
            OrderDetailResponseBean.DataBeanX.TakeInfoBean sendInfoBean = dataBeanX.getSendInfo();
            tvServiceType.setText("上门送车");
            tvSendOffAddress.setText(sendInfoBean.getAddressName());
            tvSendOffStartTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm",sendInfoBean.getAddressStartTime()));
            tvSendOffEndTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm",sendInfoBean.getAddressTime()));
            tvSendOffId.setText(getTextStr(sendInfoBean.getId()));
            tvCreateOrderTime.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm",sendInfoBean.getOrderTime()));
            eOrderId = sendInfoBean.getId();
            refundId = sendInfoBean.getRefundId();
            orderType = "2";
            
            initStatusView(sendInfoBean.getStatus(),sendInfoBean.getEdStatus(),sendInfoBean.getRefundStatus());
        }

    }

    /**
     * Each call first shows the bottom bar and hides the driver-call text, then each status case
     * reveals its own buttons. Only status 3 reads edStatus, and only 9 and 10 read refundStatus.
     * A status outside 1 to 11 leaves the button labels and visibility as they were last set.
     */
    private void initStatusView(int takeStatus, String edStatus, String refundStatus) {
        llBottomView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llBottomView, View.VISIBLE);
        tvCallDriverPhone.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvCallDriverPhone, View.GONE);
        // Status 1 offers cancel ("取消订单") and pay ("付款"), and relabels the price as the amount
        // due.
        switch (takeStatus) {
            case 1:
                buttonLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonLeft, View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonRight, View.VISIBLE);
                buttonMiddle.setText("取消订单");
                buttonRight.setText("付款");
                tvRealPrice.setText("应付金额 ￥" + NumFormat.format2(mData.getFinalMoney()));
                break;
            // Statuses 2 and 11 offer only a refund request ("申请退款").
            case 2:
            case 11:
                buttonLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonLeft, View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                buttonRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonRight, View.GONE);
                buttonMiddle.setText("申请退款");
                break;
            case 3:
                // The bottom bar stays only when edStatus is "0", "2", "4" or "6". For example,
                // "1" or null fails every equals check, so the bar is hidden and the method
                // returns before the buttons are set.
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCallDriverPhone, View.VISIBLE);
                if(!"0".equals(edStatus) && !"2".equals(edStatus) && !"4".equals(edStatus) && !"6".equals(edStatus)){
                    llBottomView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llBottomView, View.GONE);
                    return;
                }
                buttonLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonLeft, View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                buttonRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonRight, View.GONE);
                buttonMiddle.setText("申请退款");
                break;
            // Status 4 shows the driver-call text and hides the whole bottom bar.
            case 4:
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCallDriverPhone, View.VISIBLE);
                llBottomView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llBottomView, View.GONE);
                break;
            // Status 5 offers car photos ("查看车照片") and the driver's live location ("查看司机实时位置"),
            // and shows the driver-call text.
            case 5:
                buttonLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonLeft, View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonRight, View.VISIBLE);
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCallDriverPhone, View.VISIBLE);
                buttonMiddle.setText("查看车照片");
                buttonRight.setText("查看司机实时位置");
                break;
            // Status 6 offers only car photos, and shows the driver-call text.
            case 6:
                buttonLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonLeft, View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                buttonRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonRight, View.GONE);
                tvCallDriverPhone.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCallDriverPhone, View.VISIBLE);
                buttonMiddle.setText("查看车照片");
                break;
            // Statuses 7 and 8 offer photos plus either evaluate ("评价") or view evaluation
            // ("查看评价").
            case 7:
                buttonLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonLeft, View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonRight, View.VISIBLE);
                buttonMiddle.setText("查看车照片");
                buttonRight.setText("评价");
                break;

            case 8:
                buttonLeft.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(buttonLeft, View.GONE);
                buttonMiddle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(buttonRight, View.VISIBLE);
                buttonMiddle.setText("查看车照片");
                buttonRight.setText("查看评价");
                break;
            case 9:
            case 10:
                // Both refund labels lead to the refund detail page with refundId. Any
                // refundStatus other than "1" or "2", null included, hides the bar.
                if("1".equals(refundStatus)){//退款中
                    buttonMiddle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                    buttonRight.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(buttonRight, View.GONE);
                    buttonMiddle.setText("退款中");
                }else if("2".equals(refundStatus)){//已退款
                    buttonMiddle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(buttonMiddle, View.VISIBLE);
                    buttonRight.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(buttonRight, View.GONE);
                    buttonMiddle.setText("已退款");
                }else{
                    llBottomView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llBottomView, View.GONE);
                }
                break;
        }
    }

    /**
     * A label that matches no case does nothing.
     */
    private void initBtClickEvent(String text) {
        Bundle bundle;
        switch (text){
            case "申请退款":
                bundle = new Bundle();
                // The amount is formatted, parsed and turned back into text. If format2 returns
                // "99.50", the extra becomes "99.5". Asking for a result lets onActivityResult
                // reload after a refund is made.
                bundle.putString("price", ""+ Double.parseDouble(NumFormat.format2(mData.getFinalMoney())));
                bundle.putString("book_order_id", eOrderId);
                RouterManager.getInstance().navigationForResult(PickUpCarOrderDetailActivity.this,
                        "/RServicePickupCar/showPickUpServiceRefundApplyPage", Constant.REQUEST_CODE_REFUND, bundle);
                break;
            case "付款":
                payOnline();
                break;
            case "退款中":
            case "已退款":
                bundle = new Bundle();
                bundle.putString("REFUND_ID", refundId);
                // No result is requested, so returning from this page does not reload.
                RouterManager.getInstance().navigation("/RServicePickupCar/showPickUpServiceRefundDetailPage",bundle);
                break;
            case "取消订单":
                // The reasons come back through showCancerDialog.
                mPresenter.getCancelReasonList(eOrderId);
                break;
            case "查看车照片":
                mPresenter.getOrderCarPic(eOrderId);
                break;
            case "查看司机实时位置":
                // The tag check stops repeated taps from stacking map fragments. The back-stack
                // entry lets Back remove the fragment.
                if (getSupportFragmentManager().findFragmentByTag("MAP_PATH") == null) {
                    PickUpCarMapPathFragment mapPathFragment = PickUpCarMapPathFragment.newInstance(eOrderId,orderType);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    FragmentTransaction addTransaction = transaction.add(R.id.fragment_container, mapPathFragment, "MAP_PATH");
                    VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragment_container, mapPathFragment, "MAP_PATH", addTransaction);
                    addTransaction.addToBackStack("A")
                            .commit();
                }
                break;
            case "评价":
                bundle = new Bundle();
                // "send" wins when both info blocks exist, matching eOrderId. When neither exists,
                // no "type" key is sent.
                if(mData.getSendInfo() != null){
                    bundle.putString("type","send");
                }else if(mData.getTakeInfo() != null){
                    bundle.putString("type","take");
                }
                // The request code makes onActivityResult reload after an evaluation is saved.
                bundle.putString("book_order_id", eOrderId);
                RouterManager.getInstance().navigationForResult(PickUpCarOrderDetailActivity.this,
                        "/RServicePickupCar/showPickUpServiceEvaluationPage", Constant.REQUEST_CODE_COMMENT, bundle);
                break;
            case "查看评价":
                bundle = new Bundle();
                bundle.putString("book_order_id", eOrderId);
                RouterManager.getInstance().navigation("/RServicePickupCar/showPickUpCarCheckCommentPage",bundle);
                break;
        }
    }

    private void payOnline() {
        // The service is looked up on each tap. If it is null, no payment flow starts and nothing
        // is shown.
        mPayService = (SaicPayService) RouterManager.getInstance().getService(SaicPayService.class);
        if (mPayService != null) {
            Bundle args = new Bundle();
            SaicPayService.RouterExtras routerExtras = mPayService.getRouterExtras();
            // The bundle keys come from the service's RouterExtras. The values are the pay id, the
            // formatted final amount, orderCatId as the mall type, and "0" for the WeChat-pay
            // visibility key.
            args.putString(routerExtras.getPayIdKey(), mData.getPayId());
            args.putString(routerExtras.getPriceKey(), String.valueOf(NumFormat.format2(mData.getFinalMoney())));
            args.putString(routerExtras.getMallTypeKey(),mData.getOrderCatId());
            args.putString(routerExtras.getWxPayVisibleKey(),"0");
            mPayService.startSelectPayWay(args, new SaicPayService.OnPayResultCallBack() {
                @Override
                public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
                        // This callback returns true, while the success and fail callbacks return
                        // false.
                        return true;
                }

                @Override
                public boolean onPayResultSuccessOrderDetail(Bundle bundle) {
                    // On success and on failure alike, the order detail route opens again with
                    // getUoId as book_order_id rather than mOrderId.
                    Bundle orderBundle = new Bundle();
                    orderBundle.putString("book_order_id", mData.getUoId());
                    ARouter.getInstance().build("/RServicePickupCar/showPickUpServiceOrderDetailPage").with(orderBundle).navigation();
                    return false;
                }

                @Override
                public boolean onPayResultFailOrderDetail(Bundle bundle) {
                    Bundle orderBundle = new Bundle();
                    orderBundle.putString("book_order_id", mData.getUoId());
                    ARouter.getInstance().build("/RServicePickupCar/showPickUpServiceOrderDetailPage").with(orderBundle).navigation();
                    return false;
                }

                @Override
                public void onPayResultBackPressed(Bundle args) {
                    // If the activity list is null or empty, nothing happens. Otherwise the first
                    // activity whose class name contains either string is finished, at most one
                    // per call.
                    if (!(ActivityUtils.getActivityList() != null && ActivityUtils.getActivityList().size() > 0)) {
                        return;
                    }
                    for (Activity activity : ActivityUtils.getActivityList()) {
                        String activityClassName = activity.getClass().getName();
                        if (activityClassName.contains("MaintainMainActivity")
                                || activityClassName.contains("OrderCnfirmActivity")
                        ) {
                            ActivityUtils.finishActivity(activity);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 申请退款或评价成功后刷新页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the refund or evaluation page reloads. Other request codes and
        // results are ignored.
        if((requestCode == Constant.REQUEST_CODE_REFUND || requestCode == Constant.REQUEST_CODE_COMMENT) && resultCode == RESULT_OK){
            mPresenter.getOrderDetail(mOrderId);
        }
    }

    /**
     * 获取目标字符串，为空时返回"无"
     */
    private String getTextStr(String text) {
        return getTextStr(text,"");
    }

    /**
     * 获取目标字符串，为空时返回"无"
     */
    private String getTextStr(String text,String def) {
        if(!TextUtils.isEmpty(text)){
            return text;
        }else{
            return "无";
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Reloads with the same id after loadOrderDetailFail has shown the retry view.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.getOrderDetail(mOrderId);
        };
    }

    @Override
    protected void onDestroy() {
        // The popup and the dialog are dismissed only if showing, and their references are cleared
        // only in that case. Both happen before super.onDestroy.
        if (helpPopwindow != null && helpPopwindow.isShowing()) {
            helpPopwindow.dismiss();
            helpPopwindow = null;
        }

        if (mOrderCancelDialog != null && mOrderCancelDialog.isShowing()) {
            mOrderCancelDialog.dismiss();
            mOrderCancelDialog = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In the lifecycle overrides below, the tracing calls go around the super call. onStop
        // reports the stop before super and makes no end call.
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
