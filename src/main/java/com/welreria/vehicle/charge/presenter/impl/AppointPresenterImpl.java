/*
 * Shows the dialogs for one activity and tracks those it must close later: connectDialog for the
 * settings prompt, waitingDialog for the connecting and booking spinners, progressDialog for the
 * pile search, and appointDialog for result messages. The show methods check that the host exists
 * and isn't finishing. The waiting, connect and info dialogs each replace an earlier one of their
 * kind. Time picks go to the AppointTimeListener passed to the constructor. requestStatusSync and
 * startScan go through BluetoothPileRegistry.
 */
package com.welreria.vehicle.charge.presenter.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.bluetooth.BluetoothPileRegistry;
import com.welreria.vehicle.charge.bluetooth.PileCommand;
import com.welreria.vehicle.charge.bluetooth.PileConnection;
import com.welreria.vehicle.charge.bluetooth.PileTransport;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.charge.listener.AppointTimeListener;
import com.welreria.vehicle.charge.listener.PileRefreshListener;
import com.welreria.vehicle.charge.pile.PileManager;
import com.welreria.vehicle.charge.presenter.AppointPresenter;
import com.welreria.vehicle.library.widget.VehicleToast;

import java.util.List;

/**
 * The dialogs of the home charging screens: choosing a pile, picking the appointment times,
 * and the prompts while a pile is searched for, connected and booked.
 */
public class AppointPresenterImpl implements AppointPresenter {

    /**
     * Receives the pile chosen in the selector; "" asks to add a pile.
     */
    public interface AppointTimeCallback {

        void onPileSelected(String pileNum);
    }

    private final Activity activity;
    private final AppointTimeListener listener;

    /**
     * Tracked so dismissConnectDialog, also called by showConnectedDialog, can close the settings
     * prompt.
     */
    private Dialog connectDialog;
    /**
     * Spinner from showScanningDialog or showAppointedDialog; closed by dismissWaitingDialog,
     * which the connected, result and charge-started paths call.
     */
    private ProgressDialog waitingDialog;
    /**
     * The search spinner from startScan, held apart from waitingDialog so showWaiting's own
     * dismissal doesn't close it.
     */
    private ProgressDialog progressDialog;
    /**
     * The current confirm-only message; showInfo replaces it and onChargeStarted closes it.
     */
    private Dialog appointDialog;

    public AppointPresenterImpl(Activity activity, AppointTimeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * False for a null or finishing activity; dialogs are then skipped.
     */
    private boolean canShow(Activity host) {
        return host != null && !host.isFinishing();
    }

    @Override
    public void showPileSelector(View anchor, AppointTimeCallback callback) {
        if (!canShow(activity)) {
            return;
        }
        // One item per stored pile, showing its name or, if the name is empty, its number, plus a
        // final add item; e.g. two piles give three items, and picking index 2 passes "".
        List<PileInfo> piles = PileManager.getPiles();
        String[] items = new String[piles.size() + 1];
        for (int i = 0; i < piles.size(); i++) {
            PileInfo pile = piles.get(i);
            items[i] = TextUtils.isEmpty(pile.getPileName()) ? pile.getPileNumber() : pile.getPileName();
        }
        items[piles.size()] = activity.getString(R.string.vehicle_charge_add_pile);
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> callback.onPileSelected(
                        which < piles.size() ? piles.get(which).getPileNumber() : ""))
                .show();
    }

    @Override
    public void showTimePicker(Activity host, boolean start, int[] current) {
        if (!canShow(host)) {
            return;
        }
        // Opens at current[0]:current[1] in 24-hour mode, so current needs at least two entries;
        // the pick goes out as a new {hour, minute} array to the start or end method.
        new TimePickerDialog(host, (view, hourOfDay, minute) -> {
            int[] time = new int[]{hourOfDay, minute};
            if (start) {
                listener.onStartTimeChanged(time);
            } else {
                listener.onEndTimeChanged(time);
            }
        }, current[0], current[1], true).show();
    }

    /**
     * Closes the tracked waiting dialog first, then shows a cancelable spinner; the caller decides
     * which field keeps it.
     */
    private ProgressDialog showWaiting(Activity host, int message) {
        dismissWaitingDialog();
        ProgressDialog dialog = new ProgressDialog(host);
        dialog.setMessage(host.getString(message));
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    @Override
    public void showScanningDialog(Activity host) {
        if (canShow(host)) {
            waitingDialog = showWaiting(host, R.string.vehicle_charge_connecting);
        }
    }

    @Override
    public void showConnectDialog(Activity host, View.OnClickListener settingsListener) {
        if (!canShow(host)) {
            return;
        }
        // Closes a previous prompt so only one is tracked.
        dismissConnectDialog();
        AlertDialog dialog = new AlertDialog.Builder(host)
                .setMessage(R.string.vehicle_charge_connect_hint)
                .setNegativeButton(R.string.vehicle_charge_cancel, null)
                .create();
        // On a positive click, settingsListener receives the dialog's own button, looked up by the
        // clicked which.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, host.getString(R.string.vehicle_charge_go_settings),
                (d, which) -> settingsListener.onClick(((AlertDialog) d).getButton(which)));
        dialog.show();
        connectDialog = dialog;
    }

    @Override
    public void dismissConnectDialog() {
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a repeat call does nothing.
        connectDialog = null;
    }

    @Override
    public void showConnectedDialog(Activity host) {
        // The closes run even when the host can't show; only the toast depends on canShow.
        dismissWaitingDialog();
        dismissConnectDialog();
        if (canShow(host)) {
            VehicleToast.showShortToast(host, host.getString(R.string.vehicle_charge_connected));
        }
    }

    @Override
    public void showAppointedDialog(Activity host) {
        if (canShow(host)) {
            waitingDialog = showWaiting(host, R.string.vehicle_charge_appointing);
        }
    }

    private void showInfo(Activity host, int message) {
        if (!canShow(host)) {
            return;
        }
        // Only one message dialog is tracked; a showing one is closed before the new one.
        if (appointDialog != null && appointDialog.isShowing()) {
            appointDialog.dismiss();
        }
        appointDialog = new AlertDialog.Builder(host)
                .setMessage(message)
                .setPositiveButton(R.string.vehicle_charge_confirm, null)
                .show();
    }

    @Override
    public void showAppointCanceledDialog(Activity host) {
        // The booking spinner closes before the result message appears.
        dismissWaitingDialog();
        showInfo(host, R.string.vehicle_charge_appoint_canceled);
    }

    @Override
    public void showAppointSuccessDialog(Activity host) {
        dismissWaitingDialog();
        showInfo(host, R.string.vehicle_charge_appoint_success);
    }

    @Override
    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onChargeStarted() {
        // When charging starts, the spinner and any result message are closed and the message
        // reference dropped.
        dismissWaitingDialog();
        if (appointDialog != null && appointDialog.isShowing()) {
            appointDialog.dismiss();
        }
        appointDialog = null;
    }

    @Override
    public void requestStatusSync() {
        // Does nothing without a current pile or without an open connection for its number.
        PileInfo pile = PileManager.getCurrentPile();
        PileConnection connection = pile == null ? null : BluetoothPileRegistry.getConnection(pile.getPileNumber());
        if (connection != null) {
            connection.send(PileCommand.buildQueryStatus());
        }
    }

    /**
     * Looks for a pile in Bluetooth range for the pile being paired; a screen that listens for
     * pile changes is told its number.
     */
    public void startScan() {
        if (!canShow(activity)) {
            return;
        }
        // The spinner goes into progressDialog; showWaiting has already closed the old waiting
        // dialog, and clearing waitingDialog keeps later waiting dismisses away from this spinner.
        progressDialog = showWaiting(activity, R.string.vehicle_charge_searching);
        waitingDialog = null;
        BluetoothPileRegistry.findNearbyPile(activity, new PileTransport.NearbyCallback() {
            @Override
            public void onFound(String pileNumber) {
                dismissProgressDialog();
                // Only a host that implements PileRefreshListener is told the number; otherwise
                // the spinner just closes.
                if (activity instanceof PileRefreshListener && !activity.isFinishing()) {
                    ((PileRefreshListener) activity).onPileChanged(pileNumber);
                }
            }

            @Override
            public void onNotFound() {
                dismissProgressDialog();
                if (canShow(activity)) {
                    // The not-found toast shows only if the activity can still display it.
                    VehicleToast.showShortToast(activity, activity.getString(R.string.vehicle_charge_pile_not_found));
                }
            }
        });
    }
}
