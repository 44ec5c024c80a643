/*
 * Shows a maintenance card's service rule page in a web view and records the user's agreement.
 * initData reads the card JSON and card id from the extras, injects the presenter and attaches it.
 * setUpView loads the card's service rule URL and starts the countdown button. A click on that
 * button sends a save-rule request through the presenter. saveCardServiceRuleSuccess then opens
 * the card's detail page and closes this screen when the answer is an agreement. The presenter is
 * detached and the countdown cancelled in onDestroy.
 */
package com.welreria.benefits.rwapp.ui.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.webview.BaseWebViewActivity;
import com.rm.lib.webview.WebViewManager;
import com.welreria.benefits.R;
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rwapp.bean.dto.RWBenefitsSaveCardRuleRequestBean;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsMainComponent;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsWebViewContract;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsWebViewPresenter;
import com.welreria.benefits.widget.RWCountDownButton;

import java.util.Map;

import javax.inject.Inject;

/**
 * @Desc 服务维保条约  展示WebView
 */
public class RWBenefitsWebViewActivity extends BaseWebViewActivity implements RWBenefitsWebViewContract.RWBenefitsWebviewView{

    public NBSTraceUnit _nbs_trace;
    String mSuccessJson;
    /**
     * Card id from the "cardId" extra; the save request uses this value rather than anything read
     * from mViewData.
     */
    String mCardId;
    @Inject
    RWBenefitsWebViewPresenter mPresenter;
    private ExpandWebView mWebView;
    private RWCountDownButton mRWCountDownButton;
    private RWBenefitsMaintainCardsListViewData mViewData;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_webview;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before fromJson, which parses the mSuccessJson this call fills.
        ARouter.getInstance().inject(this);
        mViewData = GsonUtils.fromJson(mSuccessJson, RWBenefitsMaintainCardsListViewData.class);
        // Builds the Dagger component on the shared business component and injects mPresenter.
        DaggerRWBenefitsMainComponent.builder().rWBenefitsBusinessComponent(BenefitsProvider.getInstance().getRWBenefitsBusinessComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mRWCountDownButton = findViewById(R.id.rw_benefits_agree_btn);
        // Needs mViewData from initData; the URL loaded is the card's service rule.
        loadUrl(mViewData.getServiceRule());
        mRWCountDownButton.start();
        initOnClick();
    }

    private void initOnClick() {
        // Passes a 1000 ms interval to RxUtils.clicks for this button.
        RxUtils.clicks(mRWCountDownButton, 1000L, clicked -> {
            // Builds the request from the extras' cardId plus the card's model and VIN, with the
            // fixed value "1" in the third slot.
            RWBenefitsSaveCardRuleRequestBean saveRule = new RWBenefitsSaveCardRuleRequestBean(mCardId, mViewData.getVehicleModel(), "1", mViewData.getVin());
            Map<String, String> saveRuleParams = new ArrayMap<>();
            // The request is serialized once into the map value and then the map is serialized
            // again. The body therefore carries the request as a string inside JSON, shaped like
            // {"cardServiceRule":"{...escaped request...}"}.
            saveRuleParams.put("cardServiceRule", GsonUtils.toJson(saveRule));
            String json = GsonUtils.toJson(saveRuleParams);
            mPresenter.saveMaintenanceCardServiceRule(json);
        });
    }

    @Override
    public void saveCardServiceRuleSuccess(boolean isAgree) {
        // A false answer leaves the user on this page. A true answer routes coupon cards to the
        // free card page and all others to the partner plan page, each given the card JSON under
        // "successResult".
        if (isAgree) {
            Bundle bundle = new Bundle();
            bundle.putString("successResult", GsonUtils.toJson(mViewData));
            if (mViewData.isMaintenanceCoupon()) {
                RouterManager.getInstance().navigation("/RWBenefitsModule/showFreeCardPage", bundle);
            } else {
                RouterManager.getInstance().navigation("/RWBenefitsModule/showPartnerPlanCardPage", bundle);
            }
            // Closes this page after navigating, so Back does not return to the terms page.
            finish();
        }
    }

    @Override
    public WebViewManager initWebViewManager() {
        // Prefers the web manager from a BrowserService found through RouterManager. If none is
        // registered, it falls back to an empty anonymous WebViewManager.
        BrowserService browserService = RouterManager.getInstance().getService(BrowserService.class);
        if (browserService != null) {
            this.webViewManager = browserService.getWebManager();
        } else {
            this.webViewManager = new WebViewManager() {
            };
        }
        // Applies a custom user-agent string to whichever manager was chosen.
        this.webViewManager.setCustomUserAgent(";Roewe");
        return this.webViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        // Returns the layout's web view to the caller and also keeps it in mWebView.
        mWebView = findViewById(R.id.rw_benefits_webview);
        return mWebView;
    }

    @Override
    public void showTitleBar(boolean show) {

    }

    @Override
    public void showClose(boolean show) {

    }

    @Override
    public void restoreStatusBar() {

    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and stops the countdown before the activity is torn down.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        mRWCountDownButton.cancle();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The remaining lifecycle overrides only surround their super calls with NBS agent hooks.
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
