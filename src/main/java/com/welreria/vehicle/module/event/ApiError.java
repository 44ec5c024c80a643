package com.welreria.vehicle.module.event;

/**
 * EventBus message of the vehicle screens: a code saying what happened and its data (a VIN, a
 * flag or nothing).
 */
public class ApiError<T> {

    private final int code;

    private final T data;

    public ApiError(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
