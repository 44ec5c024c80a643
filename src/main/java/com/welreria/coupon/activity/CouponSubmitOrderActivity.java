/*
 * Shows an order confirmation page for a coupon and hands the created order to a payment module.
 * The presenter is injected and the coupon id is read from the launching intent before views
 * exist. initData then binds the views, subscribes the presenter and requests the coupon's
 * details, which come back through showCouponSubmitOrderData and are cached. Submit sends the
 * cached price to the presenter, whose submitOrderResult callback opens payment selection with a
 * Bundle built from the order. Payment callbacks then close this page, or close it and open the
 * order list.
 */
package com.welreria.coupon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.bo.CouponCreateOrderResponseBean;
import com.welreria.coupon.bean.vo.CouponCenterDetailViewData;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponSubmitOrderContract;
import com.welreria.coupon.util.CouponMainUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.inject.Inject;

/**
 * 提交订单
 *
 */
public class CouponSubmitOrderActivity extends BaseAppActivity implements CouponSubmitOrderContract.ICouponSubmitOrderView {

    public NBSTraceUnit _nbs_trace;

    private FrameLayout mFlBack;
    private TextView mTvTitle;
    private TextView mTvProductTitle;
    private TextView mTvValidityDate;
    private TextView mTvPrice;
    private TextView mEtCouponCount;
    private TextView mTvTotalPrice;
    private ImageView mIvProductImg;
    private Button mBtnSubmitOrder;

    /**
     * Filled during initBeforeViewCreated; every use below checks it for null, so the page still
     * opens without it.
     */
    @Inject
    CouponSubmitOrderContract.ICouponSubmitOrderPresenter mCouponSubmitOrderPresenter;

    private ImmersionBar mImmersionBar;

    /**
     * Looked up through RouterManager on the first payment attempt and kept for later attempts.
     */
    private IOrderService iOrderService;

    /**
     * Looked up lazily like iOrderService; payment only starts when this lookup returns a service.
     */
    private SaicPayService saicPayProvider;

    /**
     * Comes from the intent extra "coupon_id" and stays null when the activity starts without
     * extras; it is passed as is to both presenter calls.
     */
    private String mCouponId;

    /**
     * Set only by showCouponSubmitOrderData. Until the details arrive, submit taps do nothing, and
     * startSelectPayWay reads its price unit from here.
     */
    private CouponCenterDetailViewData mCouponCenterDetailViewData;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_submit_order;
    }

    @Override
    protected void initBeforeViewCreated() {
        // Injection has to happen before initData, which subscribes the presenter right after
        // binding views.
        DaggerCouponPageComponent.builder().couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.white);
        mImmersionBar.init();

        if (getIntent() != null && getIntent().getExtras() != null) {
            mCouponId = getIntent().getExtras().getString("coupon_id");
        }
    }

    private void initLayoutView() {
        mFlBack = findViewById(R.id.fl_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvProductTitle = findViewById(R.id.tv_product_title);
        mTvValidityDate = findViewById(R.id.tv_validity_date);
        mTvPrice = findViewById(R.id.tv_price);
        mEtCouponCount = findViewById(R.id.et_coupon_count);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mIvProductImg = findViewById(R.id.iv_product_img);
        mBtnSubmitOrder = findViewById(R.id.btn_submit_order);

        // Only the title is set here; the other views are filled later by
        // showCouponSubmitOrderData.
        mTvTitle.setText(StringUtils.getString(R.string.coupon_affirm_order_text));
    }

    @Override
    protected void initData() {
        initLayoutView();
        initListener();

        // The view is subscribed before the data request so the presenter already holds this view
        // when the details come back.
        if (mCouponSubmitOrderPresenter != null) {
            mCouponSubmitOrderPresenter.onSubscribe(this);
            mCouponSubmitOrderPresenter.getCouponSubmitOrderData(mCouponId);
        }
    }

    private void initListener() {
        RxUtils.clicks(mFlBack, 1000, o -> finish());
        // Submit passes the cached selling price and unit, the coupon id and a fixed "1"; no
        // request is made while the presenter or the loaded details are missing.
        RxUtils.clicks(mBtnSubmitOrder, 2000, o -> {
            if (mCouponSubmitOrderPresenter != null) {
                if (mCouponCenterDetailViewData != null) {
                    String sellingPrice = mCouponCenterDetailViewData.getSellingPrice();
                    String sellingPriceUnit = mCouponCenterDetailViewData.getSellingPriceUnit();
                    mCouponSubmitOrderPresenter.couponCreateOrder(sellingPrice, sellingPriceUnit, mCouponId, "1");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before super.onDestroy so it stops reaching this view once
        // the page is closing.
        if (mCouponSubmitOrderPresenter != null) {
            mCouponSubmitOrderPresenter.onUnSubscribe();
        }

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showCouponSubmitOrderData(CouponCenterDetailViewData couponSubmitOrderDataBean) {
        mCouponCenterDetailViewData = couponSubmitOrderDataBean;
        mTvProductTitle.setText(couponSubmitOrderDataBean.getCouponName());
        // A positive validDays shows a relative period, for example 30 formatted into
        // coupon_validity_text. Zero or less shows the date prefix followed by
        // "<validFrom>-<validTo>", each converted by timestampToDate.
        if (couponSubmitOrderDataBean.getValidDays() > 0) {
            mTvValidityDate.setText(String.format(getString(R.string.coupon_validity_text), couponSubmitOrderDataBean.getValidDays()));
        } else {
            StringBuilder sb = new StringBuilder().append(getString(R.string.coupon_validity_date_text));
            sb.append(CouponMainUtils.timestampToDate(couponSubmitOrderDataBean.getValidFrom()));
            sb.append("-");
            sb.append(CouponMainUtils.timestampToDate(couponSubmitOrderDataBean.getValidTo()));
            mTvValidityDate.setText(sb.toString());
        }

        // Only the units RMB and POINT set the price views; any other unit leaves both unchanged.
        // For RMB, the raw price string follows the currency prefix, and the unit price and the
        // total show the same text.
        if ("RMB".equals(couponSubmitOrderDataBean.getSellingPriceUnit())) {
            StringBuilder sb = new StringBuilder().append(getString(R.string.coupon_rmb_text));
            sb.append(couponSubmitOrderDataBean.getSellingPrice());
            mTvPrice.setText(sb.toString());
            mTvTotalPrice.setText(sb.toString());
        } else if ("POINT".equals(couponSubmitOrderDataBean.getSellingPriceUnit())) {
            // Points show as whole numbers: intValue drops the fraction, so "100.00" shows 100 and
            // "99.9" shows 99, followed by coupon_point_text.
            mTvPrice.setText(new BigDecimal(couponSubmitOrderDataBean.getSellingPrice()).intValue() + getString(R.string.coupon_point_text));
            mTvTotalPrice.setText(new BigDecimal(couponSubmitOrderDataBean.getSellingPrice()).intValue() + getString(R.string.coupon_point_text));
        }

        // The same placeholder image is used while loading and on error, and it is cropped to fill
        // the view.
        GlideManager.get(mContext)
                .placeholder(R.drawable.coupon_default_placeholder_img)
                .error(R.drawable.coupon_default_placeholder_img)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .load(couponSubmitOrderDataBean.getCouponPhoto())
                .into(mIvProductImg);
    }

    @Override
    public void submitOrderResult(CouponCreateOrderResponseBean.DataBean dataBean) {
        // The presenter reports the created order here, and payment selection starts at once.
        startSelectPayWay(dataBean);
    }

    /**
     * 去选择支付方式  调用支付子模块
     */
    public void startSelectPayWay(CouponCreateOrderResponseBean.DataBean dataBean) {

        if (iOrderService == null) {
            iOrderService = RouterManager.getInstance().getService(IOrderService.class);
        }

        if (saicPayProvider == null) {
            saicPayProvider = RouterManager.getInstance().getService(SaicPayService.class);
        }

        // Without a pay service nothing happens, and the page stays open.
        if (saicPayProvider != null) {
            SaicPayService.RouterExtras routerExtras = saicPayProvider.getRouterExtras();

            // The amount sent to payment depends on the cached unit. RMB formats the order price
            // to two decimals, so 12.5 becomes "12.50". POINT sends "0.00", and any other unit
            // sends an empty string.
            String sellingPriceUnit = mCouponCenterDetailViewData.getSellingPriceUnit();
            String price = "";
            switch (sellingPriceUnit) {
                case "RMB":
                    price = new DecimalFormat("0.00").format(dataBean.getOrderPrice());
                    break;
                case "POINT":
                    price = "0.00";
                    break;
                default:
                    price = "";
                    break;
            }

            Bundle bundle = new Bundle();
            // The key names come from the pay service, and without them the bundle is sent empty.
            // When the order has no business type number, a fixed default code is sent instead.
            if (routerExtras != null) {
                //商品总价
                bundle.putString(routerExtras.getPriceKey(), price);
                //支付单号
                bundle.putString(routerExtras.getPayIdKey(), dataBean.getPayNo());
                //订单号
                bundle.putString(routerExtras.getOrderIdKey(), dataBean.getOrderNo());
                //支付类型
                bundle.putString(routerExtras.getMallTypeKey(), TextUtils.isEmpty(dataBean.getBusinessTypeNo()) ? "300500" : dataBean.getBusinessTypeNo());
            }
            // These callbacks decide where the user lands after payment; their boolean results go
            // back to the pay module.
            saicPayProvider.startSelectPayWay(bundle, new SaicPayService.OnPayResultCallBack() {
                @Override
                public void onPayFail(Bundle bundle) {

                }

                @Override
                public void onPaySuccess(Bundle bundle) {
                    // On success both the coupon detail page and this page are closed, so going
                    // back skips past both.
                    ActivityUtils.finishActivity(CouponCenterDetailActivity.class);
                    finish();
                }

                @Override
                public boolean onPayResultSuccessOrderDetail(Bundle bundle) {
                    //支付成功 查看订单
                    openMyunfiedOrderPage();
                    // The success and failure order-detail actions both go to the order list
                    // through openMyunfiedOrderPage, which also closes this page.
                    return true;
                }

                @Override
                public boolean onPayResultFailOrderDetail(Bundle bundle) {
                    //支付失败 查看订单
                    openMyunfiedOrderPage();
                    return true;
                }

                @Override
                public void onPayResultBackPressed(Bundle bundle) {

                }

                @Override
                public boolean onPayResultBackPressedToHome(Bundle bundle) {
                    return false;
                }

                @Override
                public boolean onPayResultSuccessOrderToOrderList(Bundle bundle) {
                    return false;
                }

                @Override
                public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
                    //确认支付 支付成功 跳转支付结果页面
                    return true;
                }

                @Override
                public String getPayResultBtnOrderText(Bundle bundle) {
                    //设置支付按钮文案
                    return null;
                }
            });
        }
    }
    private void openMyunfiedOrderPage() {
        // Finishing first means going back from the order list does not return to this
        // confirmation page.
        finish();
        // If the route provider or its extras are missing, nothing opens, but this page is already
        // finished.
        IOrderServiceRouteProvider provider = ARouter.getInstance().navigation(IOrderServiceRouteProvider.class);
        if (provider != null) {
            IOrderServiceRouteProvider.OrderExtra orderExtra = provider.getOrderExtra();
            if (orderExtra != null) {
                Bundle bundle = new Bundle();
                // Opens the unified order page with its order type index key set to "0".
                bundle.putString(orderExtra.getKeyOrderTypeIndex(), "0");
                RouterManager.getInstance().navigation(provider.getMyUnifiedOrderPath(), bundle);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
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
        // The remaining lifecycle overrides wrap the super call in instrumentation begin and end
        // hooks and add no behaviour of their own.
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
