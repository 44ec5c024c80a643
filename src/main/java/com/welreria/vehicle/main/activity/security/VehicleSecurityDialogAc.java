/*
 * Shows a dialog-styled screen about a security alarm with two choices. Cancel turns the alarm
 * setting off through SecurityAlarmConfig, shows a toast and closes. View starts the security
 * flow, opens the security page through ARouter and closes. setUpView looks up the four text views
 * and sets their labels. setUpListener then attaches this activity as their click handler, so it
 * must run after setUpView or the fields are still null.
 */
package com.welreria.vehicle.main.activity.security;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.module.util.SecurityAlarmConfig;
import com.welreria.vehicle.module.guide.flow.SecurityFlowNavigator;
import com.welreria.vehicle.main.bean.SecurityDialogParams;

public class VehicleSecurityDialogAc extends VehicleBaseActivity implements View.OnClickListener {

    private TextView cancelView;
    private TextView goLookView;

    @Override
    protected int setActivityThemeId() {
        return R.style.VehicleActivityDialogStyle;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_security_dialog_layout;
    }

    @Override
    protected void setUpView() {
        TextView titleView = findViewById(R.id.tv_title);
        TextView messageView = findViewById(R.id.tv_message);
        cancelView = findViewById(R.id.tv_cancel);
        goLookView = findViewById(R.id.tv_go_look);

        SecurityDialogParams securityDialogParams = (SecurityDialogParams) getIntent().getSerializableExtra("sda_extra_key_dialog_params");
        titleView.setText(securityDialogParams != null && !TextUtils.isEmpty(null) ? null : getString(R.string.vehicle_main_security_dialog_title_hint));
        messageView.setText(securityDialogParams != null && !TextUtils.isEmpty(null) ? null : getString(R.string.vehicle_main_security_alarm_hint));
        cancelView.setText(securityDialogParams != null && !TextUtils.isEmpty(null) ? null : getString(R.string.vehicle_main_cancel_tip));
        goLookView.setText(securityDialogParams != null && !TextUtils.isEmpty(null) ? null : getString(R.string.vehicle_main_view_tip));
    }

    @Override
    protected void setUpListener() {
        cancelView.setOnClickListener(this);
        goLookView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click goes to VdsAgent first, before the id is checked, so both buttons pass through
        // it.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // Cancel writes enabled=false to the shared SecurityAlarmConfig instance before the
            // toast is shown and the dialog closes.
            SecurityAlarmConfig.getInstance(this).setEnabled(false);
            ToastUtils2.show(11006, null);
            onBackPressed();
        } else if (id == R.id.tv_go_look) {
            SecurityFlowNavigator.getInstance().start(this);
            // navigation() is called without a context argument, so the NEW_TASK flag is set on
            // the launch. onBackPressed then closes this dialog.
            ARouter.getInstance().build("/vehicle_main/showVehicleSecurityViewController").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            onBackPressed();
        }
    }
}
