package com.welreria.vehicle.main.bean.type;

/**
 * Entries of a car's card in "my cars". The order is the order of the entries on the card, which
 * the list screen relies on.
 */
public enum SubItemAction {
    /** Bluetooth key authorisation. */
    BLUETOOTH_KEY_AUTH,
    /** Data-plan purchase. */
    DATA_FLOW,
    /** Welcome voice. */
    WELCOME_VOICE,
    /** Voice clone (TTS). */
    TTS
}
