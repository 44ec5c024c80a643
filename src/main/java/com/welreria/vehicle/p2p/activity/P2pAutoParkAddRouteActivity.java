/*
 * Screen for picking an automatic-parking route, driven by replies to car commands. setUpData
 * registers commandStateCallback and asks for the P2P state. The state reply either requests the
 * route states, jumps straight to route 3, or shows a one-time hint that closes the page. The
 * route reply is stored under "p2pCurrentRouteState", split into two 2-character codes and used to
 * show each route image, the no-route panel, or the sync row. Tapping a route image opens
 * P2pAutoParkActivity for that route and finishes this page, while the add-route link opens the
 * help pager in manual mode.
 */
package com.welreria.vehicle.p2p.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.ble.CarCommand;
import com.welreria.vehicle.ble.CarCommandStateCallback;
import com.welreria.vehicle.common.storage.KeyValueStore;
import com.welreria.vehicle.p2pcommon.base.BaseActivity2;
import com.welreria.vehicle.p2pcommon.dialog.HintDialog;

public class P2pAutoParkAddRouteActivity extends BaseActivity2 implements View.OnClickListener {

    ImageView route1Image;
    ImageView route2Image;
    RelativeLayout noRouteLayout;
    RelativeLayout autoParkLayout;
    TextView addRouteText;
    LinearLayout synLayout;
    View addRouteLayout;

    /**
     * Set once the not-usable hint dialog is shown, so repeated state replies do not stack more
     * dialogs.
     */
    private boolean hintShown = false;

    /**
     * Set before route 3 is opened, so a repeated "0B" or "0C" reply cannot start a second
     * activity while this one is finishing.
     */
    private boolean route3Opened = false;

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_p2p_activity_auto_park_add_route;
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // The listener must be registered before the request, or the state reply could arrive with
        // no listener to handle it; onDestroy removes it again.
        carCommandManager.addCarCommandStateListener(commandStateCallback);
       requestCarCommand(CarCommand.P2P_REQUEST_STATE,false);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        addRouteLayout.setOnClickListener(this);
        route1Image.setOnClickListener(this);
        route2Image.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {

        noRouteLayout = findViewById(R.id.rl_park_no_route);
        autoParkLayout = findViewById(R.id.rl_auto_park_route);
        route1Image = findViewById(R.id.iv_p2p_park_route1);
        route2Image = findViewById(R.id.iv_p2p_park_route2);
        addRouteText = findViewById(R.id.tv_to_add);
        synLayout = findViewById(R.id.ll_syn);
        addRouteLayout = findViewById(R.id.ll_add_route);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so that no later command reply touches
        // this page's views.
        carCommandManager.removeCarCommandStateListener(commandStateCallback);
        super.onDestroy();
    }

    /**
     * With at least one route set, only the set route images show and the route panel replaces the
     * no-route panel; with neither set, the no-route panel is shown and its add-route text is
     * underlined.
     */
    private void updateRouteViews(boolean route1Set, boolean route2Set) {
        route1Image.setVisibility(route1Set ? View.VISIBLE : View.GONE);
        route2Image.setVisibility(route2Set ? View.VISIBLE : View.GONE);
        if (route1Set || route2Set) {
            noRouteLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(noRouteLayout, View.GONE);
            autoParkLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(autoParkLayout, View.VISIBLE);
        } else {
            // setFlags replaces the whole flag set with underline alone, which is why
            // anti-aliasing is switched back on in the next line.
            addRouteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            addRouteText.getPaint().setAntiAlias(true);//抗锯齿
            noRouteLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(noRouteLayout, View.VISIBLE);
            autoParkLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(autoParkLayout, View.GONE);
        }
    }

    /**
     * Treats "01" and "02" as a route being present and any other code as absent; it is only
     * called with 2-character substrings, never null.
     */
    private boolean isRouteSet(String state) {
        switch (state) {
            case "01":
            case "02":
                return true;
            default:
                return false;
        }
    }

    /**
     * Used as the hint dialog's close action: clears the hint flag, then leaves the page.
     */
    private void resetAndFinish() {
        hintShown = false;
        finish();
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // The add-route branch does not finish, so the help screen returns here when closed,
        // whereas both route branches finish this page after starting the parking screen.
        if (id == R.id.ll_add_route) {
            Intent intent = new Intent(this, P2pBluetoothParkHelpActivity.class);
            intent.putExtra("ENTER_SIGN", "MANUAL");
            startActivity(intent);
        } else if (id == R.id.iv_p2p_park_route1) {
            startWithRoute("ROUTE_1",P2pAutoParkActivity.class);
            finish();
        } else if (id == R.id.iv_p2p_park_route2) {
            startWithRoute("ROUTE_2",P2pAutoParkActivity.class);
            finish();
        }
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(getResources().getString(R.string.vehicle_p2p_title_remote_control_route));
        mToolBarTitle.setTextColor(Color.parseColor("#0d0d0d"));
        mToolBarRoot.setBackgroundColor(Color.WHITE);
    }



    /**
     * Only the route and state commands are handled; replies for any other command are ignored in
     * both success and failure.
     */
    private final CarCommandStateCallback commandStateCallback = new CarCommandStateCallback() {
        @Override
        public void onExecCommandSuccess(CarCommand command, String data) {
            switch (command) {
                case P2P_REQUEST_ROUTE:
                    onRouteStateResult(data);
                    break;
                case P2P_REQUEST_STATE:
                    onStateResult(data);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onExecCommandFailed(CarCommand command, String errorMessage) {
            switch (command) {
                case P2P_REQUEST_ROUTE:
                    showToast(errorMessage);
                    break;
                case P2P_REQUEST_STATE:
                    // State failures get a localised prefix ahead of the raw error text, while
                    // route failures show the error text alone.
                    showToast(getString(R.string.vehicle_p2p_hint_p2p_status_fail) + errorMessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * "0F" leads on to the route-state request. "0B" or "0C" opens route 3 once. "FF" goes to
     * handleInvalidState. Any other value, null included because every comparison is called on a
     * literal, shows the not-usable hint once.
     */
    public void onStateResult(String data) {
        if ("0F".equals(data)) {
            requestCarCommand(CarCommand.P2P_REQUEST_ROUTE,false);
        } else if ("0B".equals(data) || "0C".equals(data)) {
            if (!route3Opened) {
                route3Opened = true;
                startWithRoute("ROUTE_3",P2pAutoParkActivity.class);
                finish();
            }
        } else if ("FF".equals(data)) {
            handleInvalidState();
        } else if (!hintShown) {
            // 提示只弹一次，关闭后退出页面
            hintShown = true;
            new HintDialog(this, this::resetAndFinish)
                .show(getString(R.string.vehicle_p2p_hint_park_not_use));
        }
    }

    /**
     * The raw reply is stored before any checks, so even short or empty data is saved as the
     * current route state.
     */
    public void onRouteStateResult(String data) {
        KeyValueStore.put("p2pCurrentRouteState", data);
        // Data that is null, empty or shorter than 4 characters counts as no routes; characters
        // after the fourth are ignored.
        if (!TextUtils.isEmpty(data) && data.length() >= 4) {
            // Example: "0102" splits into "01" and "02", so both routes are set, the toast names
            // route 2, and the sync row is shown.
            String rs1 = data.substring(0, 2);
            String rs2 = data.substring(2, 4);

            boolean route1Set = isRouteSet(rs1);
            boolean route2Set = isRouteSet(rs2);

            if (TextUtils.equals(rs1, "02") || TextUtils.equals(rs2, "02")) { //sync
                // When both codes are "02", the toast names route 1, because rs1 is checked first.
                showToast(TextUtils.equals(rs1, "02") ? getString(R.string.vehicle_p2p_route_saving, 1) : getString(R.string.vehicle_p2p_route_saving, 2));
                // Nothing in this class hides the sync row again once it is shown.
                synLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(synLayout, View.VISIBLE);
            }
            updateRouteViews(route1Set, route2Set);
        } else {
            updateRouteViews(false, false);
        }
    }
}
