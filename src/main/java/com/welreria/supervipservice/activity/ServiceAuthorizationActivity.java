/*
 * Asks the user to authorize the service named by the AUTHORIZATION_TYPE intent extra and passes
 * the decision to an injected presenter. initData reads the extras, injects the presenter and
 * subscribes this view, and finishes the activity when no service type was passed; setUpView then
 * shows that type's serviceName. The protocol link opens an agreement page for the type, the agree
 * button calls the presenter with the optional couponDetailUrl, and the refuse button closes the
 * screen. The presenter reaches back through the view methods for the context, activity and
 * lifecycle, to close the screen, or to show a retry dialog through openError.
 */
package com.welreria.supervipservice.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.SaicSimpleDialog;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.activity.base.BaseToolbarActivity;
import com.welreria.supervipservice.di.BusinessProvider;
import com.welreria.supervipservice.di.component.DaggerServiceMainComponent;
import com.welreria.supervipservice.model.ApiConstant;
import com.welreria.supervipservice.mvp.contract.ServiceOauthContract;
import com.welreria.supervipservice.util.ThirdServiceType;
import com.welreria.supervipservice.util.Utils;

import javax.inject.Inject;

public class ServiceAuthorizationActivity extends BaseToolbarActivity implements ServiceOauthContract.ServiceOauthView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Read from the intent in initData; when it is null there, the activity is finished.
     */
    private ThirdServiceType mThirdType;
    private View empower; //授权
    private View unauthorized; //不授权
    private TextView authorization_company;
    private TextView authorization_protocol;

    private static final String DIALOG_TAG = "authorization";

    /**
     * Optional extra; null or empty selects the one-argument agree overload, anything else is
     * passed along as the second argument.
     */
    private String couponDetailUrl;


    /**
     * Written by ServiceAuthorizationActivity_MembersInjector during the component's inject call
     * in initData; it is package-visible so that class can assign it.
     */
    @Inject
    ServiceOauthContract.ServiceOauthPresenter mPresenter;

    /**
     * Reads mThirdType.serviceName when initData has set a non-null mThirdType.
     */
    @Override
    protected void setUpView() {
        // The listeners in setUpListener use these views, so this lookup has to run before them.
        empower = findViewById(R.id.empower);
        unauthorized = findViewById(R.id.unauthorized);
        authorization_company = findViewById(R.id.authorization_company);
        authorization_protocol = findViewById(R.id.authorization_protocol);
        if (mThirdType != null) {
            authorization_company.setText(mThirdType.serviceName);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Stays null when the extra is absent; StringUtils.isEmpty in the click handlers treats
        // null and "" the same way.
        couponDetailUrl = getIntent().getStringExtra("couponDetailUrl");
        // Injection must come before the onSubscribe call below, because mPresenter is null until
        // the component writes it.
        DaggerServiceMainComponent.builder().serviceBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().inject(this);

        if (mPresenter != null) {
            // Registers this view so presenter callbacks such as finishActivity and openError
            // reach this screen.
            mPresenter.onSubscribe(this);
        }

        mThirdType = (ThirdServiceType) getIntent().getSerializableExtra("AUTHORIZATION_TYPE");
        if (mThirdType == null) {
            // finish() does not return from initData; it only asks the system to close the
            // activity.
            finish();
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        RxUtils.clicks(authorization_protocol, 1000, o -> {
            //授权协议
            switch (mThirdType) {
                case DI_DI://滴滴
                    Utils.goWebViewPage(ApiConstant.DI_DI_AGREEMENT_URL, true, "授权协议");
                    break;
                case FRIEND_HELP://朋友帮
                    Utils.goWebViewPage(ApiConstant.FRIEND_HELP_AGREEMENT_URL, true, "授权协议");
                    break;
                case PING_AN://平安 平安道路救援
                    Utils.goWebViewPage(ApiConstant.PING_AN_ROAD_RESCUE_AGREEMENT_URL, true, "授权协议");
                    break;
                case AFS: //安飞士
                    Utils.goWebViewPage(ApiConstant.ASF_AGREEMENT_URL, true, "授权协议");
                    break;
                case TU_TAI://途泰（途泰）
                    Utils.goWebViewPage(ApiConstant.TU_TAI_AGREEMENT_URL, true, "授权协议");
                    break;
                case TAI_BAO://泰宝道路救援
                    Utils.goWebViewPage(ApiConstant.TAI_BAO_ROAD_RESCUE_AGREEMENT_URL, true, "授权协议");
                    break;
                default:
                    break;
            }
        });

        RxUtils.clicks(empower, 1000, o -> {
            // Example: launched with a non-empty couponDetailUrl the two-argument agree is called;
            // launched without that extra the one-argument agree is called.
            if (StringUtils.isEmpty(couponDetailUrl)) {
                mPresenter.agree(mThirdType);
            } else {
                mPresenter.agree(mThirdType, couponDetailUrl);
            }
        });

        // Refusing only closes the screen and makes no presenter call.
        RxUtils.clicks(unauthorized, 1000, o -> finish());
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_activity_authorization;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText("服务授权");
    }


    /**
     * Returns the activity itself, so the presenter gets its context, activity and lifecycle owner
     * from this screen.
     */
    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public Activity getAppActivity() {
        return this;
    }

    @Override
    public LifecycleOwner getAppLifecycle() {
        return this;
    }

    /**
     * Lets the presenter close the screen, for example after it has handled an agree call.
     */
    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void openError() {
        // A new dialog is built on every call. Its positive button repeats the agree call with the
        // same couponDetailUrl rule as the empower button and then dismisses, while the negative
        // button only dismisses.
        SaicSimpleDialog dialog = new SaicSimpleDialog(ServiceAuthorizationActivity.this, R.layout.service_authorization_dialog, R.style.ContractFileDialogStyle, Gravity.CENTER);
        dialog.addClickListener(R.id.service_positive, (dialog1, v) -> {
            if (StringUtils.isEmpty(couponDetailUrl)) {
                mPresenter.agree(mThirdType);
            } else {
                mPresenter.agree(mThirdType, couponDetailUrl);
            }
            dialog.dismiss();
        });
        dialog.addClickListener(R.id.service_negative, (dialog1, v) -> dialog.dismiss());
        dialog.show();
        // Reports the shown dialog to the VdsAgent tracking call after show().
        VdsAgent.showDialog((Dialog) dialog);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the recorded span covers the
        // base class's creation work; the other lifecycle overrides below wrap super in the same
        // way.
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
        // The start and stop notices are sent before super, so the monitor sees each transition as
        // it begins.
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
