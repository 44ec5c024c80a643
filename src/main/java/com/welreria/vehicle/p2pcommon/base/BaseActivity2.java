package com.welreria.vehicle.p2pcommon.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.ble.CarBluetoothService;
import com.welreria.vehicle.ble.CarCommand;
import com.welreria.vehicle.p2pcommon.dialog.ConfirmDialog;
import com.welreria.vehicle.p2pcommon.dialog.ErrorDialog;
import com.welreria.vehicle.p2pcommon.dialog.ErrorDialog2;
import com.welreria.vehicle.p2pcommon.dialog.ExitConfirmDialog;
import com.welreria.vehicle.p2pcommon.dialog.HintDialog;
import com.welreria.vehicle.p2pcommon.dialog.ParkHelpDialog;
import com.welreria.vehicle.p2pcommon.dialog.RadioStateHolder;
import com.welreria.vehicle.p2pcommon.dialog.RemoteExitDialog;

/**
 * Base of the phone parking screens (remote and automatic P2P parking). The commands go to the car
 * over the Bluetooth key connection ({@link CarBluetoothService}); the answers reach the listeners
 * the screens add to {@link #commandManager}. The base holds the dialogs the screens share and
 * closes those of an earlier parking state when the car reports a new one.
 */
@SuppressLint("Registered")
public abstract class BaseActivity2 extends VehicleBaseToolbarActivity {

    /** Extra naming the route an auto-parking screen drives. */
    public static final String EXTRA_ROUTE_SIGN = "ROUTE_SIGN";

    /** Sends the commands to the car and reports their answers. */
    protected CarBluetoothService commandManager;

    /** The same command connection, under the name the route screen uses. */
    protected CarBluetoothService carCommandManager;

    /** Whether the screen is in the foreground; the screens keep it in onResume and onPause. */
    protected boolean resumed;

    protected ErrorDialog errorDialog;

    protected ErrorDialog2 errorDialog2;

    protected ExitConfirmDialog exitConfirmDialog;

    protected RemoteExitDialog remoteExitDialog;

    protected ConfirmDialog confirmDialog;

    protected RadioStateHolder radioStateHolder;

    /** The parking help, opened from the toolbar. */
    protected AlertDialog helpDialog;

    /** The parking guide shown once the help animation or disclaimer ended. */
    protected AlertDialog aniDialog;

    /** True while the car runs its system check. */
    protected boolean statusCheckEnabled = true;

    /** True once the user may operate the car from this screen. */
    protected boolean interactive;

    /** True while the car is operated from the touch pads. */
    protected boolean operating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        commandManager = CarBluetoothService.getInstance(getApplicationContext(), false);
        carCommandManager = commandManager;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        helpDialog = new ParkHelpDialog(this).create();
        aniDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.vehicle_p2p_text_title_route_help)
                .setMessage(R.string.vehicle_p2p_hint_tv_first)
                .setPositiveButton(R.string.vehicle_p2p_text_ok, (d, which) -> d.dismiss())
                .create();
    }

    /**
     * Sends a parking command with its current text; trigger makes the phone vibrate once.
     */
    protected void sendCommand(CarCommand command, boolean trigger) {
        commandManager.sendBluetoothCommand(command, trigger, command.getCommand());
    }

    protected void requestCarCommand(CarCommand command, boolean trigger) {
        sendCommand(command, trigger);
    }

    /**
     * Opens the auto-parking screen for a route ("ROUTE_1", "ROUTE_2", "ROUTE_3").
     */
    protected void startWithRoute(String routeSign, Class<? extends Activity> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra(EXTRA_ROUTE_SIGN, routeSign);
        startActivity(intent);
    }

    /**
     * The car's state does not allow parking by phone: the user is told once and the screen
     * closes.
     */
    protected void handleInvalidState() {
        new HintDialog(this, this::finish).setMessage(getString(R.string.vehicle_p2p_hint_park_not_use));
    }

    /**
     * Light (white, dark title) or dark (black, white title) toolbar.
     */
    protected void setToolbarStyle(boolean dark) {
        if (mToolBarRoot != null) {
            mToolBarRoot.setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        }
        if (mToolBarTitle != null) {
            mToolBarTitle.setTextColor(dark ? Color.WHITE : Color.parseColor("#0d0d0d"));
        }
    }

    protected void setStatusCheckEnabled(boolean enabled) {
        statusCheckEnabled = enabled;
    }

    /**
     * The car answered the system check.
     */
    protected void finishSystemCheck() {
        statusCheckEnabled = false;
    }

    protected void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    protected void setOperating(boolean operating) {
        this.operating = operating;
    }

    /**
     * A new state arrived: the questions and the single-message error of the earlier state are
     * withdrawn.
     */
    protected void hideErrorViews() {
        dismiss(errorDialog);
        dismiss(confirmDialog);
        dismiss(radioStateHolder);
    }

    /**
     * The slide on the auto-parking pad starts again from rest: the questions of the earlier state
     * are withdrawn.
     */
    protected void resetSlideState() {
        hideErrorViews();
    }

    /**
     * The car left the parking: the questions and the single-message error are withdrawn; an error
     * that ends the parking stays for its own way out.
     */
    protected void resetErrorState() {
        operating = false;
        statusCheckEnabled = false;
        hideErrorViews();
    }

    protected void clearCommandState() {
        resetErrorState();
    }

    /**
     * Every dialog of the earlier state is closed.
     */
    protected void dismissDialogs() {
        hideErrorViews();
        if (errorDialog2 != null && errorDialog2.isShowing()) {
            errorDialog2.dismiss();
        }
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }
        if (remoteExitDialog != null && remoteExitDialog.isShowing()) {
            remoteExitDialog.dismiss();
        }
        if (helpDialog != null && helpDialog.isShowing()) {
            helpDialog.dismiss();
        }
        if (aniDialog != null && aniDialog.isShowing()) {
            aniDialog.dismiss();
        }
    }

    /**
     * The auto-parking screen's name for closing the dialogs of the earlier state.
     */
    protected void cancelPendingCommands() {
        dismissDialogs();
    }

    private static void dismiss(ErrorDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void dismiss(ConfirmDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
