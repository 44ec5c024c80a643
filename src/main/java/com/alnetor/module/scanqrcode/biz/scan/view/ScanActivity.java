/*
 * Hosts the scanning screen. It injects the presenter and embeds a CaptureFragment whose decode
 * results go to that presenter. It also implements the view side the presenter calls back: hiding
 * the tip on failure, restarting the camera and prompts on rescan, and closing on quit. Camera
 * permission is checked before the view is built and again on each resume, and the remaining
 * lifecycle overrides wrap the superclass calls in timing hooks.
 */
package com.alnetor.module.scanqrcode.biz.scan.view;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.module.scanqrcode.R;
import com.alnetor.module.scanqrcode.ScanComponentProvider;
import com.alnetor.module.scanqrcode.base.ScanBaseActivity;
import com.alnetor.module.scanqrcode.biz.scan.contract.ScanContract;
import com.alnetor.module.scanqrcode.di.component.DaggerScanPageComponent;
import com.alnetor.module.scanqrcode.utils.ScanUtil;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 页面功能：扫码页面，包含R车、充电桩的扫码
 */
public class ScanActivity extends ScanBaseActivity implements View.OnClickListener, ScanContract.IScanView {

    public NBSTraceUnit _nbs_trace;

    private final String TAG = ScanActivity.class.getSimpleName();

    @Inject
    ScanContract.IScanPresenter presenter;
    private CaptureFragment captureFragment;
    /**
     * Permission state captured once at startup; onResume compares it with the current state.
     */
    private boolean isPermissionGranted;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_scan_layout;
    }

    @Override
    protected void setStatusBar() {
        settingImmersionBar(true, findViewById(R.id.cl_title_bar));
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();

        // The presenter must be injected here, before setUpView, which uses it straight away.
        DaggerScanPageComponent.builder()
                .scanModuleComponent(ScanComponentProvider.getInstance().getModuleComponent())
                .build()
                .inject(this);

        ScanUtil.getInstance().cacheScanRules();

        // 检查相机权限是否已授予
        isPermissionGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED;
        // 若未授予相机权限则去请求
        if (!isPermissionGranted) {
            // A grant needs no action here; a denial closes the page, since scanning cannot work
            // without the camera.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                }

                @Override
                public void permissionDenied(String[] permission) {
                    finish();
                }
            }, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // 启动时已授权但当前权限被撤销时退出页面
        boolean hasPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PermissionChecker.PERMISSION_GRANTED;
        // Only a permission that was granted at startup and revoked since triggers the exit; a
        // page that started without permission is not closed here even if the permission is still
        // missing.
        if (isPermissionGranted && !hasPermission) {
            ToastUtils.showShort("无法获取相机权限");
            finish();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void setUpView() {
        presenter.onSubscribe(this);

        findViewById(R.id.iv_scan_back).setOnClickListener(this);

        captureFragment = new CaptureFragment();
        // The callback is set before the fragment is attached, so the fragment's camera setup in
        // onResume already has it.
        captureFragment.setAnalyzeCallback(presenter);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaceTransaction = transaction.replace(R.id.fl_scan_container, captureFragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_scan_container, captureFragment, replaceTransaction);
        // Commits synchronously, so the fragment is attached before setUpView returns, and raises
        // no exception if the state has already been saved.
        replaceTransaction.commitNowAllowingStateLoss();

        RxUtils.clicks(findViewById(R.id.tv_scan_help), o -> presenter.gotoHelpPage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made at the start of setUpView.
        presenter.onUnSubscribe();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onAnalyzeFailed() {
        // The fragment has already stopped its prompts in handleDecode; this also hides the
        // banner.
        captureFragment.hideTip();
    }

    @Override
    public String getCurrentTab() {
        return captureFragment.getCurTab();
    }

    @Override
    public void rescan() {
        // Starts the camera before the prompts, the same order as the fragment's own onResume; if
        // a release is still running, startCamera retries on its own.
        captureFragment.startCamera();
        captureFragment.startScan();
    }

    @Override
    public void quitScan(boolean isSuccess) {
        // Closes the page whether or not the scan succeeded.
        finish();
    }

    private Disposable disposable;

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_scan_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate, so setup done in the base class is included.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
