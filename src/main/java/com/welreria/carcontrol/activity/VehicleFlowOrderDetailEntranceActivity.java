package com.welreria.carcontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.res.r.route.vehic.VehicleExtraRouterConstantsProvider;
import com.welreria.carcontrol.component.DataFlowBuyCallbackImpl;
import com.welreria.vehicle.core.VehicleSDKManager;

/**
 * Entrance with no screen of its own for a data-plan order's details: it reads the car and the
 * order from the launching intent, hands them to the vehicle SDK, and closes itself inside
 * onCreate.
 */
public final class VehicleFlowOrderDetailEntranceActivity extends Activity {
  public NBSTraceUnit _nbs_trace;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    // Both fields default to "" so the SDK still gets a value when the extras are absent.
    String vin = "";
    String orderId = "";
    VehicleExtraRouterConstantsProvider.FlowExtra flowExtra = VehicleExtraRouterConstantsProvider.FlowExtra.instance;
    if (null != extras) {
      vin = extras.containsKey(flowExtra.getExtraVin()) ? extras.getString(flowExtra.getExtraVin()) : "";
      orderId = extras.containsKey(flowExtra.getExtraOrderId()) ? extras.getString(flowExtra.getExtraOrderId()) : "";
    }
    VehicleSDKManager.dispatchToVehicleDataFlowOrderDetail(vin, orderId, new DataFlowBuyCallbackImpl());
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
