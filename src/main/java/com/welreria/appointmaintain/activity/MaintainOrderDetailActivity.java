/*
 * Shows one maintenance booking order and acts on it, as the view side of an MVP pair with
 * MaintainDetailPresenter. initData fills the order ids from intent extras, injects the presenter,
 * subscribes this view and requests the detail for mOrderId. The presenter answers through the
 * load and cancel callbacks, and loadDetailListSucess stores the detail in mData, which the
 * button, payment and evaluation steps read later. Cancelling, paying, returning from the
 * evaluation page and tapping retry all request the detail again, which redraws the page.
 */
package com.welreria.appointmaintain.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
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
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.appointmaintain.bean.vo.MaintainDetailViewData;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainDetailContract;
import com.welreria.appointmaintain.mvp.presenter.MaintainDetailPresenter;
import com.welreria.appointmaintain.util.AppointmaintainGioUtils;
import com.welreria.appointmaintain.util.Utils;
import com.welreria.appointmaintain.widget.MaintainOrderReasonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MaintainOrderDetailActivity extends MaintainOrderDetailViewActivity implements MaintainDetailContract.View {

    public NBSTraceUnit _nbs_trace;

    // filled from the intent extras by the ARouter syringe
    String     mOrderId;
    String     mPayId;
    /**
     * Passed through unchanged as the mall-type extra of the payment request.
     */
    String     mMallType;
    /**
     * Sent as the order id to the payment service in goPayOrder, while mOrderId keys the detail
     * requests and the success page.
     */
    String     uomOrderId;

    /**
     * Set by Dagger during initData; the click handlers and callbacks call it without a null
     * check, so initData must have run first.
     */
    @Inject
    MaintainDetailPresenter mPresenter;
    /**
     * Latest order detail, set only by loadDetailListSucess and null until the first load
     * succeeds; most button actions read it directly, and only the phone icon checks it for null.
     */
    private MaintainDetailViewData mData;
    /**
     * Built on the first successful cancel-reason load and reused afterwards, so later cancel taps
     * skip the reason request; cleared in onDestroy.
     */
    private MaintainOrderReasonDialog reasonDialog;
    /**
     * Set by loadEvaluteUrl; an empty or null value hides the evaluation row and makes the comment
     * button do nothing.
     */
    private String evaluteUrl;

    /**
     * Order matters: ARouter must fill mOrderId before the detail request, and Dagger must set
     * mPresenter before it is subscribed. If mPresenter is still null after injection, nothing is
     * requested.
     */
    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        DaggerMaintainComponent.builder().maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
            mPresenter.getMaintainDetail(mOrderId);
        }
    }

    /**
     * Each click stream is throttled to one event per 1000 ms, so a double tap does not fire two
     * navigations or requests. All four text buttons share one Bundle, so keys put by an earlier
     * tap stay in it for later navigations.
     */
    @Override
    protected void setUpListener() {
        super.setUpListener();
        final Bundle bundle = new Bundle();
        // The hotline comes from mData, so the phone icon does nothing until a detail has loaded.
        RxUtils.clicks(mIvTel, 1000L, aLong -> {
            if (mData != null) {
                mPresenter.dialNumber(mData.getHotLine());
            }
        });
        RxUtils.clicks(mTvLeftText, 1000L, aLong -> buttonOnclick(mTvLeftText.getText().toString(), bundle));
        RxUtils.clicks(mTvRightText, 1000L, aLong -> buttonOnclick(mTvRightText.getText().toString(), bundle));
        RxUtils.clicks(mTvBottomText, 1000L, aLong -> buttonOnclick(mTvBottomText.getText().toString(), bundle));
        RxUtils.clicks(mTvOrderEvalute, 1000L, aLong -> buttonOnclick(mTvOrderEvalute.getText().toString(), bundle));

    }

    @Override
    protected void querySysUrlConfig() {
        mPresenter.querySysUrlConfig(mOrderId);
    }

    /**
     * Compares the tapped label with string resources in order and runs the first match; a label
     * that matches none does nothing. For example, if the right button shows the go-pay text, only
     * goPayOrder runs. The pickup and send-car apply branches pass the current detail as JSON, and
     * the detail-page branches pass the linked pickup or send order uid under book_order_id.
     */
    private void buttonOnclick(String buttonText, Bundle bundle) {
        if (getString(R.string.maintain_btn_cancel_order).equals(buttonText)) {
            // With a cached dialog the reasons are not fetched again; otherwise the fetch ends in
            // loadCancelReasonSucess, which builds and shows the dialog.
            if (reasonDialog != null) {
                reasonDialog.show();
                VdsAgent.showDialog((Dialog) reasonDialog);
            } else {
                mPresenter.getCancelMaintainReason();
            }

        } else if (getString(R.string.maintain_btn_apply_get_car).equals(buttonText)) {
            bundle.putString("pickupcarorderbean", getIntentData());
            RouterManager.getInstance().navigation("/RServicePickupCar/showPickupCarApplyPage", bundle);

        } else if (getString(R.string.maintain_btn_apply_send_car).equals(buttonText)) {
            bundle.putString("pickupcarorderbean", getIntentData());
            RouterManager.getInstance().navigation("/RServicePickupCar/showSendCarApplyPage", bundle);

        } else if (getString(R.string.maintain_btn_get_cat_detail).equals(buttonText)) {
            bundle.putString("book_order_id", mData.getGetOrderUid());
            RouterManager.getInstance().navigation("/RServicePickupCar/showPickUpServiceOrderDetailPage", bundle);
        } else if (getString(R.string.maintain_btn_send_cat_detail).equals(buttonText)) {
            bundle.putString("book_order_id", mData.getSendOrderUid());
            RouterManager.getInstance().navigation("/RServicePickupCar/showPickUpServiceOrderDetailPage", bundle);

        } else if (getString(R.string.maintain_go_pay).equals(buttonText)) {
            goPayOrder();
        } else if (getString(R.string.maintain_btn_cancel_order).equals(buttonText)) {
            if (reasonDialog != null) {
                reasonDialog.show();
                VdsAgent.showDialog((Dialog) reasonDialog);
            } else {
                mPresenter.getCancelMaintainReason();
            }

        } else if (getString(R.string.maintain_btn_to_comment).equals(buttonText)) {
            // Starts only when an evaluation URL is known and a login service exists; the
            // presenter encrypts the phone number and the flow continues in loadencryptPlaintext.
            if (!TextUtils.isEmpty(evaluteUrl)) {
                ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
                if (loginService != null) {
                    mPresenter.encryptPlaintext(loginService.getPhoneNum());
                }
            }
        } else if (getString(R.string.maintain_check_evalute).equals(buttonText)) {
            // Opens the evaluation detail page with this order's id, dealer name and add-comment
            // flag from the loaded detail.
            bundle.putString("book_order_id", mData.getBookingOrderId());
            bundle.putString("dealer_name", mData.getAscFullname());
            bundle.putString("key_is_addcomment", mData.getAddComment());
            RouterManager.getInstance().navigation("/RMaintainModule/showMaintainevalutedetailPage", bundle);
        }
    }

    /**
     * Copies the contact, vehicle, reservation, dealer and manager fields of the loaded detail
     * into a MaintenanceOrderViewData and returns it as JSON for the pickup and send-car apply
     * pages. Needs mData to be loaded.
     */
    private String getIntentData() {
        MaintenanceOrderViewData viewData = new MaintenanceOrderViewData();
        viewData.setName(mData.getName());
        viewData.setTel(mData.getTel());
        viewData.setLicenseNo(mData.getLicenseNo());
        viewData.setVinNo(mData.getVinNo());
        viewData.setPadcType(mData.getPadcType());
        viewData.setReservationDate(mData.getReservationDate());
        viewData.setReservationPeriod(mData.getReservationPeriod());
        viewData.setBookingOrderId(mData.getBookingOrderId());
        viewData.setDealerCode(mData.getDealerCode());
        viewData.setAscFullname(mData.getAscFullname());
        viewData.setLat(mData.getLat());
        viewData.setLng(mData.getLng());
        viewData.setAscFullname(mData.getAscFullname());
        viewData.setBusinessHour(mData.getBusinessHour());
        viewData.setCompanyAddress(mData.getCompanyAddress());
        viewData.setManagerName(mData.getManagerName());
        viewData.setManagerPhone(mData.getManagerTel());
        viewData.setManagerTel(mData.getManagerTel());
        viewData.setHotLine(mData.getHotLine());
        return GsonUtils.toJson(viewData);
    }

    /**
     * Hands payment to the SaicPayService found through the router; if none is registered the tap
     * does nothing. The request carries an empty pay id, uomOrderId, the actual total formatted by
     * Utils.formatTwoDecimal and mMallType, under keys taken from the service's RouterExtras.
     */
    private void goPayOrder() {


        SaicPayService saicPayService =
                RouterManager.getInstance()
                             .getService(SaicPayService.class);


        Bundle bundle = new Bundle();

        if (saicPayService != null) {
            SaicPayService.RouterExtras routerExtras =
                    saicPayService.getRouterExtras();

            //支付Id
            bundle.putString(routerExtras.getPayIdKey(), "");

            //订单Id
            bundle.putString(routerExtras.getOrderIdKey(), uomOrderId);

            //支付金额
            bundle.putString(routerExtras.getPriceKey(), Utils.formatTwoDecimal(mData.getActualTotalAmount()));


            //订单所属业务板块
            bundle.putString(routerExtras.getMallTypeKey(), mMallType);

            //start
            saicPayService.startSelectPayWay(bundle, new SaicPayService.OnPayResultCallBack() {


                // Backing out of the payment result closes any open maintain main and
                // order-confirm activities.
                @Override
                public void onPayResultBackPressed(Bundle bundle) {

                    ActivityUtils.finishActivity(MaintainMainActivity.class);
                    ActivityUtils.finishActivity(MaintainOrderConfirmActivity.class);
                }

                @Override
                public boolean onPayResultFailOrderDetail(Bundle bundle) {
                    return true;
                }

                @Override
                public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
                    return true;
                }

                @Override
                public boolean onPayResultBackPressedToHome(Bundle bundle) {
                    return false;
                }

                // Opens the maintain success page keyed by mOrderId, not by the payment order id.
                @Override
                public boolean onPayResultSuccessOrderDetail(Bundle bundle) {


                    Bundle bundle1 = new Bundle();
                    bundle1.putString("book_order_id", mOrderId);
                    RouterManager.getInstance().navigation("/RMaintainModule/showMaintainSucessPage", bundle1);
                    return true;
                }

                @Override
                public boolean onPayResultSuccessOrderToOrderList(Bundle bundle) {
                    return false;
                }

                @Override
                public String getPayResultBtnOrderText(Bundle bundle) {
                    return "我的预约";
                }

                // Reloads the detail after payment so the status and buttons match the paid order.
                @Override
                public void onPaySuccess(Bundle bundle) {
                    mPresenter.getMaintainDetail(mOrderId);
                }

                @Override
                public void onPayFail(Bundle bundle) {
                }

            });
        }


    }

    /**
     * mData is replaced before initView, so handlers fired after the redraw read the same detail
     * that was drawn.
     */
    @Override
    public void loadDetailListSucess(MaintainDetailViewData data) {
        showContent();
        mNsContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mNsContent, View.VISIBLE);
        mData = data;
        initView(data);
    }

    /**
     * The message is ignored: with no network the retry state is shown, whose button comes from
     * statusRetryListener, otherwise the empty state. mData keeps its previous value.
     */
    @Override
    public void loadDetailListFail(String msg) {
        mNsContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mNsContent, View.VISIBLE);
        if (!NetworkUtils.isConnected()){
            showRetry();
        }else {
            showEmpty();
        }
    }

    /**
     * Only a result with isBlS set shows its message and reloads the detail; otherwise nothing is
     * shown.
     */
    @Override
    public void cancelOrderSucess(MaintainRequestResultViewData resultViewData) {
        if (resultViewData.isBlS()) {
            MGToast.showLongToast(this, resultViewData.getMsg());
            mPresenter.getMaintainDetail(mOrderId);
        }
    }

    @Override
    public void cancelOrderFail(String msg) {
        MGToast.showLongToast(this, msg);
    }

    /**
     * The dialog is built once from the first reason list, and later lists do not replace it while
     * it is cached. On confirm it dismisses itself and cancels by mData's id, preferring typed
     * text: typed text plus a picked reason sends the typed text, empty text sends the picked
     * reason.
     */
    @Override
    public void loadCancelReasonSucess(List<String> reasonlList) {
        if (reasonDialog == null) {
            reasonDialog = new MaintainOrderReasonDialog(this, reasonlList, (reason, orderText) -> {
                reasonDialog.dismiss();
                mPresenter.cancelMaintainOrder(mData.getId(), !TextUtils.isEmpty(orderText) ? orderText : reason);
            });
        }
        reasonDialog.show();
        VdsAgent.showDialog((Dialog) reasonDialog);
    }

    @Override
    public void loadCancelReasonFail(String msg) {
        MGToast.showShortToast(this, msg);
    }

    /**
     * An empty url switches the finish and status texts to their no-remark and evaluated versions
     * and hides the evaluation row; a non-empty url shows the row and keeps the url for the
     * comment button.
     */
    @Override
    public void loadEvaluteUrl(String url) {
        evaluteUrl = url;
        mTvFinishDuration.setText(TextUtils.isEmpty(url) ? R.string.maintain_finish_order_noremark :  R.string.maintain_finish_order_remark);
        mTvOrderSuccess.setText(TextUtils.isEmpty(url) ? R.string.maintain_order_evaluted : R.string.maintain_order_finished);
        int visibility = TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE;
        mRlEvalute.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mRlEvalute, visibility);
    }

    /**
     * Receives the encrypted phone number and builds the thirteen-entry parameter map for the
     * evaluation page from the loaded detail: order id, creation time, model, province, city and
     * dealer code and name, plus fixed scene and c values and empty ccode and cname.
     */
    @Override
    public void loadencryptPlaintext(String phoneNum) {
        Map<String, String> map = new HashMap<>(9);
        map.put("mobile", phoneNum);
        map.put("scene", "5");
        map.put("orderid", mData.getBookingOrderId());
        map.put("ordertime", TimeUtils.millis2String(mData.getCreateDate()));
        map.put("series", mData.getModel());
        map.put("province", mData.getProvince());
        map.put("city", mData.getCity());
        map.put("sqcode", mData.getAscCode());
        map.put("ccode", "");
        map.put("cname", "");
        // Uses rName when present and falls back to the dealer's full name when it is empty.
        map.put("sqname", TextUtils.isEmpty(mData.getrName()) ? mData.getAscFullname() : mData.getrName());
        map.put("name", mData.getName());
        map.put("c","3");
        // The map is turned into JSON, encrypted by Utils.encryptAESEcb, URL-encoded and joined to
        // evaluteUrl with '&', so the url is expected to carry a query string already.
        String plaintextString = GsonUtils.toJson(map);
        String iv = "AES_KEY_16_BYTES";
        String encrypt = Utils.encryptAESEcb(plaintextString, iv);
        Utils.goEvalutePage(this, evaluteUrl + "&bizParams=" + EncodeUtils.urlEncode(encrypt), 104);
        //埋点
        AppointmaintainGioUtils.gioEvaluateClick(mData.getModel(), getString(R.string.maintain_appoint_detail));
    }

    /**
     * Any result from the evaluation page, whatever its resultCode, reloads the detail so a new
     * evaluation shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104: returning from the evaluation page
        if (requestCode == Constant.REQ_ORDER_EVALUTE) {
            mPresenter.getMaintainDetail(mOrderId);
        }
    }

    /**
     * Backs the retry button shown by loadDetailListFail; the VdsAgent and NBS calls around the
     * request only record the click.
     */
    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mPresenter.getMaintainDetail(mOrderId);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    /**
     * Dismisses the cached dialog and unsubscribes the view subscribed in initData, both before
     * the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (reasonDialog != null) {
            reasonDialog.dismiss();
            reasonDialog = null;
        }
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    /**
     * This and the lifecycle overrides below wrap the super call in NBS tracing hooks, with begin
     * hooks before super and end hooks after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    /**
     * Reports the stop to the NBS state monitor before the base class stops.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
