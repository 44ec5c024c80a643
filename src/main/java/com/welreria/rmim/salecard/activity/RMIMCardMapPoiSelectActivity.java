/*
 * Hosts a RMIMSelectLocationFragment in an otherwise empty activity. onCreate sets the layout
 * itself and then calls setUpView, which swaps the fragment into the fl_fragment container. The
 * remaining overrides only wrap each base lifecycle call in NBS tracing hooks, with begin hooks
 * before the super call and end hooks after it.
 */
package com.welreria.rmim.salecard.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.BaseActivity;
import com.hyphenate.easeui.rmimui.RMIMSelectLocationFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.rmim.salecard.R;

/**
 * 地图选点
 */
public class RMIMCardMapPoiSelectActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Not an override here; onCreate reads it to set the content view.
     */
    protected int setLayoutResourceID() {
        return R.layout.rmim_card_map_poi_select_layout;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // The layout must be set before setUpView because the replace targets R.id.fl_fragment,
        // which exists only once this layout is inflated.
        setContentView(setLayoutResourceID());
        setUpView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void setUpView() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int containerId = R.id.fl_fragment;
        // A new fragment is created on every onCreate, including when the activity is recreated.
        RMIMSelectLocationFragment fragment = new RMIMSelectLocationFragment();
        FragmentTransaction replaced = transaction.replace(containerId, fragment);
        // The tracking agent gets the transaction, container, fragment and replace result before
        // commit schedules the change.
        VdsAgent.onFragmentTransactionReplace(transaction, containerId, fragment, replaced);
        replaced.commit();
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
        // Stop is reported before the base call, with no end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
