package com.welreria.vehicle.p2pcommon.listener;

/**
 * The two answers of a parking confirmation dialog.
 */
public interface ConfirmCallback {

    void onCancel();

    void onConfirm();
}
