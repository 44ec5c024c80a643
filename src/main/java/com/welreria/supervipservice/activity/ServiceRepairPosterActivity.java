/*
 * Shows the repair service poster and, when the apply button is clicked, asks the injected
 * presenter isWeakBindingCar. showWeakBindingCar takes the answer: a true result with a registered
 * RepairRouteProvider navigates to that provider's repair page, and anything else opens a reusable
 * dialog that offers car binding and carries a repair-specific tip. setUpView looks up the toolbar
 * and button, and initData injects and subscribes the presenter. The lifecycle overrides report to
 * tracing around the base calls.
 */
package com.welreria.supervipservice.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.SaicSimpleDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.route.supervipservice.RepairRouteProvider;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.activity.base.BaseToolbarActivity;
import com.welreria.supervipservice.di.BusinessProvider;
import com.welreria.supervipservice.di.component.DaggerServiceMainComponent;
import com.welreria.supervipservice.mvp.contract.ServiceRepairPosterContract;

import javax.inject.Inject;

/**
 * 功能描述：维修服务海报详情页
 */
public class ServiceRepairPosterActivity extends BaseToolbarActivity implements ServiceRepairPosterContract.View {
    public NBSTraceUnit _nbs_trace;
    /**
     * Assigned in setUpView; setUpToolbar dereferences it, so setUpView has to run before
     * setUpToolbar.
     */
    private Toolbar mToolbar;
    private TextView tvApply;
    /**
     * Written by ServiceRepairPosterActivity_MembersInjector during the inject call in initData;
     * it is package-visible for that reason.
     */
    @Inject
    ServiceRepairPosterContract.Presenter mPresenter;
    /**
     * Created on the first show and reused afterwards.
     */
    private SaicSimpleDialog saicSimpleDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_activity_repair_poster;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected void setUpToolbar() {
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setNavigationIcon(R.drawable.service_icon_arrow_back_white);
        mToolbar.setNavigationOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            onBackPressed();
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mToolbar = findViewById(R.id.toolbar_sm);
        tvApply = findViewById(R.id.apply);
    }

    @Override
    protected void initData() {
        super.initData();
        // Injection has to come before onSubscribe, since mPresenter is null until the component
        // writes it.
        DaggerServiceMainComponent.builder().serviceBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The click only starts the check; the answer comes back through the View callback
        // showWeakBindingCar.
        RxUtils.clicks(tvApply, 1000, o -> mPresenter.isWeakBindingCar());
    }

    @Override
    public void showWeakBindingCar(boolean isBind) {
        RepairRouteProvider repairRouteProvider = RouterManager.getInstance().getService(RepairRouteProvider.class);
        // Both conditions must hold to navigate. For example, isBind true with no registered
        // provider still opens the binding dialog.
        if (isBind && repairRouteProvider != null) {
            RouterManager.getInstance().navigation(repairRouteProvider.getRepairMianActivity());
        } else {
            showNoCarDialog();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showNoCarDialog() {
        if (null == saicSimpleDialog) {
            saicSimpleDialog = new SaicSimpleDialog(
                    this,
                    R.layout.service_dialog_car_owner,
                    R.style.ContractFileDialogStyle,
                    Gravity.CENTER);
        }
        saicSimpleDialog.addClickListener(R.id.user, (dialog, v) -> {
            CarService carService = RouterManager.getInstance().getService(CarService.class);
            if (carService != null) {
                carService.dispatchToBindCar();
            }
            saicSimpleDialog.dismiss();
        });
        // The tip is set on every show because this dialog uses the same service_dialog_car_owner
        // layout that ServiceCommonPosterActivity shows without setting any text.
        TextView tvTipContent = saicSimpleDialog.getView().findViewById(R.id.tip_content);
        tvTipContent.setText("维修服务适用于 飞凡 车主，请先绑定您的爱车");
        saicSimpleDialog.addClickListener(R.id.i_knew, (dialog, v) -> saicSimpleDialog.dismiss());
        saicSimpleDialog.show();
        VdsAgent.showDialog((Dialog) saicSimpleDialog);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the span covers the base
        // class's creation; the other lifecycle overrides below wrap super in the same way.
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
