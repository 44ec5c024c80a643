package com.welreria.vehicle.charge.util;

/**
 * A value made on first use and kept.
 */
public abstract class LazyValue<T> {

    private T value;

    protected abstract T create();

    public synchronized T get() {
        if (value == null) {
            value = create();
        }
        return value;
    }
}
