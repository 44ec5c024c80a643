/*
 * Screen that hosts a routed activity-list fragment. setUpView sets a white status bar and wires
 * the back view to finish. It then asks ARouter for the list page with activityType "1" and adds
 * the returned fragment into fl_content. Each lifecycle override places NBS tracing or
 * instrumentation calls around its super call. VdsAgent is handed the back click and the fragment
 * add. isSupportSwipeBack returns false.
 */
package com.alnetor.module.mine.biz.activity.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.lib.base.BaseAppActivity;
import com.alnetor.module.mine.R;

public class MineMyWonderfulActivitiesActivity extends BaseAppActivity {
    public NBSTraceUnit _nbs_trace;
    private View ivBack;

    @Override
    protected int setLayoutResourceID() {
        // This layout must contain iv_back and fl_content, because setUpView looks up both.
        return R.layout.mine_activity_my_wonderful_activities;
    }

    @Override
    protected void setUpView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> {
            // VdsAgent receives the click before finish runs.
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        Bundle bundle = new Bundle();
        // The value is a string and reaches the routed page through with(bundle).
        bundle.putString("activityType",  "1");
        // navigation() returns Object, so the cast assumes the route yields a Fragment; a null
        // result is handled below.
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/RCommunityActivity/showActivityListPage")
                .with(bundle)
                .navigation();
        // With no fragment, the container stays empty and only the back view works.
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int containerId = R.id.fl_content;
        // The result of add is kept so that VdsAgent gets both the original transaction and the
        // returned one before commit.
        FragmentTransaction addTransaction = transaction.add(containerId, fragment);
        VdsAgent.onFragmentTransactionAdd(transaction, containerId, fragment, addTransaction);
        // commit schedules the transaction rather than running it immediately.
        addTransaction.commit();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Reports false to the base activity's swipe-back query.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end marker follows it, so the whole base
        // creation falls between them.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported first; the return value comes from the superclass unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart begin and end markers bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // The resume begin and end markers bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor learns of the start before super.onStart, and the end marker is sent
        // after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop; unlike the other callbacks, no end marker
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
