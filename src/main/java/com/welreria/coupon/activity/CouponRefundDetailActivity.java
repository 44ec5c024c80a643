/*
 * Coupon refund detail screen. ARouter supplies the refund number, and the injected presenter is
 * subscribed and asked for the detail data in initData. The result comes back through
 * showCouponRefundDetailData, which fills the order number, status, remark, coupon summary and
 * refund amounts. The retry listener repeats the same request, and onDestroy unsubscribes the
 * presenter.
 */
package com.welreria.coupon.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.vo.CouponRefundDetailViewData;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponRefundDetailContarct;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * 购物券退款详情页
 */
public class CouponRefundDetailActivity extends BaseAppActivity implements CouponRefundDetailContarct.ICouponRefundDetailView {

    public NBSTraceUnit _nbs_trace;
    private ImmersionBar mImmersionBar;

    @Inject
    CouponRefundDetailContarct.ICouponRefundDetailPresenter mCouponRefundDetailPresenter;

    /**
     * Filled from the "refundNo" extra. It is the only input to both the first request and the
     * retry.
     */
    String mRefundOrderNum;

    private FrameLayout mFlBack;
    private TextView mTvTitle;
    private TextView mTvRefundOrderNum;
    private TextView mTvRefundStatus;
    private TextView mTvQuestionDescirption;
    private TextView mTvRefundTotalPrice;
    private TextView mTvCoupontTitle;
    private TextView mTvCouponDescription;
    private TextView mTvCouponPrice;
    private TextView mTvCouponCount;

    private ImageView mIvProductImg;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_refund_detail;
    }

    @Override
    protected void initBeforeViewCreated() {
        // Dagger injection has to precede initData, which uses the presenter. ARouter fills
        // mRefundOrderNum before it is requested.
        DaggerCouponPageComponent.builder()
                .couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.white);
        mImmersionBar.init();
        ARouter.getInstance().inject(this);
    }

    private void initLayoutView() {
        mFlBack = findViewById(R.id.fl_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRefundOrderNum = findViewById(R.id.tv_refund_order_num);
        mTvRefundStatus = findViewById(R.id.tv_refund_status);
        mTvQuestionDescirption = findViewById(R.id.tv_question_description);
        mTvRefundTotalPrice = findViewById(R.id.tv_refund_total_price);
        mTvCoupontTitle = findViewById(R.id.tv_coupon_title);
        mTvCouponDescription = findViewById(R.id.tv_coupon_description);
        mTvCouponPrice = findViewById(R.id.tv_coupon_price);
        mTvCouponCount = findViewById(R.id.tv_coupon_count);
        mIvProductImg = findViewById(R.id.iv_product_img);
        mTvTitle.setText(getString(R.string.coupon_refund_order_detail_text));
    }

    @Override
    protected void initData() {
        initLayoutView();
        initListener();
        // Subscribes before requesting, so the view is attached when the result is delivered.
        // Without an injected presenter no request is made.
        if (null != mCouponRefundDetailPresenter) {
            mCouponRefundDetailPresenter.onSubscribe(this);
            mCouponRefundDetailPresenter.getCouponRefundDetailData(mRefundOrderNum);
        }
    }

    private void initListener() {
        RxUtils.clicks(mFlBack, 1000, o -> this.finish());
    }

    @Override
    protected void onDestroy() {
        if (null != mCouponRefundDetailPresenter) {
            mCouponRefundDetailPresenter.onUnSubscribe();
        }
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showCouponRefundDetailData(CouponRefundDetailViewData couponRefundDetailViewData) {
        // A null result returns early and leaves every view as it was.
        if (null == couponRefundDetailViewData) {
            return;
        }
        mTvRefundOrderNum.setText(couponRefundDetailViewData.getRefundNo());
        // Only status "2" shows the success text. Any other status clears the label.
        mTvRefundStatus.setText("2".equals(couponRefundDetailViewData.getStatus()) ? getString(R.string.coupon_refund_status_success) : "");
        mTvQuestionDescirption.setText(couponRefundDetailViewData.getRefundRemark());
        mTvCoupontTitle.setText(couponRefundDetailViewData.getCouponName());
        mTvCouponCount.setText("x" + couponRefundDetailViewData.getCouponQuantity());
        if (couponRefundDetailViewData.getMinUseAmount() > 0) {
            // Made visible explicitly, because an earlier call, for example before a retry, may
            // have hidden the description.
            mTvCouponDescription.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvCouponDescription, View.VISIBLE);
            mTvCouponDescription.setText(String.format(getString(R.string.coupon_min_use_amount), String.valueOf(couponRefundDetailViewData.getMinUseAmount())));
        } else {
            mTvCouponDescription.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mTvCouponDescription, View.INVISIBLE);
        }
        // Builds the BigDecimal from the value's string form, so it holds the printed value rather
        // than a binary expansion. Zero is mapped straight to "0". Otherwise trailing zeros are
        // stripped and toPlainString avoids exponent form: 12.50 gives "12.5" and 100.0 gives
        // "100" instead of "1E+2".
        BigDecimal originRefundPrice = new BigDecimal(String.valueOf(couponRefundDetailViewData.getRefundPrice()));
        String refundPrice = originRefundPrice.compareTo(new BigDecimal(0)) == 0 ? "0" : originRefundPrice.stripTrailingZeros().toPlainString();
        // Both the coupon price label and the total label show the refund amount. A null unit
        // throws, and any other unit leaves both labels unset.
        switch (couponRefundDetailViewData.getCouponPriceUnit()) {
            case "POINT":
                mTvCouponPrice.setText(refundPrice + getString(R.string.coupon_point_text));
                mTvRefundTotalPrice.setText(refundPrice + getString(R.string.coupon_point_text));
                break;
            case "RMB":
                mTvCouponPrice.setText(getString(R.string.coupon_rmb_text) + refundPrice);
                mTvRefundTotalPrice.setText(getString(R.string.coupon_rmb_text) + refundPrice);
                break;
            default:
                break;
        }
        GlideManager.get(mContext).setScaleType(ImageView.ScaleType.CENTER_CROP).load(couponRefundDetailViewData.getCouponPhoto()).into(mIvProductImg);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Reloads the detail with the same refund number when the base activity's retry view is
        // tapped.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mCouponRefundDetailPresenter.getCouponRefundDetailData(mRefundOrderNum);
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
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
