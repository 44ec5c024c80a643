package com.welreria.vehicle.byod.wireless.widgets.ruler;

/**
 * The radio band the tuning ruler shows: FM in MHz (tenths), AM in kHz (9 kHz steps).
 */
public enum BandType {
    FM,
    AM
}
