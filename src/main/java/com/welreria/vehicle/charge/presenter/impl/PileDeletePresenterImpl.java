package com.welreria.vehicle.charge.presenter.impl;

import com.welreria.vehicle.charge.activity.ChargeListActivity;
import com.welreria.vehicle.charge.bluetooth.BluetoothPileRegistry;
import com.welreria.vehicle.charge.bluetooth.PileCommand;
import com.welreria.vehicle.charge.bluetooth.PileConnection;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.charge.presenter.PileDeletePresenter;

/**
 * Deletes a pile that is connected: once the user confirms in the list's dialog, its appointment
 * is cancelled and its connection closed before it is deleted.
 */
public class PileDeletePresenterImpl implements PileDeletePresenter {

    private ChargeListActivity activity;

    public PileDeletePresenterImpl(ChargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmDelete(int index, PileInfo pile) {
        if (activity == null) {
            return;
        }
        activity.confirmDelete(index, pile, () -> {
            PileConnection connection = BluetoothPileRegistry.getConnection(pile.getPileNumber());
            if (connection != null) {
                connection.send(PileCommand.buildAppointment((byte) 0, 0, 0, 0, 0));
                BluetoothPileRegistry.disconnect(pile.getPileNumber());
            }
        });
    }

    @Override
    public void release() {
        activity = null;
    }
}
