package com.welreria.carcontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.vehicle.core.VehicleSDKManager;

/**
 * Entrance with no screen of its own for events and reminders ("flash assistant"): it opens the
 * vehicle SDK's event list and closes itself inside onCreate.
 */
public final class VehicleMomentEntranceActivity extends Activity {
  public NBSTraceUnit _nbs_trace;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    VehicleSDKManager.dispatchToVehicleMomentEventsList();
    // Finishing straight after the dispatch keeps this entrance off the back stack.
    finish();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Each lifecycle override wraps its super call in networkbench agent begin and end hooks, so the
   * super call has to stay between them.
   */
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
