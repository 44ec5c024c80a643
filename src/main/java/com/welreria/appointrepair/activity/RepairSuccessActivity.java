/*
 * Shows the confirmation screen after a repair appointment is booked, with two follow-ups: a
 * rescue-service web page and the booked order's detail page. The booking id arrives as the
 * "book_order_id" intent extra in initData and is passed on unchanged, under the same key, when
 * the detail route is opened. Going back, whether from the toolbar arrow or the system back key,
 * first finishes RepairMainActivity, so back does not land on that screen. The lifecycle overrides
 * only wrap the base calls with NBS timing hooks and add no behaviour of their own.
 */
package com.welreria.appointrepair.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.constant.RepairConstants;
import com.welreria.appointrepair.util.Utils;

/**
 * 预约保养服务--预约保养服务成功
 */
public class RepairSuccessActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * Public trace unit that none of this class's own methods reference.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Booking id copied from the intent; it stays null if the extra is absent, and the detail
     * route then receives a null value.
     */
    private String orderId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.appointment_repair_activity_success;
    }

    @Override
    protected void setUpView() {
        TextView title = findViewById(R.id.toolbar_title);
        Toolbar toolBar = findViewById(R.id.toolBar);
        // The arrow goes through onBackPressed, so it gets the same RepairMainActivity cleanup as
        // the hardware back key.
        toolBar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });
        toolBar.setBackgroundColor(Color.WHITE);
        toolBar.setNavigationIcon(R.drawable.appointment_repair_arrow_back_black);
        title.setTextColor(Color.BLACK);
        title.setText(R.string.appointment_repair_success_page_title);

        findViewById(R.id.tv_rescue_service).setOnClickListener(this);
        findViewById(R.id.tv_order_detail).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // RepairMainActivity is closed before super runs, and super then finishes this screen.
        ActivityUtils.finishActivity(RepairMainActivity.class);
        super.onBackPressed();
    }


    @Override
    protected void initData() {
        ARouter.getInstance().inject(this);
        // Read straight from the intent, because no field in this class is annotated for the
        // ARouter injection above.
        orderId = getIntent().getStringExtra("book_order_id");
    }

    @Override
    public void onClick(View v) {
        // The analytics hooks must wrap the handling, so that Enter is paired with the Exit at the
        // end.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_rescue_service) {
            Utils.goWebViewPage(RepairConstants.HTTP_VIPSERVICE_SAIC_DEALER, "false", "");
        } else if (id == R.id.tv_order_detail) {
            Bundle bundle = new Bundle();
            // Reuses the key read in initData, so the detail page receives the id under the name
            // it arrived with.
            bundle.putString("book_order_id",orderId);
            RouterManager.getInstance().navigation("/RRepairModule/showRepairOrderDetailPage",bundle);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the trace also covers the base class's setup.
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
