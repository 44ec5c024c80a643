/*
 * Shows the payment-method selection screen: it reads order and price data from launch extras,
 * displays the price, asks the injected presenter for the available pay ways and lets the user
 * pick one and pay. setUpPayData relies on setUpPayView having run, because that method fills the
 * extras, normalizes orderId and payId, and subscribes the presenter. Presenter results come back
 * through the IPayView callbacks. These open a result page or finish, and report a status to the
 * pay provider and its optional result callback. Back presses go through a confirm dialog, and
 * lifecycle overrides wrap their super calls with performance instrumentation.
 */
package com.welreria.pay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.PayConfig;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.welreria.pay.R;
import com.welreria.pay.activity.base.SaicPayBaseActivity;
import com.welreria.pay.adapter.PayWayListAdapter;
import com.welreria.pay.bean.vo.PayWayBean;
import com.welreria.pay.di.PayBusinessProvider;
import com.welreria.pay.di.component.DaggerPayComponent;
import com.welreria.pay.mvp.contract.IPayContract;
import com.welreria.pay.provider.SaicPayProviderImpl;
import com.welreria.pickupcar.widget.SuperDividerItemDecoration;
import com.welreria.pay.widget.PayQuitAlertDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SelectPayWayActivity extends SaicPayBaseActivity implements IPayContract.IPayView {

    public NBSTraceUnit _nbs_trace;

    private RecyclerView recyclerView;
    private PayWayListAdapter payWayListAdapter;
    private Button btnPay;
    private TextView tvPrice;
    private SuperDividerItemDecoration payDividerItemDecoration;

    /**
     * These extras are package-visible because the ARouter injector assigns them directly; each
     * stays null until setUpPayView runs that injection.
     */
    String alipayVisible;

    String payId;

    String orderId;

    String payPrice;

    String wxpayVisible;

    String mallType;

    String extraValues;

    /**
     * The Dagger members injector assigns this in setUpPayView, so it is null before then; that is
     * why the lifecycle methods null-check it.
     */
    @Inject
    IPayContract.IPayPresenter payPresenter;
    /**
     * Set once the user confirms leaving in the quit dialog; after that, back presses finish
     * without asking again.
     */
    private boolean hasConfirmBack;
    private PayQuitAlertDialog quickAlertDialog;


    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pay_activity_select_pay_way;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.pay_e6e6e6)
                .init();
    }

    @Override
    protected int getToolbarBgColor() {
        return 0;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.pay_title_select_pay_way;
    }

    @Override
    protected boolean isBelowToolbar() {
        return false;
    }

    @Override
    protected void setUpPayView() {
        super.setUpPayView();
        // Injection must come first: the normalization at the end of this method reads the fields
        // it fills.
        ARouter.getInstance().inject(this);

        tvPrice = contentView.findViewById(R.id.tv_price);
        btnPay = contentView.findViewById(R.id.btn_pay);
        recyclerView = contentView.findViewById(R.id.recycler_pay);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is indented 21dp from the left, with bottom drawing turned off.
        payDividerItemDecoration = new SuperDividerItemDecoration(this, 1);
        payDividerItemDecoration.setLeftMargin(ConvertUtils.dp2px(21));
        payDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.pay_shape_divider_list_line));
        payDividerItemDecoration.setDrawBottom(false);
        recyclerView.addItemDecoration(payDividerItemDecoration);

        payWayListAdapter = new PayWayListAdapter();
        recyclerView.setAdapter(payWayListAdapter);

        // Builds the pay component on the shared business component and injects payPresenter; the
        // onSubscribe call below needs it non-null.
        DaggerPayComponent.builder().payBusinessComponent(
                PayBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);

        payPresenter.onSubscribe(this);

        // orderId falls back to payId when empty, before payId is cleaned. For example, orderId
        // null and payId "P1" gives "P1"; if payId is "null", orderId becomes "null" and is then
        // cleared to "".
        orderId = TextUtils.isEmpty(orderId) ? payId : orderId;
        orderId = getOntNullValue(orderId);

        // From here payId is never null; a missing or "null" value is carried as "".
        payId = getOntNullValue(payId);
    }


    /**
     * Maps null, empty and any casing of the text "null" to "" and returns anything else
     * unchanged: "NULL" gives "", while " 1" stays " 1".
     */
    private String getOntNullValue(String value) {
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            return "";
        }
        return value;
    }

    @Override
    public void onBackPressed() {
        // Skipping the super call means back never closes the screen directly; it always goes
        // through the confirm logic in onBackPressedClick.
        onBackPressedClick();
    }

    @Override
    protected void onBackPressedClick() {
        if (!hasConfirmBack) {
            showQuitPayDialog();
        } else {
            finish();
        }
    }

    /**
     * 展示返回提醒弹窗
     */
    private void showQuitPayDialog() {
        // The dialog is created lazily once and reused; its OK listener marks the exit as
        // confirmed before finishing.
        if (null == quickAlertDialog) {
            quickAlertDialog = new PayQuitAlertDialog(this);
            quickAlertDialog.setListener(new PayQuitAlertDialog.onCallBackListener() {
                @Override
                public void onOkClick() {
                    hasConfirmBack = true;
                    finish();
                }
            });
        }
        // Avoids calling show again on a dialog that is already visible when back is pressed
        // repeatedly.
        if (quickAlertDialog.isShowing()) {
            return;
        }
        quickAlertDialog.show();
    }

    /**
     * 销毁返回提醒弹窗
     */
    private void dismissQuickPayDialog() {
        // Called from onDestroy so a showing dialog is dismissed along with the activity.
        if (null != quickAlertDialog) {
            quickAlertDialog.dismiss();
        }
    }


    @Override
    protected void addViewEvent() {
        super.addViewEvent();
        RxUtils.clicks(btnPay, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // An empty status is posted on every click, before the selection is checked.
                postPayStatus("");
                // Payment only proceeds with a non-empty list and a selected pay way; otherwise a
                // toast asks the user to choose one.
                if (payWayListAdapter != null && payWayListAdapter.getData() != null && payWayListAdapter.getData().size() > 0 && payWayListAdapter.getSelectedPayWayBean() != null) {
                    // Extra order context for the presenter, sent as a JSON string; with no intent
                    // it is sent as "{}".
                    JsonObject jsonObject = new JsonObject();
                    if (getIntent() != null) {
                        jsonObject.addProperty("payId", payId);
                        jsonObject.addProperty("price", payPrice);
                        jsonObject.addProperty("mall_type", mallType);
                        jsonObject.addProperty("dealerCode", getIntent().getStringExtra("dealer_code"));
                        jsonObject.addProperty("unite_num", getIntent().getStringExtra("unite_num"));
                        jsonObject.addProperty("book_order_id", getIntent().getStringExtra("book_order_id"));
                        jsonObject.addProperty("maintenanceOrderType", getIntent().getStringExtra("MAINTENANCE_ORDER_INSTALL_TYPE"));

                    }
                    // Passes the price, the normalized orderId and payId, the selected way's code
                    // and type, the JSON context and the app id from PayConfig.
                    payPresenter.getAliAndWxParams(payPrice, orderId, payId, payWayListAdapter.getSelectedPayWayBean().getPayWayCode(), payWayListAdapter.getSelectedPayWayBean().getPayWay(), jsonObject.toString(), getSaicPayAppId());
                } else {
                    showShortToast(getString(R.string.pay_tip_select_pay_way));
                }
                // Tracking runs after either branch but sends nothing unless a pay way is
                // selected.
                gioTrack();
            }
        });
    }

    private String getSaicPayAppId() {
        return PayConfig.getSaicPayWxAppId();
    }

    private void gioTrack() {
        if (null != payWayListAdapter && payWayListAdapter.getData() != null && payWayListAdapter.getData().size() > 0 && payWayListAdapter.getSelectedPayWayBean() != null) {
            IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
            if (null != gioService) {
                // The event is sent only when the tracking service is registered; the map is an
                // anonymous subclass so its entries can be put inline.
                gioService.onEvent("paymentclick", new HashMap<String, String>() {{
                    // Pay way 2 gets the WeChat label string; any other value gets the Alipay
                    // label.
                    put("paymentmethod_var", getString(payWayListAdapter.getSelectedPayWayBean().getPayWay() == 2 ? R.string.pay_lable_wechat : R.string.pay_label_alipay));
                    put("paymentamount_var", payPrice);
                }});
            }
        }
    }

    @Override
    protected void setUpPayData() {
        // A missing or empty extra becomes "1" (shown); a supplied value is kept as given.
        wxpayVisible = TextUtils.isEmpty(wxpayVisible) ? "1" : wxpayVisible;
        alipayVisible = TextUtils.isEmpty(alipayVisible) ? "1" : alipayVisible;
        // When the presenter says the mall type is not special, the WeChat flag is forced to null
        // whatever the extra said, so the query receives null instead of "1".
        if (null != payPresenter) {
            //是否为经销商专卖+
            boolean isSpecialWxOpen = payPresenter.getSpecialWxVisible(mallType);
            if (!isSpecialWxOpen) {
                //不为经销商专卖+，不管传入的微信是否可用，都要默认不可用(经销商专卖+）
                wxpayVisible = null;
            }
        }
        showPayPrice(payPrice);
        // Without an order id no query is made and no loading indicator is shown, so the list
        // stays empty.
        if (!TextUtils.isEmpty(orderId)) {
            showLoading();
            payPresenter.queryPayWayData(orderId, wxpayVisible, alipayVisible);
        }
    }

    @Override
    public void showPayPrice(String charge) {
        // Draws the integer part with its dot at size 36 and the fraction at size 24. "12.5" gives
        // "12." and "5"; "12" or "12." gives "12." and "00"; an empty price shows "0.00".
        SpanUtils spanUtils = SpanUtils.with(tvPrice);
        charge = TextUtils.isEmpty(charge) ? "0" : charge;
        if (charge.contains(".")) {
            String[] arr = charge.split("\\.");
            if (null != arr) {
                if (arr.length > 1) {
                    // Only arr[1] is appended, so for "1.2.3" the shown text is "1." followed by
                    // "2".
                    spanUtils.append(arr[0] + ".").setFontSize(36, true);
                    spanUtils.append(arr[1]).setFontSize(24, true);
                } else if (arr.length == 1) {
                    spanUtils.append(arr[0] + ".").setFontSize(36, true).
                            append("00").setFontSize(24, true);
                }
            }
        } else {
            spanUtils.append(charge + ".").setFontSize(36, true).
                    append("00").setFontSize(24, true);
        }
        spanUtils.create();
    }

    @Override
    public void showPayWayList(List<PayWayBean> payWayBeanList) {
        hideLoading();
        // The loading indicator started in setUpPayData ends when either the list or the empty
        // result arrives.
        payWayListAdapter.setNewData(payWayBeanList);
    }

    @Override
    public void showEmptyList() {
        hideLoading();
        // Clears and refreshes only when there is data; an already-empty list is left alone.
        if (null != payWayListAdapter && payWayListAdapter.getData() != null && payWayListAdapter.getData().size() > 0) {
            payWayListAdapter.getData().clear();
            payWayListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorPayResult(int payWay) {
        startToPayFailActivity(payWay);
    }

    @Override
    public void showPaySuccess(int payWay) {
        startToPaySuccessActivity(payWay);
    }

    /**
     * Looks up the provider by route path and posts only when it is the concrete provider class.
     * Statuses used here are "" on pay click, "1" on success and "-1" on failure.
     */
    private void postPayStatus(String status) {
        // 将支付状态通知给支付服务提供者
        Object saicPayService = ARouter.getInstance()
                .build("/RPayModule/saciPayServiceImpl")
                .navigation();
        if (null != saicPayService && saicPayService instanceof SaicPayProviderImpl) {
            ((SaicPayProviderImpl) saicPayService).postPayData(status);
        }
    }

    @Override
    public void startToPayFailActivity(int payWay) {
        postPayStatus("-1");
        SaicPayService saicPayService = RouterManager.getInstance().getService(SaicPayService.class);
        // The result callback is optional; the result page opens either way with paySuccess "0".
        if (null != saicPayService && null != saicPayService.getPayResultCallBack()) {
            saicPayService.getPayResultCallBack().onPayFail(getReturnBundle(payWay));
        }
        startPayResultActivity("0");
    }

    @Override
    public void startToPaySuccessActivity(int payWay) {
        postPayStatus("1");
        // Defaults to opening the result page; a registered callback can turn that off through
        // onSelectPayWayJumpToPayResult, and then the screen just finishes.
        boolean goPayResult = true;
        SaicPayService saicPayService = RouterManager.getInstance().getService(SaicPayService.class);
        if (null != saicPayService && null != saicPayService.getPayResultCallBack()) {
            saicPayService.getPayResultCallBack().onPaySuccess(getReturnBundle(payWay));
            goPayResult = saicPayService.getPayResultCallBack().onSelectPayWayJumpToPayResult(getReturnBundle(payWay));
        }

        if (goPayResult) {
            startPayResultActivity("1");
        } else {
            this.finish();
        }

    }

    private Bundle getReturnBundle(int payWay) {
        // Starts from the launch extras and adds payWayKey, so pay way 2 is stored as "2"; the
        // bundle is fetched and filled on each call.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : new Bundle();
        bundle.putString("payWayKey", String.valueOf(payWay));
        return bundle;
    }

    private void startPayResultActivity(String paySuccess) {
        // Sends the launch extras plus paySuccess ("1" or "0") to the result route, then closes
        // this screen.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("paySuccess", paySuccess);
        RouterManager.getInstance().navigation("/RPay/showPayResultPage/R", bundle);
        finish();
    }

    @Override
    public void showPayCancel(int payWay) {
        finish();
    }

    @Override
    public void showShortToast(String text) {
        // Hides loading first, so any toast the presenter sends also ends the spinner.
        hideLoading();
        super.showShortToast(text);
    }

    @Override
    protected void onResume() {
        // Instrumentation begin and end hooks bracket super.onResume; the other lifecycle
        // overrides below follow the same pattern around their super calls.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (null != payPresenter) {
            // Page tracking runs on every resume, not only the first.
            payPresenter.pageTrack();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter unsubscribed before the base teardown runs.
        dismissQuickPayDialog();
        if (null != payPresenter) {
            payPresenter.onUnSubscribe();
        }
        super.onDestroy();

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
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
