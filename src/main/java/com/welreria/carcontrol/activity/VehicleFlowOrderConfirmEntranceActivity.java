/*
 * Works as an entry point with no screen of its own. onCreate reads six order fields from the
 * launching intent and hands them, with a new DataFlowBuyCallbackImpl, to VehicleSDKManager's
 * data-flow order-confirm dispatch. It then finishes at once. The other lifecycle overrides only
 * wrap the superclass calls in NBS instrumentation begin and end hooks.
 */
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

public final class VehicleFlowOrderConfirmEntranceActivity extends Activity {
  public NBSTraceUnit _nbs_trace;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so that creation, including the dispatch below, falls
    // inside the traced span that activityCreateEndIns closes at the end.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    // Each field defaults to an empty string, so the dispatch still runs with blanks when the
    // intent has no extras or the provider returns no FlowExtra.
    String payOrderId = "";
    String uoId = "";
    String goodsName = "";
    String description = "";
    String rmbPrice = "";
    String specValue = "";

    VehicleExtraRouterConstantsProvider.FlowExtra flowExtra = VehicleExtraRouterConstantsProvider.instance().getFlowExtra();
    if (null != extras && null != flowExtra) {
      // An absent key yields the empty default. A key that is present but holds null or a
      // non-String value makes Bundle.getString return null, so a dispatched value can be null.
      payOrderId = extras.containsKey(flowExtra.getExtraKeyPayOrderId()) ? extras.getString(flowExtra.getExtraKeyPayOrderId()) : "";
      uoId = extras.containsKey(flowExtra.getExtraKeyUoId()) ? extras.getString(flowExtra.getExtraKeyUoId()) : "";
      description = extras.containsKey(flowExtra.getExtraKeyDescription()) ? extras.getString(flowExtra.getExtraKeyDescription()) : "";
      specValue = extras.containsKey(flowExtra.getExtraKeySpecValue()) ? extras.getString(flowExtra.getExtraKeySpecValue()) : "";
      goodsName = extras.containsKey(flowExtra.getExtraKeyGoodsName()) ? extras.getString(flowExtra.getExtraKeyGoodsName()) : "";
      rmbPrice = extras.containsKey(flowExtra.getExtraKeyRmbPrice()) ? extras.getString(flowExtra.getExtraKeyRmbPrice()) : "";
    }
    VehicleSDKManager.dispatchToVehicleDataFlowOrderConfirm(payOrderId, uoId, goodsName, description, rmbPrice, specValue, new DataFlowBuyCallbackImpl());
    // Finishing right after the dispatch keeps this activity off the back stack, since it never
    // sets a layout.
    finish();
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
