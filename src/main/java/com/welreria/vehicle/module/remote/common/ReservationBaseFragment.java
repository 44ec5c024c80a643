/*
 * The page's arguments give the car and the starting state; setUpView draws them and wires the
 * switch to toggle. A tap sends the opposite of the current state through the subclass's
 * sendCommand, which reports back through this class's CommandCallback methods. Only one command
 * runs at a time: its Disposable is held until onCommandResult, and the local state flips only
 * when the car reports success. A command still running when the view goes is disposed.
 */
package com.welreria.vehicle.module.remote.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.vehicle.VehicleRemoteController;

import io.reactivex.disposables.Disposable;

/**
 * The immediate control on top of a reservation page (climate, seat, air purifier): the
 * function's state and a switch that sends the command to the car now. The page's arguments
 * carry the car ("vin") and the function's state ("switchState", 1 on).
 */
public abstract class ReservationBaseFragment extends VehicleBaseFragment implements VehicleRemoteController.CommandCallback {

    public static final int SWITCH_ON = 1;

    private TextView stateView;

    private TextView switchView;

    /**
     * The state as shown; it changes only on a successful result, never when the command is sent.
     */
    private boolean on;

    /**
     * Non-null while a command runs; toggle ignores taps meanwhile.
     */
    private Disposable command;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_fragment_reservation_control;
    }

    protected String getVin() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("vin");
    }

    /**
     * The function's name.
     */
    protected abstract String getControlTitle();

    /**
     * Sends the command switching the function on or off.
     */
    protected abstract Disposable sendCommand(String vin, boolean on);

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        TextView titleView = view.findViewById(R.id.tv_control_title);
        stateView = view.findViewById(R.id.tv_control_state);
        switchView = view.findViewById(R.id.tv_control_switch);
        titleView.setText(getControlTitle());
        Bundle args = getArguments();
        // Any other value, or no arguments, means off; e.g. switchState 1 shows the on text and
        // offers switching off.
        on = args != null && args.getInt("switchState", 0) == SWITCH_ON;
        showState();
        switchView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            toggle();
        });
    }

    private void toggle() {
        String vin = getVin();
        // With no car or a command already running, the tap does nothing.
        if (TextUtils.isEmpty(vin) || command != null) {
            return;
        }
        // Restricted accounts get a toast and no command is sent.
        if (AuthStateCache.getInstance().isRestricted()) {
            showToast(getString(R.string.vehicle_main_reservation_restricted));
            return;
        }
        showHud(getString(R.string.vehicle_main_command_sending));
        // Sends !on: with the function on, the tap asks to switch it off.
        command = sendCommand(vin, !on);
    }

    private void showState() {
        stateView.setText(on ? R.string.vehicle_main_state_switch_on : R.string.vehicle_main_state_switch_off);
        switchView.setText(on ? R.string.vehicle_main_action_switch_off : R.string.vehicle_main_action_switch_on);
    }

    @Override
    public void onCommandSent() {
    }

    @Override
    public void onCommandResult(boolean success, String message) {
        // Cleared before the isAdded check, so a result arriving after the view has gone still
        // frees the switch.
        command = null;
        if (!isAdded()) {
            return;
        }
        hideHud();
        if (success) {
            // Flips the state rather than reading the car's, matching the !on sent in toggle.
            on = !on;
            showState();
            onSwitched(on);
        } else {
            showToast(TextUtils.isEmpty(message) ? getString(R.string.vehicle_main_command_failed) : message);
        }
    }

    /**
     * The function was switched on the car.
     */
    protected void onSwitched(boolean on) {
    }

    @Override
    public void onDestroyView() {
        // A running command is disposed and forgotten, so a view made again starts with the switch
        // free.
        if (command != null) {
            command.dispose();
            command = null;
        }
        super.onDestroyView();
    }
}
