/*
 * Sample launcher screen whose buttons each open a feature through the router or a direct Intent.
 * Most click handlers fetch the provider they need from RouterManager at click time rather than
 * holding it. The login service is the exception: checkLogin caches it in a field. The pay and
 * message-center buttons first pass through checkLogin, which redirects to the login page when no
 * user token is present. The pay flow attaches payResultObserver to the pay service's LiveData,
 * and onDestroy must later detach it.
 */
package com.welreria.r;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider;
import com.rm.lib.res.r.route.supervipservice.GlobalSearchRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.r.prompt.browser.BrowserActivity;
import com.welreria.r.prompt.social.SocialSplashActivity;

public class MainActivity extends BaseAppActivity {

    /**
     * Filled lazily by checkLogin on first use and reused afterwards; it stays null until the
     * first pay or message-center click.
     */
    private ILoginService iLoginService;

    /**
     * Attached with observeForever in the pay click handler and detached in onDestroy; its
     * onChanged body does nothing with the value.
     */
    private final Observer<String> payResultObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {

        }
    };

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Navigates only if a switcher provider is registered; with none, the click does nothing.
        findViewById(R.id.home).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            SwitcherRouterConstantsProvider switcherRouterService = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
            if (switcherRouterService != null) {
                RouterManager.getInstance().navigation(switcherRouterService.getSwitcherModuleStagePath());
            }
        });

        findViewById(R.id.social).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            startActivity(new Intent(MainActivity.this, SocialSplashActivity.class));
        });

        findViewById(R.id.browser).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            startActivity(new Intent(MainActivity.this, BrowserActivity.class));
        });

        // This handler only runs the click tracking calls and opens no screen.
        findViewById(R.id.welcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (checkLogin()) {
                    // The extra order fields are packed into one JSON object and passed as a
                    // single string under the extras key. The price is fixed at "10.00" and the
                    // pay ID is empty.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("mall_type", "111");
                    jsonObject.addProperty("unite_num", "222");
                    jsonObject.addProperty("book_order_id", "333");
                    jsonObject.addProperty("uoid", "444");

                    SaicPayService service = RouterManager.getInstance().getService(SaicPayService.class);
                    // The bundle keys are not fixed here but read from the pay service's
                    // RouterExtras, so the service decides the key names.
                    SaicPayService.RouterExtras routerExtras = service.getRouterExtras();
                    service.getRouterExtraValues();
                    Bundle bundle = new Bundle();
                    bundle.putString(routerExtras.getPriceKey(), "10.00");
                    bundle.putString(routerExtras.getPayIdKey(), "");
                    bundle.putString(routerExtras.getExtraValuesKey(), jsonObject.toString());

                    // observeForever is not bound to this activity's lifecycle, so the observer
                    // stays attached until onDestroy removes it.
                    RouterManager.getInstance()
                            .getService(SaicPayService.class)
                            .getPayResultLiveData()
                            .observeForever(payResultObserver);

                    SaicPayService routerService = RouterManager.getInstance().getService(SaicPayService.class);
                    // The callback's boolean hooks answer back to the pay service. Only
                    // onSelectPayWayJumpToPayResult returns true; the order-detail, order-list and
                    // back-to-home hooks return false.
                    routerService.startSelectPayWay(bundle, new SaicPayService.OnPayResultCallBack() {
                        @Override
                        public void onPaySuccess(Bundle bundle) {

                        }

                        @Override
                        public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
                            return true;
                        }

                        @Override
                        public boolean onPayResultSuccessOrderDetail(Bundle bundle) {
                            return false;
                        }

                        @Override
                        public void onPayFail(Bundle bundle) {

                        }

                        @Override
                        public boolean onPayResultFailOrderDetail(Bundle bundle) {
                            // Shows a short toast, then declines the fail order-detail hook by
                            // returning false.
                            ToastUtils.showShort("支付失败，查看订单详情");
                            return false;
                        }

                        @Override
                        public void onPayResultBackPressed(Bundle bundle) {

                        }

                        @Override
                        public boolean onPayResultSuccessOrderToOrderList(Bundle bundle) {
                            return false;
                        }

                        @Override
                        public String getPayResultBtnOrderText(Bundle bundle) {
                            // Supplies the text for the pay result order button.
                            return "我的预约";
                        }

                        @Override
                        public boolean onPayResultBackPressedToHome(Bundle bundle) {
                            return false;
                        }
                    });
                }
                // Sits outside the if block, so every enter call is matched by an exit even when
                // checkLogin returns false.
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.messagecenter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The message center path is fetched from its provider only after the user is
                // known to have a token.
                if (checkLogin()) {
                    MessageCenterRouteProvider messageCenterRouteProvider = RouterManager.getInstance().getService(MessageCenterRouteProvider.class);
                    String path = messageCenterRouteProvider.getRMessageCenterPagePath();
                    RouterManager.getInstance().navigation(path);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unlike pay and message center, search opens without a login check.
                GlobalSearchRouteProvider globalSearchRouteProvider = RouterManager.getInstance().getService(GlobalSearchRouteProvider.class);
                String path = globalSearchRouteProvider.getGlobalSearchPath();
                RouterManager.getInstance().navigation(path);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the observer added by the pay click. Without this, the pay service's LiveData
        // would keep a reference to this activity through the anonymous observer.
        SaicPayService payService = RouterManager.getInstance().getService(SaicPayService.class);
        if (payService != null) {
            payService.getPayResultLiveData().removeObserver(payResultObserver);
        }
        super.onDestroy();
    }

    /**
     * Returns true when the login service reports a non-empty token. For a null or empty token it
     * opens the login module's path and returns false, so callers skip their action. Example: when
     * getUserToken() returns "", TextUtils.isEmpty is true, the login path is navigated to, and
     * the pay click ends without starting payment.
     */
    private boolean checkLogin() {
        if (iLoginService == null) {
            iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        }

        if (TextUtils.isEmpty(iLoginService.getUserToken())) {
            LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
            String path = loginRouteProvider.getLoginModuleLoginPath();
            RouterManager.getInstance().navigation(path);
            return false;
        }
        return true;
    }
}
