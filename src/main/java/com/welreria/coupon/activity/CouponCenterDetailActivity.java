/*
 * This activity shows the detail of a single coupon. It reads a coupon id from the launching
 * intent, asks an injected presenter to load that coupon, and renders the callback data into the
 * title, validity, price, notice HTML, header image and action button. initBeforeViewCreated
 * injects the presenter and reads the id before initData binds the views, wires the listeners,
 * subscribes this view and requests the data. The loaded data is kept in a field that the action
 * button reads to choose between a free claim through the presenter and opening the order
 * submission screen. The lifecycle overrides at the end wrap the base calls with trace hooks.
 */
package com.welreria.coupon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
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
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.vo.CouponCenterDetailViewData;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponCenterDetailContract;
import com.welreria.coupon.util.CouponMainUtils;

import java.math.BigDecimal;
import java.util.Date;

import javax.inject.Inject;

public class CouponCenterDetailActivity extends BaseAppActivity implements CouponCenterDetailContract.ICouponCenterDetailView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set by the members injector during initBeforeViewCreated; every use in initData and
     * onDestroy is guarded by a null check.
     */
    @Inject
    CouponCenterDetailContract.ICouponCenterDetailPresenter mCouponCenterDetailPresenter;

    /**
     * Read from the "coupon_id" extra; it stays null when the intent has no extras and is passed
     * unchanged to the presenter and the order screen.
     */
    private String mCouponId;
    private ImmersionBar mImmersionBar;
    private ScrollView mScrollView;
    private FrameLayout mFlBack;
    private TextView mTvTitle;
    private TextView mTvCouponTitle;
    private TextView mTvValidityStartTimeAndEndTime;
    private TextView mTvCouponPrice;
    private WebView mWebviewNoticeForUse;
    private Button mBtnGetOrBuy;
    private ImageView mIvCouponDetailHeaderImg;
    private FrameLayout mRefreshView;
    /**
     * Null until showCouponCenterDetailData runs, so the action button checks it before reading
     * prices.
     */
    private CouponCenterDetailViewData mCouponCenterDetailViewData;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_center_detail;
    }

    @Override
    protected void initBeforeViewCreated() {
        // Builds the page component on top of the shared business component so the presenter's
        // dependencies come from it; it must run before initData touches the presenter.
        DaggerCouponPageComponent.builder().couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);

        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.white);
        mImmersionBar.init();

        if (getIntent() != null && getIntent().getExtras() != null) {
            mCouponId = getIntent().getExtras().getString("coupon_id");
        }
    }

    @Override
    protected void initData() {
        initLayoutView();
        initListener();
        // Subscribe before requesting so the presenter has a view to call back with loading state
        // and data.
        if (mCouponCenterDetailPresenter != null) {
            mCouponCenterDetailPresenter.onSubscribe(this);
            mCouponCenterDetailPresenter.getCouponCenterDetailData(mCouponId);
        }
    }

    @Override
    protected void onDestroy() {

        // Unsubscribe before super.onDestroy so no presenter callback reaches views of a destroyed
        // activity.
        if (mCouponCenterDetailPresenter != null) {
            mCouponCenterDetailPresenter.onUnSubscribe();
        }

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    private void initLayoutView() {
        mFlBack = this.findViewById(R.id.fl_back);
        mTvTitle = this.findViewById(R.id.tv_title);
        mScrollView = this.findViewById(R.id.scrollview);
        mTvCouponTitle = this.findViewById(R.id.tv_coupon_title);
        mTvValidityStartTimeAndEndTime = this.findViewById(R.id.tv_validity_start_time_and_end_time);
        mTvCouponPrice = this.findViewById(R.id.tv_coupon_price);
        mWebviewNoticeForUse = this.findViewById(R.id.webview_notice_for_use);
        mBtnGetOrBuy = this.findViewById(R.id.btn_get_or_buy);
        mIvCouponDetailHeaderImg = this.findViewById(R.id.iv_coupon_detail_header_img);
        mTvTitle.setText(StringUtils.getString(R.string.coupon_coupon_detail_text));
        
        mRefreshView = this.findViewById(R.id.refresh_view);

        // 触摸网页时阻止外层ScrollView拦截事件，抬起时恢复
        mWebviewNoticeForUse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than ACTION_UP keeps the ScrollView from stealing the gesture,
                // and returning false still lets the WebView handle the event and scroll its own
                // content.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    private void initListener() {
        RxUtils.clicks(mFlBack, 2000, (object) -> {

            finish();
        });

        RxUtils.clicks(mBtnGetOrBuy, 2000, (object) -> {
            // Data not loaded yet: show a toast and do nothing else.
            if (mCouponCenterDetailViewData == null) {
                MGToast.showShortToast(Utils.getApp(), getString(R.string.coupon_coupon_detail_data_empty_text));
                return;
            }

            // An empty price counts as zero; compareTo ignores scale, so "0.00" takes the
            // free-claim branch while "9.9" opens the order screen with the same coupon_id extra.
            BigDecimal sellingPrice = TextUtils.isEmpty(mCouponCenterDetailViewData.getSellingPrice()) ? BigDecimal.ZERO : new BigDecimal(mCouponCenterDetailViewData.getSellingPrice());
            // 免费领取
            if (sellingPrice.compareTo(new BigDecimal(0)) <= 0) {
                mCouponCenterDetailPresenter.goTofreeGetCoupon(mCouponId);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("coupon_id", mCouponId);
                ActivityUtils.startActivity(bundle, CouponSubmitOrderActivity.class);

            }
        });
    }

    /**
     * Sets the button's label and enabled state in priority order: not yet on sale, then sold out,
     * then paid versus free.
     */
    private void switchBotomBtnText(CouponCenterDetailViewData couponCenterDetailViewData) {
        // sellingFrom is parsed as epoch milliseconds and compared with the current time; a start
        // later than now shows the waiting text and disables the button, while an empty value
        // skips this check.
        if (!TextUtils.isEmpty(couponCenterDetailViewData.getSellingFrom()) && Long.parseLong(couponCenterDetailViewData.getSellingFrom()) > new Date().getTime()) {
            mBtnGetOrBuy.setText(StringUtils.getString(R.string.coupon_await_rob));
            mBtnGetOrBuy.setEnabled(false);
        } else {
            // 优惠券余额 不大于0，抢完
            if (couponCenterDetailViewData.getCouponBalance() <= 0) {
                mBtnGetOrBuy.setEnabled(false);
                mBtnGetOrBuy.setText(StringUtils.getString(R.string.coupon_coupon_rob_complete));
            } else {
                mBtnGetOrBuy.setEnabled(true);
                BigDecimal sellingPrice = TextUtils.isEmpty(couponCenterDetailViewData.getSellingPrice()) ? BigDecimal.ZERO : new BigDecimal(couponCenterDetailViewData.getSellingPrice());
                // 积分 / 现金 购买
                if (sellingPrice.compareTo(new BigDecimal(0)) > 0) {

                    // The unit is compared ignoring case here; a unit that is neither RMB nor
                    // POINT leaves the button text as it was before.
                    String sellingPriceUnit = couponCenterDetailViewData.getSellingPriceUnit();
                    // 现金
                    if ("RMB".equalsIgnoreCase(sellingPriceUnit)) {
                        mBtnGetOrBuy.setText(StringUtils.getString(R.string.coupon_purchase_now));

                    } else if ("POINT".equalsIgnoreCase(sellingPriceUnit)) {
                        mBtnGetOrBuy.setText(StringUtils.getString(R.string.coupon_immediately_conversion));
                    }
                } else {
                    // 立即领取
                    mBtnGetOrBuy.setText(StringUtils.getString(R.string.coupon_immediately_get_text));
                }
            }
        }
    }

    @Override
    public void showCouponCenterDetailData(CouponCenterDetailViewData couponCenterDetailViewData) {

        mCouponCenterDetailViewData = couponCenterDetailViewData;

        mTvCouponTitle.setText(couponCenterDetailViewData.getCouponName());

        // 按照固定时间段：有效日期 (有效期开始时间-有效期结束时间)
        if (couponCenterDetailViewData.getValidFrom() != 0 && couponCenterDetailViewData.getValidTo() != 0) {
            // A range is shown only when both timestamps are non-zero; if either is zero the text
            // falls back to the number of valid days.
            mTvValidityStartTimeAndEndTime.setText((CouponMainUtils.timestampToDate(couponCenterDetailViewData.getValidFrom()) + "-" + CouponMainUtils.timestampToDate(couponCenterDetailViewData.getValidTo())));
        } else {
            // 按照领取后天数：有效期（N天）
            mTvValidityStartTimeAndEndTime.setText(String.format(getString(R.string.coupon_validity_text), couponCenterDetailViewData.getValidDays()));
        }

        // The description is rendered as HTML with no base URL and UTF-8 encoding.
        mWebviewNoticeForUse.loadDataWithBaseURL(null, couponCenterDetailViewData.getDescription(), "text/html", "UTF-8", null);
        VdsAgent.loadDataWithBaseURL(mWebviewNoticeForUse, null, couponCenterDetailViewData.getDescription(), "text/html", "UTF-8", null);

        // The header image is center-cropped to fill its view.
        GlideManager.get(mContext).setScaleType(ImageView.ScaleType.CENTER_CROP).load(couponCenterDetailViewData.getCouponPhoto()).into(mIvCouponDetailHeaderImg);

        // 金额/点数
        showPriceOrPoint(couponCenterDetailViewData);

        // 底部Button按钮文本
        switchBotomBtnText(couponCenterDetailViewData);

    }

    /**
     * Fills the price view according to coupon type, using a normalized price string.
     */
    private void showPriceOrPoint(CouponCenterDetailViewData couponCenterDetailViewData) {
        // Stays "0" when the price is empty or numerically zero.
        String sellingPriceText = "0";
        if (!TextUtils.isEmpty(couponCenterDetailViewData.getSellingPrice())) {
            BigDecimal sellingPriceBigDecimal = new BigDecimal(String.valueOf(couponCenterDetailViewData.getSellingPrice()));

            if (sellingPriceBigDecimal.compareTo(new BigDecimal(0)) != 0) {
                // Drops trailing zeros without scientific notation, so "12.50" becomes "12.5" and
                // "100.00" becomes "100".
                sellingPriceText = sellingPriceBigDecimal.stripTrailingZeros().toPlainString();
            }
        }
        switch (couponCenterDetailViewData.getCouponType()) {
            // 兑换
            case "EXCHANGE":
                // Here the unit must match exactly, and any other unit leaves the price text
                // unchanged.
                if ("RMB".equals(couponCenterDetailViewData.getSellingPriceUnit())) {
                    mTvCouponPrice.setText("¥" + sellingPriceText);
                } else if ("POINT".equals(couponCenterDetailViewData.getSellingPriceUnit())) {
                    mTvCouponPrice.setText(sellingPriceText + StringUtils.getString(R.string.coupon_point_text));
                }

                break;
            // 现金
            case "CASH":
                if ("RMB".equals(couponCenterDetailViewData.getSellingPriceUnit())) {
                    mTvCouponPrice.setText("¥" + sellingPriceText);
                } else if ("POINT".equals(couponCenterDetailViewData.getSellingPriceUnit())) {
                    mTvCouponPrice.setText(sellingPriceText + StringUtils.getString(R.string.coupon_point_text));
                }
                break;
            // 打折
            case "DISCOUNT":
                // Discount coupons show the discount rate with its suffix, not the selling price.
                mTvCouponPrice.setText(couponCenterDetailViewData.getDiscountRate() + StringUtils.getString(R.string.coupon_discount_text));
                break;

            // 第三方券
            case "THIRD":
                // Third-party coupons force the price view visible and always show it in yuan.
                mTvCouponPrice.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvCouponPrice, View.VISIBLE);
                mTvCouponPrice.setText("¥" + sellingPriceText);
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is inside the trace.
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
        // Start and stop are reported to the application state monitor before the base call.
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
