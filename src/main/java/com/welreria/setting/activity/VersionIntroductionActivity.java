/*
 * Shows the app name and a formatted version line under a toolbar whose back button closes the
 * screen. setUpView binds the two text views, fills them, then sets up the toolbar title and back
 * button. The lifecycle overrides only wrap the super calls with NBS tracing and state calls.
 */
package com.welreria.setting.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.setting.R;

/**
 * 设置-版本说明
 *
 */
public class VersionIntroductionActivity extends BaseAppActivity {

    public NBSTraceUnit _nbs_trace;
    private TextView tvVersionName;
    private TextView tvAppName;

    @Override
    protected void setUpView() {
        // Both views must be bound before setUpData, which writes to them and would fail on unset
        // fields.
        tvVersionName = findViewById(R.id.tv_version_name);
        tvAppName = findViewById(R.id.tv_app_name);
        setUpData();
        initToolBar();
    }

    protected void setUpData() {
        tvAppName.setText(AppUtils.getAppName());
        // The setting_version_name resource receives two format arguments, the version name from
        // AppUtils and the literal "qa"; String.format ignores surplus arguments but throws if the
        // resource asks for more than two.
        tvVersionName.setText(String.format(getResources().getString(R.string.setting_version_name),AppUtils.getAppVersionName(), "qa"));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.setting_activity_system_setting_version_introduction;
    }

    private void initToolBar() {
        ImageButton imageButton = findViewById(R.id.res_iv_back);
        TextView tvTitle = findViewById(R.id.res_toolbar_title);
        tvTitle.setText(getString(R.string.setting_title_version_introduction));

        // The back button finishes this activity through RxUtils click handling, the same way as
        // the address screen.
        RxUtils.clicks(imageButton, o -> finish());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create end is marked after it, so the
        // traced span covers the base class setup, including setUpView.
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
