package com.welreria.vehicle.byod.wireless.widgets.ruler;

/**
 * The user tuned the ruler to a channel (its label, e.g. "98.5" or "999").
 */
public interface ChannelListener {
    void onChannelChanged(String channel);
}
