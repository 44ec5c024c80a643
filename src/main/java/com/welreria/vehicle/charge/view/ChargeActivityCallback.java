package com.welreria.vehicle.charge.view;

/**
 * What the charging presenter tells the charging screen beyond its own state updates.
 */
public interface ChargeActivityCallback {

    /**
     * The pile shown changed to the one with this number.
     */
    void onPileChanged(String pileNum);
}
