/*
 * One success and one failed callback per key operation of the presenter. Failure callbacks carry
 * the error code and message, which arrive as 0 and an empty string when the failure brings no
 * error details.
 */
package com.welreria.vehicle.module.bluetoothkey.manage;

/**
 * The Bluetooth key management screen.
 */
public interface ManageBluetoothKeyView {

    void onCreateKeySuccess();

    void onModifyKeySuccess();

    void onEnableKeySuccess();

    void onDisableKeySuccess();

    void onDeleteKeySuccess();

    void onSendAuthCodeSuccess();

    void onCreateKeyFailed(int errorCode, String errorMsg);

    void onModifyKeyFailed(int errorCode, String errorMsg);

    void onEnableKeyFailed(int errorCode, String errorMsg);

    void onDisableKeyFailed(int errorCode, String errorMsg);

    void onDeleteKeyFailed(int errorCode, String errorMsg);

    void onSendAuthCodeFailed(int errorCode, String errorMsg);
}
