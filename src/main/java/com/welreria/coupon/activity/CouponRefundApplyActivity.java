/*
 * Coupon refund application screen: it shows the coupon described by the route extras, lets the
 * user pick one of six refund causes, and sends the order id and the chosen cause text to the
 * presenter. initBeforeViewCreated must run first, because it injects the presenter with Dagger
 * and fills the extras with ARouter before initData reads them. The last cause is the free-text
 * one: picking it enables the feedback field, and submitting then uses that field's text. The
 * presenter is subscribed in initData and unsubscribed in onDestroy.
 */
package com.welreria.coupon.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.adapter.RefundCauseAdapter;
import com.welreria.coupon.bean.bo.CouponRefundCauseItemBean;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponRefundApplyContract;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponRefundApplyActivity extends BaseAppActivity implements CouponRefundApplyContract.ICouponRefundApplyView,
        BaseQuickAdapter.OnItemChildClickListener {
    public NBSTraceUnit _nbs_trace;
    private ImmersionBar mImmersionBar;

    @Inject
    CouponRefundApplyContract.ICouponRefundApplyPresenter mCouponRefundApplyPresenter;
    // 订单编号
    String mOrderId;
    // 购物券名称
    String mCouponName;
    // 最低使用金额
    String mCouponMinUseAmount;
    /**
     * Set from the intent by the ARouter injector. Only "POINT" and "RMB" produce a price label in
     * initLayoutView.
     */
    String mCouponPriceUnit;
    /**
     * Kept as a string and parsed with BigDecimal only for point prices.
     */
    String mCouponPrice;
    /**
     * Shown with an "x" prefix, so "3" displays as "x3".
     */
    String mCouponQuantity;
    String mCouponPhoto;

    /**
     * Array order is the order of the adapter positions, so onItemChildClick and the submit
     * handler index this array directly with the clicked position. The last entry is the cause
     * whose text comes from the edit field.
     */
    private static final Integer[] REFUND_CAUSES = {
            R.string.coupon_refund_cause_1,
            R.string.coupon_refund_cause_2,
            R.string.coupon_refund_cause_3,
            R.string.coupon_refund_cause_4,
            R.string.coupon_refund_cause_5,
            R.string.coupon_refund_cause_6
    };

    // -1 means no refund cause has been selected yet
    private int mRefundCausePosition = -1;

    private FrameLayout mFlBack;
    private TextView mTvTitle;
    private TextView mTvCoupontTitle;
    private TextView mTvCouponDescription;
    private TextView mTvCouponPrice;
    private TextView mTvCouponCount;
    private RecyclerView mRvCouponRefundCause;
    private EditText mEtAdviceFeedbackContent;
    private TextView mTvWordCount;
    private Button mBtnSubmit;

    private ImageView mIvProductImg;

    /**
     * The activity owns this list and hands it to the adapter. Each selection clears and refills
     * it with six new beans.
     */
    private List<CouponRefundCauseItemBean> mRefundCauseItemBeans = new ArrayList();
    private RefundCauseAdapter mRefundCauseAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_refund_apply;
    }

    @Override
    protected void initBeforeViewCreated() {
        // The presenter has to be injected here, before initData subscribes it. The ARouter inject
        // below fills mOrderId and the other extras before initLayoutView displays them.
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
        mTvCoupontTitle = findViewById(R.id.tv_coupon_title);
        mTvCouponDescription = findViewById(R.id.tv_coupon_description);
        mTvCouponPrice = findViewById(R.id.tv_coupon_price);
        mTvCouponCount = findViewById(R.id.tv_coupon_count);
        mRvCouponRefundCause = findViewById(R.id.rv_coupon_refund_cause);
        mIvProductImg = findViewById(R.id.iv_product_img);
        mEtAdviceFeedbackContent = findViewById(R.id.et_advice_feedback_content);
        mTvWordCount = findViewById(R.id.tv_word_count);
        mBtnSubmit = findViewById(R.id.btn_submit);

        mTvTitle.setText(StringUtils.getString(R.string.coupon_affirm_order_text));
        mTvCoupontTitle.setText(mCouponName);
        mTvCouponCount.setText("x" + mCouponQuantity);
        // Integer.valueOf accepts only whole numbers, so a value such as "10.5" or a missing extra
        // throws here. "0" hides the description and "50" shows the formatted minimum-amount text.
        if (Integer.valueOf(mCouponMinUseAmount) > 0) {
            mTvCouponDescription.setText(String.format(getString(R.string.coupon_min_use_amount), mCouponMinUseAmount));
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            mTvCouponDescription.setVisibility(View.INVISIBLE);
            // Reports the visibility change to the GrowingIO agent.
            VdsAgent.onSetViewVisibility(mTvCouponDescription, View.INVISIBLE);
        }
        // A null unit throws here, and any unit other than the two cases leaves the price text as
        // the layout defines it.
        switch (mCouponPriceUnit) {
            case "POINT":
                // intValue drops the fraction, so "12.9" displays as "12" followed by the points
                // text.
                mTvCouponPrice.setText(new BigDecimal(mCouponPrice).intValue() + getString(R.string.coupon_point_text));
                break;
            case "RMB":
                mTvCouponPrice.setText(getString(R.string.coupon_rmb_text) + mCouponPrice);
                break;
            default:
                break;
        }
        GlideManager.get(mContext).setScaleType(ImageView.ScaleType.CENTER_CROP).load(mCouponPhoto).into(mIvProductImg);
    }

    @Override
    protected void initData() {
        // Views must be looked up first, because the listener and adapter setup that follows uses
        // those fields.
        initLayoutView();
        initListener();
        initRefundCauseView();
        if (null != mCouponRefundApplyPresenter) {
            mCouponRefundApplyPresenter.onSubscribe(this);
        }
    }

    /**
     * Builds one unchecked bean per entry of REFUND_CAUSES, so the list starts with six items and
     * none selected.
     */
    private void initRefundCauseView() {
        for (Integer refundCause : REFUND_CAUSES) {
            CouponRefundCauseItemBean refundCauseItemBean = new CouponRefundCauseItemBean();
            refundCauseItemBean.setCheck(false);
            refundCauseItemBean.setResId(refundCause);
            mRefundCauseItemBeans.add(refundCauseItemBean);
        }
        mRefundCauseAdapter = new RefundCauseAdapter(R.layout.coupon_item_coupon_refund_cause, mRefundCauseItemBeans);
        mRvCouponRefundCause.setAdapter(mRefundCauseAdapter);
        mRefundCauseAdapter.setOnItemChildClickListener(this);
        mEtAdviceFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character of the whole text, so "abc" puts "3" into the formatted
                // word-count string.
                String wordCount = String.format(getString(R.string.coupon_refund_words_acount), String.valueOf(s.toString().length()));
                mTvWordCount.setText(wordCount);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the submit button as selected once any cause has been chosen. The submit handler
        // still checks the selection itself.
        mBtnSubmit.setSelected(true);
        mRefundCausePosition = position;
        // Only the last cause enables the feedback field. Choosing another cause disables the
        // field but leaves any text already typed in it.
        if (position == REFUND_CAUSES.length - 1) {
            mEtAdviceFeedbackContent.setEnabled(true);
        } else {
            mEtAdviceFeedbackContent.setEnabled(false);
        }
        // Rebuilds every bean rather than toggling the old ones, so exactly one item is checked
        // afterwards. The same list instance is then passed to setNewData.
        mRefundCauseItemBeans.clear();
        for (int i = 0; i < REFUND_CAUSES.length; i++) {
            CouponRefundCauseItemBean refundCauseItemBean = new CouponRefundCauseItemBean();
            refundCauseItemBean.setResId(REFUND_CAUSES[i]);
            if (position == i) {
                refundCauseItemBean.setCheck(true);
            } else {
                refundCauseItemBean.setCheck(false);
            }
            mRefundCauseItemBeans.add(refundCauseItemBean);
        }
        mRefundCauseAdapter.setNewData(mRefundCauseItemBeans);
    }

    @Override
    protected void onDestroy() {
        if (null != mCouponRefundApplyPresenter) {
            mCouponRefundApplyPresenter.onUnSubscribe();
        }
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    private void initListener() {
        RxUtils.clicks(mFlBack, 2000, o -> finish());
        RxUtils.clicks(mBtnSubmit, 2000, o -> {
            // The cause text is chosen by selection. For the last position it is the field text,
            // for positions 0 to 4 it is the resource string, and for -1 (nothing selected) it
            // stays null.
            String refundCause = null;
            if (mRefundCausePosition == REFUND_CAUSES.length - 1) {
                refundCause = mEtAdviceFeedbackContent.getText().toString();
            } else if (mRefundCausePosition != -1) {
                refundCause = getString(REFUND_CAUSES[mRefundCausePosition]);
            }
            // An empty field with the last cause selected asks the user to type a cause. No
            // selection asks the user to pick one.
            if (TextUtils.isEmpty(refundCause)) {
                if (mRefundCausePosition == REFUND_CAUSES.length - 1) {
                    MGToast.showShortToast(Utils.getApp(), R.string.coupon_input_refund_cause);
                } else {
                    MGToast.showShortToast(Utils.getApp(), R.string.coupon_select_refund_cause);
                }
            } else {
                mCouponRefundApplyPresenter.goToApplyCouponRefund(mOrderId, refundCause);
            }

        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Starts the trace before super.onCreate, so the base activity setup is timed too. The
        // other lifecycle overrides below bracket their super calls in the same way.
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
