/*
 * Shows a feed push message in a window pinned to the bottom centre of the screen. The content
 * text is read from the extras only in onCreate. Tapping the content area opens the message centre
 * page through the component provider, and tapping the padding view just closes. Unlike the AC
 * dialog there is no image or button, and a new intent is not rebound, so a running instance keeps
 * its first message. The activity finishes on stop when no user token is cached.
 */
package com.welreria.vehicle.main.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

/**
 * @Description Feed消息推送
 */
public class VehicleFeedPushDialogActivity extends FragmentActivity implements View.OnClickListener {

    private TextView contentText;
    private View paddingView;
    private View contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_main_activity_feed_push_dialog);
        contentText = findViewById(R.id.content);
        paddingView = findViewById(R.id.view_padding);
        contentLayout = findViewById(R.id.ll_content);

        Bundle extras = getIntent().getExtras();
        // Missing extras close the activity, but the click listeners below are still set because
        // finish does not return from onCreate.
        if (extras == null) {
            finish();
        } else {
            String content = extras.getString("key_push_ac_content", "");
            // An empty or missing content keeps the layout's own text.
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
        }

        paddingView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        // getIntent is not replaced and nothing is rebound here, so the displayed text stays that
        // of the intent that created the activity.
        super.onNewIntent(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)
                decorView.getLayoutParams();
        // Applied once the decor view is attached, because its layout params come from the window
        // at that point; updateViewLayout makes the new gravity take effect.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindowManager().updateViewLayout(decorView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.view_padding) {
            finish();
        } else if (id == R.id.ll_content) {
            // The message centre opens first and this dialog then finishes, so it is not left on
            // top of that page.
            VehicleComponentProvider.getVehicleExternalViewer().showMessageCenterPage();
            finish();
        }
    }

    @Override
    protected void onStop() {
        // A null or empty cached token makes the activity close as it stops, so it does not
        // reappear after the app comes back.
        if (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            finish();
        }
        super.onStop();
    }
}
