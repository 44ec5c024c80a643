/*
 * Shows one coupon order: the order id is read from the launching intent, the injected presenter
 * is asked for its details, and the page is filled when the data arrives through
 * showCouponCenterDetailViewData. The order status then sets the action button's label, and the
 * click handler branches on that label to open the refund form, confirm a cancellation or open the
 * refund record. Tapping the coupon code opens CouponQRCodeActivity. The lifecycle overrides at
 * the end only wrap the framework calls with tracing-agent hooks.
 */
package com.welreria.coupon.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.vo.CouponOrderDetailViewData;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.dialog.CouponCancleTipDialog;
import com.welreria.coupon.mvp.CouponOrderDetailContract;
import com.welreria.coupon.util.CouponMainUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * Description: 优惠券订单详情
 */
public class CouponOrderDetailActivity extends BaseAppActivity implements CouponOrderDetailContract.ICouponOrderDetailView {

    /**
     * Trace unit for the tracing agent; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by DaggerCouponPageComponent in initBeforeViewCreated; package-private so
     * CouponOrderDetailActivity_MembersInjector can assign it directly.
     */
    @Inject
    CouponOrderDetailContract.ICouponOrderDetailPresenter mCouponOrderDetailPresenter;
    private ImmersionBar mImmersionBar;
    private FrameLayout mFlBack;
    private TextView mTvTitle;
    /**
     * Order id from the "uoId" extra; stays null when the intent has no extras, and is passed to
     * the presenter as is.
     */
    private String mOrderId;
    /**
     * 优惠券订单详情ViewData
     */
    private CouponOrderDetailViewData mCouponCenterDetailViewData;
    private TextView mTvCouponPayStatus;
    private ImageView mIvCouponProductImg;
    private TextView mTvCouponTitle;
    private TextView mTvCouponDescription;
    private TextView mTvCouponPrice;
    private TextView mTvCouponCount;
    private TextView mTvCouponOrderNum;
    private TextView mTvCreateOrderStartTimeAndEndTime;
    private TextView mTvCouponTotalPrice;
    private TextView mTvCouponCode;
    private ImageView mIvCouponCodeImg;
    private Button mBtnCouponAction;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_order_detail;
    }

    @Override
    protected void initBeforeViewCreated() {
        // Builds the page component on top of the shared business component and injects this
        // activity, which fills mCouponOrderDetailPresenter.
        DaggerCouponPageComponent.builder()
                .couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        // The status bar is tinted white; this same ImmersionBar instance is released in
        // onDestroy.
        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.white);
        mImmersionBar.init();
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            mOrderId = this.getIntent().getExtras().getString("uoId");
        }
    }

    @Override
    protected void initData() {
        initLayoutView();
        initListener();
        // The view is subscribed before the detail request is made; with no presenter nothing is
        // loaded and the page keeps its layout defaults.
        if (mCouponOrderDetailPresenter != null) {
            mCouponOrderDetailPresenter.onSubscribe(CouponOrderDetailActivity.this);
            mCouponOrderDetailPresenter.getCouponOrderDetail(mOrderId);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with onSubscribe in initData, and runs before the base teardown.
        if (null != mCouponOrderDetailPresenter) {
            mCouponOrderDetailPresenter.onUnSubscribe();
        }
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    private void initLayoutView() {
        mFlBack = findViewById(R.id.fl_back);
        this.mTvTitle = findViewById(R.id.tv_title);
        this.mTvCouponPayStatus = findViewById(R.id.tv_coupon_pay_status);
        this.mIvCouponProductImg = findViewById(R.id.iv_coupon_product_img);
        this.mTvCouponTitle = findViewById(R.id.tv_coupon_title);
        this.mTvCouponDescription = findViewById(R.id.tv_coupon_description);
        this.mTvCouponPrice = findViewById(R.id.tv_coupon_price);
        this.mTvCouponCount = findViewById(R.id.tv_coupon_count);
        this.mTvCouponOrderNum = findViewById(R.id.tv_coupon_order_num);
        this.mTvCreateOrderStartTimeAndEndTime = findViewById(R.id.tv_create_order_start_time_and_end_time);
        this.mTvCouponTotalPrice = findViewById(R.id.tv_coupon_total_price);
        this.mTvCouponCode = findViewById(R.id.tv_coupon_code);
        this.mIvCouponCodeImg = findViewById(R.id.iv_coupon_code_img);
        this.mBtnCouponAction = findViewById(R.id.btn_coupon_action);

        // The title is the only text set here; every order field waits for
        // showCouponCenterDetailViewData.
        this.mTvTitle.setText(StringUtils.getString(R.string.coupon_order_detail_text));
    }


    private void initListener() {
        // The back area finishes the activity.
        RxUtils.clicks(mFlBack, 2000, unit -> CouponOrderDetailActivity.this.finish());
        RxUtils.clicks(mBtnCouponAction, 2000, unit -> {
            if (mCouponCenterDetailViewData == null) {
                return;
            }
            // The action is chosen by comparing the button's current label with string resources,
            // so the labels set in switchBtnCouponActionText act as the state; a label with no
            // branch below, such as the refunding text, makes the tap do nothing.
            String couponActionStatus = mBtnCouponAction.getText().toString();
            if (CouponOrderDetailActivity.this.getString(R.string.coupon_apply_refund_text).equals(couponActionStatus)) {
                // The refund form takes every value as a string, so the numeric minimum amount and
                // quantity go through String.valueOf.
                Bundle bundle = new Bundle();
                bundle.putString("order_id", mCouponCenterDetailViewData.getOrderNo());
                bundle.putString("coupon_name", mCouponCenterDetailViewData.getCouponName());
                bundle.putString("min_use_amount", String.valueOf(mCouponCenterDetailViewData.getMinUseAmount()));
                bundle.putString("coupon_price_unit", mCouponCenterDetailViewData.getCouponPriceUnit());
                bundle.putString("coupon_price", mCouponCenterDetailViewData.getCouponPrice());
                bundle.putString("coupon_quantity", String.valueOf(mCouponCenterDetailViewData.getCouponQuantity()));
                bundle.putString("coupon_photo", mCouponCenterDetailViewData.getCouponPhoto());
                RouterManager.getInstance().navigation("/RCouponCenter/showCouponRefundApplyPage", bundle);
            } else if (CouponOrderDetailActivity.this.getString(R.string.coupon_cancel_order_text).equals(couponActionStatus)) {
                // Cancelling asks first: outside taps do not dismiss the dialog, and only its
                // click listener sends the cancel request with the order number and an empty
                // second argument.
                CouponCancleTipDialog couponCancleTipDialog = new CouponCancleTipDialog(CouponOrderDetailActivity.this);
                couponCancleTipDialog.setCanceledOnTouchOutside(false);
                couponCancleTipDialog.setOnClickListener(v -> {
                    mCouponOrderDetailPresenter.cancelCouponOrder(mCouponCenterDetailViewData.getOrderNo(), "");
                });
                couponCancleTipDialog.show();
            } else if (CouponOrderDetailActivity.this.getString(R.string.coupon_refunded_finish_text).equals(couponActionStatus)) {
                // A finished refund opens its record by refund number, not by order number.
                Bundle bundle = new Bundle();
                bundle.putString("refundNo", mCouponCenterDetailViewData.getRefundNo());
                RouterManager.getInstance().navigation("/RCouponCenter/showCouponOrderRefundDetailPage", bundle);
            }
        });
        RxUtils.clicks(mTvCouponCode, 2000, unit -> {
            if (mCouponCenterDetailViewData == null) {
                return;
            }
            // Passes the code under "coupon_code", the key CouponQRCodeActivity reads to draw the
            // QR image.
            Bundle bundle = new Bundle();
            bundle.putString("coupon_code", mCouponCenterDetailViewData.getCouponInfoCode());
            ActivityUtils.startActivity(bundle, CouponQRCodeActivity.class);
        });
    }

    /**
     * Contract view callback that fills the page; a null argument leaves both the page and the
     * cached data untouched, so it cannot wipe an order already shown.
     */
    @Override
    public void showCouponCenterDetailViewData(CouponOrderDetailViewData couponCenterDetailViewData) {
        if (couponCenterDetailViewData == null) {
            return;
        }
        this.mCouponCenterDetailViewData = couponCenterDetailViewData;
        // The button is made visible on every call before switchBtnCouponActionText, because
        // several statuses hide it and none of the other branches show it again.
        mBtnCouponAction.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBtnCouponAction, View.VISIBLE);
        mTvCouponTitle.setText(couponCenterDetailViewData.getCouponName());
        mTvCouponCount.setText("x" + couponCenterDetailViewData.getCouponQuantity());
        mTvCouponOrderNum.setText(couponCenterDetailViewData.getBusinessNo());
        mTvCreateOrderStartTimeAndEndTime.setText(CouponMainUtils.timestampToDate(couponCenterDetailViewData.getOrderDate()));
        mTvCouponCode.setText(couponCenterDetailViewData.getCouponInfoCode());
        // The minimum-use line appears only for a positive amount; INVISIBLE rather than GONE
        // keeps its space, so the layout does not shift.
        if (couponCenterDetailViewData.getMinUseAmount() > 0) {
            mTvCouponDescription.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvCouponDescription, View.VISIBLE);
            // The amount fills the placeholder of coupon_min_use_amount through String.format with
            // the default locale.
            mTvCouponDescription.setText(String.format(getString(R.string.coupon_min_use_amount), String.valueOf(couponCenterDetailViewData.getMinUseAmount())));
        } else {
            mTvCouponDescription.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mTvCouponDescription, View.INVISIBLE);
        }
        GlideManager.get(mContext)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .load(couponCenterDetailViewData.getCouponPhoto())
                .into(mIvCouponProductImg);
        // Both texts start as "0" and keep it when the price equals zero by value; compareTo
        // ignores scale, so "0.00" also counts as zero.
        String couponPrice = "0";
        String couponTotalPrice = "0";
        // The price must be a plain decimal string; a null price becomes "null" here and the
        // BigDecimal constructor throws NumberFormatException.
        BigDecimal couponPriceBigDecimal = new BigDecimal(String.valueOf(couponCenterDetailViewData.getCouponPrice()));
        if (couponPriceBigDecimal.compareTo(new BigDecimal(0)) != 0) {
            // stripTrailingZeros with toPlainString drops trailing zeros without scientific
            // notation: "10.00" shows as "10" (stripTrailingZeros alone gives 1E+1), and with
            // quantity 3 the total 30.00 shows as "30"; "12.50" with quantity 2 shows "12.5" and
            // "25".
            couponPrice = couponPriceBigDecimal.stripTrailingZeros().toPlainString();
            couponTotalPrice = couponPriceBigDecimal.multiply(new BigDecimal(couponCenterDetailViewData.getCouponQuantity())).stripTrailingZeros().toPlainString();
        }
        // The unit decides where the symbol goes: RMB text before the number, point text after it.
        // Any other unit leaves both price views as they were, and a null unit throws in the
        // string switch.
        switch (couponCenterDetailViewData.getCouponPriceUnit()) {
            case "RMB":
                mTvCouponPrice.setText(getString(R.string.coupon_rmb_text) + couponPrice);
                mTvCouponTotalPrice.setText(getString(R.string.coupon_rmb_text) + couponTotalPrice);
                break;
            case "POINT":
                mTvCouponPrice.setText(couponPrice + getString(R.string.coupon_point_text));
                mTvCouponTotalPrice.setText(couponTotalPrice + getString(R.string.coupon_point_text));
                break;
            default:
                break;
        }

        // Status handling comes last, so it works on the freshly cached data after the button was
        // made visible.
        switchBtnCouponActionText(couponCenterDetailViewData);

    }

    /**
     * 根据不同订单状态，设置按钮显示的信息以及状态
     *
     * @param couponCenterDetailViewData
     */
    private void switchBtnCouponActionText(CouponOrderDetailViewData couponCenterDetailViewData) {
        // An unknown status changes neither label, which then keeps its layout text or the text
        // from an earlier call; as with the unit switch, a null status throws.
        String payStatus = couponCenterDetailViewData.getStatus();
        switch (payStatus) {
            // Statuses "0" and "1" both show the waiting-for-payment label with the cancel-order
            // action.
            case "0":
                mTvCouponPayStatus.setText(getString(R.string.coupon_wait_pay_text));
                mBtnCouponAction.setText(getString(R.string.coupon_cancel_order_text));
                break;
            case "1":
                mTvCouponPayStatus.setText(getString(R.string.coupon_wait_pay_text));
                mBtnCouponAction.setText(getString(R.string.coupon_cancel_order_text));
                break;
            // Statuses 2, 3 and 4 share the successful-transaction label; the use status then
            // decides whether a refund is offered.
            case "2":
            case "3":
            case "4":
                mTvCouponPayStatus.setText(getString(R.string.coupon_successful_transaction_text));
                switch (couponCenterDetailViewData.getUseStatus()) {
                    case "0":
                        // Only this branch calls setEnabled(true); the refund action is shown only
                        // when isRefundable() is true, otherwise the button is hidden with its
                        // refund label.
                        mBtnCouponAction.setEnabled(true);
                        mBtnCouponAction.setText(getString(R.string.coupon_apply_refund_text));
                        if (!couponCenterDetailViewData.isRefundable()) {
                            mBtnCouponAction.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(mBtnCouponAction, View.INVISIBLE);
                        } else {
                            mBtnCouponAction.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mBtnCouponAction, View.VISIBLE);
                        }
                        break;
                    // Use statuses 2 and 3 hide the action; any other use status keeps whatever
                    // label the button already had.
                    case "2":
                        mBtnCouponAction.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(mBtnCouponAction, View.INVISIBLE);
                        break;
                    case "3":
                        mBtnCouponAction.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(mBtnCouponAction, View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            // The refunding label has no branch in the click handler, so the visible button does
            // nothing when tapped.
            case "7":
                mTvCouponPayStatus.setText(getString(R.string.coupon_successful_transaction_text));
                mBtnCouponAction.setText(getString(R.string.coupon_refunding_text));
                break;
            // This is the label the click handler turns into opening the refund record by
            // refundNo.
            case "8":
                mTvCouponPayStatus.setText(getString(R.string.coupon_successful_transaction_text));
                mBtnCouponAction.setText(getString(R.string.coupon_refunded_finish_text));
                break;
            // A closed transaction shows no action at all.
            case "6":
                mTvCouponPayStatus.setText(getString(R.string.coupon_transaction_close_text));
                mBtnCouponAction.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mBtnCouponAction, View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The trace starts before super.onCreate and the end mark follows it, so the measurement
        // covers the base class's onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the agent, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the super call, so the agent times the framework's own work;
        // onResume does the same.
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
        // onStart and onStop report to the application state monitor before their super calls.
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
