/*
 * Shows a small Activity with a rounded white card and two buttons: one simply closes it, the
 * other opens the cloud settings screen and then closes it.
 */
package com.welreria.vehicle.cloud.widgets.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.activity.CloudSettingActivity;

public class WiFiAlertDialog extends Activity implements View.OnClickListener {
    public static final int initialValue = 0x0000;

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // Both branches leave through onBackPressed, which finishes this Activity after the
        // settings screen has been started, so going back from settings does not show this alert
        // again.
        if (id == R.id.tv_know) {
            onBackPressed();
        } else if (id == R.id.tv_close_setting) {
            Intent intent = new Intent(this, CloudSettingActivity.class);
            startActivity(intent);
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.vehicle_cloud_dialog_wifi_alert, null);
        // The 14 dp radius is converted to pixels for the current screen density before the
        // rounded drawable is built.
        view.setBackground(CornerUtils.cornerDrawable(Color.WHITE, ConvertUtils.dp2px(14f)));
        setContentView(view);
        findViewById(R.id.tv_know).setOnClickListener(this);
        findViewById(R.id.tv_close_setting).setOnClickListener(this);
    }
}
