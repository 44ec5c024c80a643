/*
 * Links the charging activity to one pile's Bluetooth connection through BluetoothPileRegistry,
 * with this object as the connection's listener. connect and loadPile choose the pile, the send
 * methods build frames with PileCommand, and the listener callbacks first check that a report
 * concerns the current pile before updating PileManager and the activity. Flags track a connect in
 * progress, release, a pending appointment and a pending volume. After release, connect calls and
 * connection callbacks are ignored.
 */
package com.welreria.vehicle.charge.presenter.impl;

import android.text.TextUtils;

import com.welreria.vehicle.charge.activity.ChargeActivity;
import com.welreria.vehicle.charge.bluetooth.BluetoothPileRegistry;
import com.welreria.vehicle.charge.bluetooth.PileCommand;
import com.welreria.vehicle.charge.bluetooth.PileConnection;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.charge.pile.PileManager;
import com.welreria.vehicle.charge.presenter.ChargePresenter;
import com.welreria.vehicle.charge.view.ChargeActivityCallback;
import com.welreria.vehicle.utils.VehicleLogUtil;

/**
 * The charging screen's side of the pile connection: it connects to the pile shown, sends the
 * commands and turns the pile's reports into screen updates.
 */
public class ChargePresenterImpl implements ChargePresenter, PileConnection.Listener {

    private static final String TAG = "PersonalPile";

    private final ChargeActivity activity;
    private final ChargeActivityCallback callback;

    /**
     * The pile being shown; removePile sets it to null when that pile is removed.
     */
    private String pileNumber;
    /**
     * Set by connect and cleared on connected, disconnected, failed, loadPile or removal of the
     * current pile; canConnect is false while it is set.
     */
    private boolean connecting;
    /**
     * Set by release and never cleared, so this instance can't be reused afterwards.
     */
    private boolean released;
    /**
     * An appointment was sent and the pile has not reported on it yet.
     */
    private boolean appointmentPending;
    /**
     * Appointment state from the previous report, -1 before any report; used to detect 1 turning
     * into 0.
     */
    private int lastAppointState = -1;
    /**
     * The volume the user set that the pile has not reported yet, or -1.
     */
    private int pendingVolume = -1;

    public ChargePresenterImpl(ChargeActivity activity, ChargeActivityCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean canConnect() {
        return !released && !connecting && !activity.isFinishing();
    }

    @Override
    public void connect(String pileNumber) {
        if (released || TextUtils.isEmpty(pileNumber)) {
            return;
        }
        this.pileNumber = pileNumber;
        connecting = true;
        // The activity's scan starts before the registry connect; results come back through this
        // listener.
        activity.startBluetoothScan();
        BluetoothPileRegistry.connect(activity, pileNumber, this);
    }

    @Override
    public void loadPile(String pileNumber) {
        // Only a switch to a different pile drops the old connection and notifies the callback;
        // reloading the same number just reconnects.
        if (!TextUtils.isEmpty(this.pileNumber) && !TextUtils.equals(this.pileNumber, pileNumber)) {
            PileConnection old = BluetoothPileRegistry.getConnection(this.pileNumber);
            if (old != null) {
                old.removeListener(this);
            }
            BluetoothPileRegistry.disconnect(this.pileNumber);
            callback.onPileChanged(pileNumber);
        }
        // Reset so a pending appointment or volume from the old pile can't match the new pile's
        // reports.
        connecting = false;
        lastAppointState = -1;
        appointmentPending = false;
        pendingVolume = -1;
        connect(pileNumber);
    }

    @Override
    public void removePile(String pileNumber) {
        // Disconnects whatever number is given, but forgets it only if it is the current pile.
        BluetoothPileRegistry.disconnect(pileNumber);
        if (TextUtils.equals(this.pileNumber, pileNumber)) {
            this.pileNumber = null;
            connecting = false;
        }
    }

    /**
     * False with no connection or a failed send; callers update their state only on true.
     */
    private boolean send(String pileNumber, byte[] frame) {
        PileConnection connection = BluetoothPileRegistry.getConnection(pileNumber);
        return connection != null && connection.send(frame);
    }

    @Override
    public void sendAppointment(String pileNumber, byte startHour, byte startMinute, byte endHour, byte endMinute) {
        VehicleLogUtil.e(TAG, "send appointment cmd with pileNumber: " + pileNumber);
        // After a successful send the appointment stays pending until the next matching pile
        // report.
        if (send(pileNumber, PileCommand.buildAppointment((byte) 1, startHour, startMinute, endHour, endMinute))) {
            appointmentPending = true;
            activity.onAppointed();
        }
    }

    @Override
    public void syncAppointment(String pileNumber) {
        send(pileNumber, PileCommand.buildQueryStatus());
    }

    @Override
    public void stopCharge(String pileNumber) {
        VehicleLogUtil.e(TAG, "send charge stop cmd with pileNumber: " + pileNumber);
        send(pileNumber, PileCommand.buildCharge((byte) 0));
    }

    @Override
    public void onCharging() {
        // Once charging has begun, no appointment reply is awaited.
        appointmentPending = false;
    }

    @Override
    public void setVolume(String pileNumber, int volume) {
        if (send(pileNumber, PileCommand.buildVolume(volume))) {
            // Kept until a report shows this volume; e.g. after setting 5, canSyncVolume stays
            // false until getVolume returns 5.
            pendingVolume = volume;
        }
    }

    @Override
    public boolean canSyncVolume() {
        return pendingVolume < 0;
    }

    @Override
    public void release() {
        // Set first so callbacks arriving during teardown are ignored.
        released = true;
        if (!TextUtils.isEmpty(pileNumber)) {
            PileConnection connection = BluetoothPileRegistry.getConnection(pileNumber);
            if (connection != null) {
                connection.removeListener(this);
            }
            BluetoothPileRegistry.disconnect(pileNumber);
        }
    }

    private boolean isShown(String number) {
        return !released && TextUtils.equals(number, pileNumber);
    }

    @Override
    public void onConnected(PileConnection connection) {
        if (!isShown(connection.getPileNumber())) {
            return;
        }
        connecting = false;
        activity.onBluetoothConnected();
    }

    @Override
    public void onPileInfo(PileInfo pile) {
        if (released || TextUtils.isEmpty(pileNumber)) {
            return;
        }
        // A report without a number is taken as the current pile's and given its number's bytes; a
        // different number, compared ignoring case, is dropped.
        if (TextUtils.isEmpty(pile.getPileNumber())) {
            pile.setPileNumber(pileNumber.getBytes());
        } else if (!pileNumber.equalsIgnoreCase(pile.getPileNumber())) {
            return;
        }
        PileManager.updatePile(pile);
        // The pending volume clears only on an exact match with the reported volume.
        if (pendingVolume >= 0 && pile.getVolume() == pendingVolume) {
            pendingVolume = -1;
        }
        int appointState = pile.getAppointState();
        activity.onPileInfoUpdated(pile);
        // The first report after a sent appointment ends the wait, and only state 1 shows success;
        // without a pending appointment, a change from 1 to 0 between reports counts as a cancel.
        if (appointmentPending) {
            appointmentPending = false;
            activity.stopAppointmentWait();
            if (appointState == 1) {
                activity.showAppointSuccess();
            }
        } else if (lastAppointState == 1 && appointState == 0) {
            activity.onAppointCanceled();
        }
        // Stored after the checks so the next report compares with this one.
        lastAppointState = appointState;
    }

    @Override
    public void onDisconnected() {
        if (released) {
            return;
        }
        // Cleared so canConnect allows a new connect once the activity handles the loss.
        connecting = false;
        activity.onBluetoothReconnect();
    }

    @Override
    public void onConnectFailed() {
        if (released) {
            return;
        }
        connecting = false;
        activity.onBluetoothConnectFailed();
    }
}
