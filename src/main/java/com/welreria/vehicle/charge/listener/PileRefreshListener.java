package com.welreria.vehicle.charge.listener;

/**
 * Told which pile was found for the pile being paired.
 */
public interface PileRefreshListener {

    void onPileChanged(String pileNum);
}
