/*
 * Pickup-car application screen that reuses the send-car application activity and changes its
 * address label, title and address tip. It also supplies its own pricing request and
 * order-creation call, and returns false from isSendCarView. Pricing and submission both read the
 * selected address point, the order bean, the optional coupon and mSendToTime inherited from the
 * parent.
 */
package com.welreria.pickupcar.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.constant.Constant;

import java.text.ParseException;

/**
 * 提车申请
 */
public class PickUpCarGetApplyActivity extends PickUpCarSendApplyActivity {

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void initLayoutView() {
        super.initLayoutView();
        // The address label is replaced after super.initLayoutView, so the view helper must
        // already exist by then.
        pickupCarApplyActivityViewUtils.setTvAddressLabel(R.string.pickupcar_getcar_label_address);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.pickupcar_title_pickupcar_apply);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected String getTimeClickAddressTip() {
        return getString(R.string.pickupcar_tip_select_get_car_address);
    }

    /**
     * The selected address's longitude and latitude come first, followed by the order bean's lng
     * and lat. The coupon code is null when no coupon is selected. mSendToTime is parsed with
     * ORIGIN_SDF and reformatted with SEND_SDF, so a value that does not match ORIGIN_SDF throws
     * ParseException.
     */
    @Override
    protected void getPickupCarApplyPrice() throws ParseException {
        pickupCarApplyPresenter.getPickOrderPrice(String.valueOf(addressPoiItem.getLatLonPoint().getLongitude())
                , String.valueOf(addressPoiItem.getLatLonPoint().getLatitude())
                , String.valueOf(pickupcarorderbean.getLng())
                , String.valueOf(pickupcarorderbean.getLat()), pickupCarApplyActivityViewUtils.getSelectedCoupon() != null ? pickupCarApplyActivityViewUtils.getSelectedCoupon().getCouponCode() : null,Constant.SEND_SDF.format(Constant.ORIGIN_SDF.parse(mSendToTime)));
    }

    /**
     * Returns without submitting when the view helper is null. Otherwise the time is passed as the
     * raw mSendToTime string, unlike the pricing request, which reformats it.
     */
    @Override
    protected void onSubmitCreateApplyOrder(String orderPrice, String dealerPrice) {
        if(pickupCarApplyActivityViewUtils==null)
            return;
        // The fifth argument is always null here, and the customer phone and name are read from
        // the helper's text views at submit time.
        pickupCarApplyPresenter.createPickUpdOrder(String.valueOf(pickupcarorderbean.getBookingOrderId())
                , pickupcarorderbean.getDealerCode(), pickupcarorderbean.getManagerName(), pickupcarorderbean.getManagerTel(), null
                , pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().toString(), pickupCarApplyActivityViewUtils.getTvCustomerName().getText().toString()
                , pickupcarorderbean.getLicenseNo(), addressPoiItem.getPoiId(), mSendToTime
                , pickupcarorderbean.getVinNo(), orderPrice, dealerPrice, pickupcarorderbean.getHotLine()
                , pickupcarorderbean.getCompanyAddress(), pickupCarApplyActivityViewUtils.getSelectedCoupon() != null ? pickupCarApplyActivityViewUtils.getSelectedCoupon().getCouponCode() : null);
    }

    @Override
    protected boolean isSendCarView() {
        // Returns false, marking this screen as the pickup variant for the inherited code that
        // checks isSendCarView.
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, and each lifecycle override
        // below likewise reports around the superclass call.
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
