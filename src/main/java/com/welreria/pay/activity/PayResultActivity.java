/*
 * Shows the outcome of a payment and routes the user onward. setUpPayView binds the views, fills
 * the routed extras, injects the presenter and subscribes it; setUpPayData picks the success or
 * failure layout from payResult. Button clicks and back presses consult an optional SaicPayService
 * callback, which can send the user home or to the order list, or take over handling itself. Exits
 * finish this screen and sometimes also close SelectPayWayActivity. The presenter tracks the page
 * on each resume and is unsubscribed in onDestroy.
 */
package com.welreria.pay.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.pay.R;
import com.welreria.pay.activity.base.SaicPayBaseActivity;
import com.welreria.pay.di.PayBusinessProvider;
import com.welreria.pay.di.component.DaggerPayComponent;
import com.welreria.pay.mvp.contract.IPayContract;

import javax.inject.Inject;

/**
 * 支付结果页
 *
 */
public class PayResultActivity extends SaicPayBaseActivity implements IPayContract.IPayResultView {

    @Inject
    IPayContract.IPayResultPresenter presenter;


    private View viewGroupPaySuccess;
    private TextView tvSuccessOrder;
    private TextView tvBackHome;
    private View viewGroupPayFail;
    private TextView tvPayResultIcon;
    private TextView tvFailPayAgain;
    private TextView tvFailOrder;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pay_activity_pay_result;
    }

    /**
     * Key paySuccess; only the value "1" counts as success, so null or any other value shows the
     * failure layout and changes which button consults the callback.
     */
    @Autowired(name = "paySuccess")
    String payResult;

    @Autowired(name = "payId")
    String payId;
    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "price")
    String payPrice;
    @Autowired(name = "extraValues")
    String extraValues;//额外参数

    @Override
    protected void setUpPayView() {
        super.setUpPayView();
        tvPayResultIcon = contentView.findViewById(R.id.tv_pay_result_text);
        viewGroupPaySuccess = contentView.findViewById(R.id.show_success_layout);
        tvSuccessOrder = contentView.findViewById(R.id.tv_success_order);
        tvBackHome = contentView.findViewById(R.id.tv_back_home);
        viewGroupPayFail = contentView.findViewById(R.id.show_faild_layout);
        tvFailPayAgain = contentView.findViewById(R.id.tv_again_pay);
        tvFailOrder = contentView.findViewById(R.id.btn_fail_order);
        // Fills the @Autowired fields from the intent extras; this must happen before anything
        // reads payResult or the other extras.
        ARouter.getInstance().inject(this);

        // Dagger sets presenter from the shared pay business component, and the presenter is
        // subscribed only if injection set it.
        DaggerPayComponent.builder()
                .payBusinessComponent(PayBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
    }

    /**
     * A registered callback chooses between going home and its own handling; both receive the
     * launch extras, or null when there is no intent. Whatever the callback does,
     * SelectPayWayActivity and this screen are closed afterwards.
     */
    @Override
    protected void onBackPressedClick() {
       
        // 配置拦截处理
        SaicPayService payService = RouterManager.getInstance().getService(SaicPayService.class);
        if (payService != null && payService.getPayResultCallBack() != null) {
            SaicPayService.OnPayResultCallBack payResultCallBack = payService.getPayResultCallBack();
            if (payResultCallBack.onPayResultBackPressedToHome(getIntent() != null ? getIntent().getExtras() : null)) {
                // 需要外部回到首页
                jumpToHome();
            } else {
                // 需要外部自己处理
                payService.getPayResultCallBack().onPayResultBackPressed(getIntent() != null ? getIntent().getExtras() : null);
            }
        }

        ActivityUtils.finishActivity(SelectPayWayActivity.class);
        finish();
    }

    @Override
    protected void setUpPayData() {
        // Putting the constant first lets a null payResult fall to the failure branch.
        if ("1".equals(payResult)) {
            showPaySuccess();
        } else {
            showPayFail();
        }
    }

    @Override
    protected void addViewEvent() {
        super.addViewEvent();
        // Without a callback, or when the payment failed, this button just closes the screen.
        // Otherwise the callback either sends the user to the order list or gets the success
        // order-detail hook, and a false return from that hook keeps this screen open.
        RxUtils.clicks(tvSuccessOrder, any -> {//支付成功按钮
            // 配置拦截处理
            SaicPayService stagePayService = RouterManager.getInstance().getService(SaicPayService.class);
            if (stagePayService != null && stagePayService.getPayResultCallBack() != null && "1".equals(payResult)) {
                SaicPayService.OnPayResultCallBack payResultCallBack = stagePayService.getPayResultCallBack();
                if (payResultCallBack.onPayResultSuccessOrderToOrderList(getIntent() != null ? getIntent().getExtras() : null)) {
                    // 需要外部回到订单列表
                    jumpToOrderList();
                } else {
                    // 需要外部自己处理
                    if (!stagePayService.getPayResultCallBack().onPayResultSuccessOrderDetail(getIntent() != null ? getIntent().getExtras() : null)) {
                        return;
                    }
                }
            }
            finish();
        });
        // Works like the success button but acts only when payResult is not "1", and its detail
        // hook is onPayResultFailOrderDetail; the order-list decision uses the same callback
        // method as the success path.
        RxUtils.clicks(tvFailOrder, any -> {//支付失败按钮
            SaicPayService stagePayService = RouterManager.getInstance().getService(SaicPayService.class);
            if (stagePayService != null && stagePayService.getPayResultCallBack() != null && !"1".equals(payResult)) {
                SaicPayService.OnPayResultCallBack payResultCallBack = stagePayService.getPayResultCallBack();
                if (payResultCallBack.onPayResultSuccessOrderToOrderList(getIntent() != null ? getIntent().getExtras() : null)) {
                    // 需要外部回到订单列表
                    jumpToOrderList();
                } else {
                    // 需要外部自己处理
                    if (!stagePayService.getPayResultCallBack().onPayResultFailOrderDetail(getIntent() != null ? getIntent().getExtras() : null)) {
                        return;
                    }
                }
            }
            finish();
        });
        // Closes the method-selection screen first, then reopens the pay-way route with this
        // screen's launch extras.
        RxUtils.clicks(tvFailPayAgain, any -> {//再次支付
            ActivityUtils.finishActivity(SelectPayWayActivity.class);
            RouterManager.getInstance().navigation("/RPay/showPayWayPage/R", getIntent() != null ? getIntent().getExtras() : null);
            finish();
        });
        RxUtils.clicks(tvBackHome, any -> {//回到首页
            jumpToHome();
            finish();
        });
    }

	/**
	 * Navigates to the stage path from the switcher provider, and does nothing if no provider is
	 * registered.
	 */
	private void jumpToHome() {
        SwitcherRouterConstantsProvider switcherProvider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
        if (switcherProvider != null) {
            RouterManager.getInstance().navigation(switcherProvider.getSwitcherModuleStagePath());
        }
    }

    /**
     * Opens the unified order list with the order type index set to "0"; this is skipped if the
     * provider or its OrderExtra is missing.
     */
    private void jumpToOrderList() {
        IOrderServiceRouteProvider orderServiceRouteProvider = ARouter.getInstance().navigation(IOrderServiceRouteProvider.class);
        if (orderServiceRouteProvider != null) {
            IOrderServiceRouteProvider.OrderExtra orderExtra = orderServiceRouteProvider.getOrderExtra();
            if (orderExtra != null) {
                Bundle bundle = new Bundle();
                bundle.putString(orderExtra.getKeyOrderTypeIndex(), "0");
                RouterManager.getInstance().navigation(orderServiceRouteProvider.getMyUnifiedOrderPath(), bundle);
            }
        }
    }

    @Override
    public void showPaySuccess() {
        setTitleText(getString(R.string.pay_title_success));
        // The icon view is unselected for success and selected for failure.
        tvPayResultIcon.setSelected(false);
        tvPayResultIcon.setText(R.string.pay_title_success);
        viewGroupPaySuccess.setVisibility(View.VISIBLE);
        // Each visibility change is reported to the analytics hook after it is applied.
        VdsAgent.onSetViewVisibility(viewGroupPaySuccess, View.VISIBLE);
        viewGroupPayFail.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewGroupPayFail, View.GONE);

        SaicPayService stagePayService = RouterManager.getInstance().getService(SaicPayService.class);
        if (stagePayService != null && stagePayService.getPayResultCallBack() != null) {
            // The callback may relabel the success button from the launch extras; an empty or null
            // text keeps the layout's label.
            String tvSuccessOrderText = stagePayService.getPayResultCallBack().getPayResultBtnOrderText(getIntent() != null ? getIntent().getExtras() : null);
            if (!TextUtils.isEmpty(tvSuccessOrderText)) {
                tvSuccessOrder.setText(tvSuccessOrderText);
            }
        }
    }

    @Override
    public void showPayFail() {
        setTitleText(getString(R.string.pay_title_fail));
        tvPayResultIcon.setSelected(true);
        tvPayResultIcon.setText(R.string.pay_title_fail);
        viewGroupPaySuccess.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewGroupPaySuccess, View.GONE);
        viewGroupPayFail.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewGroupPayFail, View.VISIBLE);
    }

    @Override
    public String getPayResult() {
        return payResult;
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PayResultActivity.this.getClass().getName());
        super.onResume();
        // Page tracking runs on every resume, after super, when a presenter was injected.
        if (presenter != null) {
            presenter.pageTrack();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before super.onDestroy runs.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        super.onDestroy();

    }

    @Override
    protected int getContentBgColor() {
        return Color.WHITE;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
    public NBSTraceUnit _nbs_trace;
	 //添加监测代码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Monitoring calls bracket the super call: tracing starts before creation and the end
        // marker follows it. onRestart and onStart follow the same pattern.
        NBSTraceEngine.startTracing(PayResultActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
	
    }
     //重写onKeyDown方法
	  //点击返回按键或者物理跳转按键触发的回调
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,PayResultActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    //添加监测代码
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PayResultActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
     //添加监测代码
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PayResultActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    //添加监测代码
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PayResultActivity.this.getClass().getName());
        super.onStop();
    }


}
