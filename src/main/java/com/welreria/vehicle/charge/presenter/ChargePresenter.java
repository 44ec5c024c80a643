package com.welreria.vehicle.charge.presenter;

/**
 * Drives one home charging pile over Bluetooth for the charging screen.
 */
public interface ChargePresenter {

    /**
     * Whether a connection may be started now (none is being made, the screen is not closing).
     */
    boolean canConnect();

    void connect(String pileNumber);

    /**
     * Switches the screen to another stored pile.
     */
    void loadPile(String pileNumber);

    /**
     * Forgets a pile that was deleted: its connection closes.
     */
    void removePile(String pileNumber);

    void sendAppointment(String pileNumber, byte startHour, byte startMinute, byte endHour, byte endMinute);

    /**
     * Asks the pile for its appointment as it holds it now.
     */
    void syncAppointment(String pileNumber);

    void stopCharge(String pileNumber);

    /**
     * The pile reported that it is charging.
     */
    void onCharging();

    void setVolume(String pileNumber, int volume);

    /**
     * Whether the reported volume may replace the bar: not while a volume the user set is
     * still on its way.
     */
    boolean canSyncVolume();

    void release();
}
