package com.welreria.vehicle.charge.presenter;

import com.welreria.vehicle.charge.data.PileInfo;

/**
 * Deletes a stored pile that may be connected.
 */
public interface PileDeletePresenter {

    void confirmDelete(int index, PileInfo pile);

    void release();
}
