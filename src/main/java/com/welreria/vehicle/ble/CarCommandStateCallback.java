package com.welreria.vehicle.ble;

/**
 * Reports the outcome of one CarCommand, with a message on both success and failure.
 */
public interface CarCommandStateCallback {
    /**
     * 执行指令成功
     * @param command
     * @param message
     */
    void onExecCommandSuccess(CarCommand command, String message);

    /**
     * 执行指令失败
     * @param command
     * @param message
     */
    void onExecCommandFailed(CarCommand command, String message);
}
