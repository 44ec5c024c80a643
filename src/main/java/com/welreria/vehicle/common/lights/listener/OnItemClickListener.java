package com.welreria.vehicle.common.lights.listener;

/**
 * A light setting's row was tapped.
 */
public interface OnItemClickListener {
    void onItemClick();
}
