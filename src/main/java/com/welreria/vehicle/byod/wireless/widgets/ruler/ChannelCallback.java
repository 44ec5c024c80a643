package com.welreria.vehicle.byod.wireless.widgets.ruler;

/**
 * The ruler settled on another channel (its label, e.g. "98.5").
 */
interface ChannelCallback {
    void onChannelChanged(String text);
}
